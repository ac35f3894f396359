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
    if (fromUser) {
      ExoPlayerActivity activity = this.activity;

      i.d.a.a.z2 player = activity.player;
      player.k(activity.currentWindow, player.F() * (long) progress / 100L);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
