/*
 * Reveals the loading screen's try-again button and gives it focus; any exception thrown on the
 * way, such as a null button field, is ignored.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.LoadingActivity;

public class LoadingFocusRunnable implements Runnable {

  public final LoadingActivity activity;

  public LoadingFocusRunnable(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.tryAgainButton.setVisibility(View.VISIBLE);
      activity.tryAgainButton.requestFocus();
    } catch (Exception ignored) {

    }
  }
}
