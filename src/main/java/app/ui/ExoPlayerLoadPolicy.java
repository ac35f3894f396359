package app.ui;

import live.onlyp.hypersonic.ExoPlayerActivity;

/**
 * Load error handling policy for the player that keeps retrying at a fixed 1000 ms delay.
 */
public class ExoPlayerLoadPolicy extends i.d.a.a.a4.a0 {

  public ExoPlayerLoadPolicy(final ExoPlayerActivity activity) {
  }

  @Override
  public int b(final int dataType) {
    return Integer.MAX_VALUE;
  }

  @Override
  public long c(final i.d.a.a.a4.n0 loadErrorInfo) {
    return 1000L;
  }
}
