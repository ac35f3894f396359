/*
 * Click handler that shows the player overlay and restarts its auto-hide timer. Pending hide
 * callbacks are removed before a new one is posted, so the overlay hides five seconds after the
 * last click, not the first.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.ExoPlayerActivity;

public final class ShowControlsListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;

    public ShowControlsListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerActivity playerActivity = this.activity;
        playerActivity.overlay.setVisibility(View.VISIBLE);
        playerActivity.hideHandler.removeCallbacks(playerActivity.hideRunnable);
        playerActivity.hideHandler.postDelayed(playerActivity.hideRunnable, 5000L);
    }
}
