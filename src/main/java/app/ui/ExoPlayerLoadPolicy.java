package app.ui;

import live.onlyp.hypersonic.ExoPlayerActivity;

/**
 * Load error handling policy for the player that keeps retrying at a fixed 1000 ms delay.
 */
public class ExoPlayerLoadPolicy extends com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy {

  public ExoPlayerLoadPolicy(final ExoPlayerActivity activity) {
  }

  @Override
  public int getMinimumLoadableRetryCount(final int dataType) {
    return Integer.MAX_VALUE;
  }

  @Override
  public long getRetryDelayMsFor(final com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
    return 1000L;
  }
}
