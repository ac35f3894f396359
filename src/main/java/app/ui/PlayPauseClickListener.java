/*
 * Toggles the player between playing and paused when the play/pause button is clicked, and swaps
 * the button icon to match. It drives the player and playPauseButton fields of ExoPlayerActivity,
 * which must be set before the first click.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.zpsty.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;

    @Override
    public final void onClick(View view) {
        ExoPlayerActivity activity = this.activity;
        // Toggle playback and show the icon for the next action
        if (activity.player.isPlaying()) {
            activity.player.setPlayWhenReady(false);
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_play_over_video));
        } else {
            activity.player.setPlayWhenReady(true);
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_pause_over_video));
        }
    }

    public PlayPauseClickListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }
}
