/*
 * Keeps the player's overlay controls on screen until playback is running. On each run, the
 * overlay is hidden if the player plays. Otherwise the shared hideRunnable is put back on
 * hideHandler, so the check repeats every five seconds.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.ExoPlayerActivity;

// ── HideControlsTask ──────────────────────────────────────────────────────────
// Hides the overlay controls when a player is present and playing.
// Otherwise the hide runnable is re-posted five seconds later.

public final class HideControlsTask implements Runnable {
    public final ExoPlayerActivity activity;

    @Override
    public final void run() {
        ExoPlayerActivity activity = this.activity;
        com.google.android.exoplayer2.BasePlayer player = activity.player;
        // A null player counts as not playing, so the controls stay visible and the check is
        // rescheduled.
        if (player != null && player.isPlaying()) {
            activity.overlay.setVisibility(View.GONE);
        } else {
            // Removing before posting keeps at most one pending hideRunnable, so repeated runs do
            // not stack extra checks.
            activity.hideHandler.removeCallbacks(activity.hideRunnable);
            activity.hideHandler.postDelayed(activity.hideRunnable, 5000L);
        }
    }

    public HideControlsTask(ExoPlayerActivity activity) { this.activity = activity; }
}
