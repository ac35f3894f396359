/*
 * Runnable that replaces the loading screen's message text with a string built by a.a; it touches
 * a view, so it has to be posted to the UI thread.
 */
package app.ui;

import i.c.a.a;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingTextUpdater implements Runnable {
    public final LoadingActivity activity;

    @Override
    public final void run() {
        this.activity.messageView.setText(a.a(new byte[]{}));
    }

    public LoadingTextUpdater(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
