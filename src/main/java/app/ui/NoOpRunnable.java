/*
 * A single shared Runnable whose run only reads TVPlayerActivity.DEFAULT_STATUS and changes no
 * state.
 */
package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class NoOpRunnable
implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        int n = TVPlayerActivity.DEFAULT_STATUS;
    }
}
