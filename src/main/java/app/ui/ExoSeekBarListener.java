/*
 * Lets the user seek playback by dragging a seek bar whose progress is read as a percentage of the
 * media duration.
 */
package app.ui;

import android.widget.SeekBar;

import live.onlyp.hypersonic.ExoPlayerActivity;

public class ExoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  public final ExoPlayerActivity activity;

  public ExoSeekBarListener(ExoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress set by code is ignored, so only user drags seek. For a 600000 ms duration and
    // progress 25, the target is 600000 * 25 / 100 = 150000 ms.
    if (fromUser) {
      ExoPlayerActivity activity = this.activity;

      com.google.android.exoplayer2.SimpleExoPlayer player = activity.player;
      player.seekTo(activity.currentWindow, player.getDuration() * (long) progress / 100L);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
