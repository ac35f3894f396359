/*
 * Returns MainActivity's liveTvButton to its active state. It touches views, so it must run on the
 * UI thread.
 */
package app.ui;

import live.onlyp.hypersonic.MainActivity;

// ── EnableButtonTask ──────────────────────────────────────────────────────────
// Re-enables the action button and restores its full alpha.

public final class EnableButtonTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.liveTvButton.setEnabled(true);
        // An alpha of 1.0 is fully opaque, which undoes any dimmed look set while the button was
        // disabled.
        activity.liveTvButton.setAlpha(1.0F);
    }

    public EnableButtonTask(MainActivity activity) { this.activity = activity; }
}
