/*
 * Click handler on the player screen that opens SettingsActivity and then finishes the player, so
 * going back from settings does not return to the player.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import live.onlyp.hypersonic.SettingsActivity;
import live.onlyp.hypersonic.TVPlayerActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final TVPlayerActivity activity;

    @Override
    public final void onClick(View view) {
        TVPlayerActivity activity = this.activity;
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        activity.finish();
    }

    public OpenSettingsListener(TVPlayerActivity tVPlayerActivity) {
        this.activity = tVPlayerActivity;
    }
}
