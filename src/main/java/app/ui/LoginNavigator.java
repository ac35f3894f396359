/*
 * Runnable that, from any thread, posts a LoadingTimeoutTask for the same LoadingActivity onto the
 * UI thread and does no other work.
 */
package app.ui;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoginNavigator implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity loadingActivity = this.activity;
        loadingActivity.runOnUiThread(new LoadingTimeoutTask(loadingActivity));
    }

    public LoginNavigator(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
