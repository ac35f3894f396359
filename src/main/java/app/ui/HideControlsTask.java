package app.ui;

import live.onlyp.hypersonic.ExoPlayerActivity;

// ── HideControlsTask ──────────────────────────────────────────────────────────
// Hides the overlay controls when a player is present and its Y() state check
// holds. Otherwise the hide runnable is re-posted five seconds later.

public final class HideControlsTask implements Runnable {
    public final ExoPlayerActivity activity;

    @Override
    public final void run() {
        ExoPlayerActivity activity = this.activity;
        i.d.a.a.l0 player = activity.player;
        if (player != null && player.Y()) {
            activity.controlsView.setVisibility(8);
        } else {
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
            activity.handler.postDelayed(activity.hideControlsRunnable, 5000L);
        }
    }

    public HideControlsTask(ExoPlayerActivity activity) { this.activity = activity; }
}
