/*
 * Click handler that opens MovieCategoriesActivity and then finishes the player activity, so going
 * back from the movie categories does not return to the player.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.hypersonic.TVPlayerActivity;

public final class OpenMovieCategoriesListener implements View.OnClickListener {
    public final TVPlayerActivity activity;

    public OpenMovieCategoriesListener(TVPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MovieCategoriesActivity.class));
        activity.finish();
    }
}
