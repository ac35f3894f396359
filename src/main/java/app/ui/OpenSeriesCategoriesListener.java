/*
 * Click handler on the player screen that opens SeriesCategoriesActivity and then finishes the
 * player, so going back from the categories screen does not return to the player.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.hypersonic.TVPlayerActivity;

public final class OpenSeriesCategoriesListener implements View.OnClickListener {
    public final TVPlayerActivity activity;

    @Override
    public final void onClick(View view) {
        TVPlayerActivity activity = this.activity;
        activity.startActivity(new Intent(activity, SeriesCategoriesActivity.class));
        activity.finish();
    }

    public OpenSeriesCategoriesListener(TVPlayerActivity activity) {
        this.activity = activity;
    }
}
