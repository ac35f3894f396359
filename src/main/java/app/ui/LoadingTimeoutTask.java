/*
 * Arms a 15-second timer on the main thread, after which LoadingFocusRunnable runs for the
 * captured LoadingActivity.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import live.onlyp.hypersonic.LoadingActivity;

// ── LoadingTimeoutTask ────────────────────────────────────────────────────────
// Posts LoadingTimeoutAction to the main thread with a 15-second delay.

public final class LoadingTimeoutTask implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        LoadingActivity activity = this.activity;
        // A new Handler on the main looper makes the follow-up run on the UI thread, even if this
        // task runs on another thread. No reference is kept, so it cannot be cancelled from here.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadingFocusRunnable(activity), 15000L);
    }

    public LoadingTimeoutTask(LoadingActivity activity) { this.activity = activity; }
}
