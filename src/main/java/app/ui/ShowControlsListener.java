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
        ExoPlayerActivity e = this.activity;
        e.overlay.setVisibility(View.VISIBLE);
        e.hideHandler.removeCallbacks(e.hideRunnable);
        e.hideHandler.postDelayed(e.hideRunnable, 5000L);
    }
}
