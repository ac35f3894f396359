/*
 * Runnable that re-enables the series button at full opacity and then calls loadSeries on the same
 * activity.
 */
package app.ui;

import live.onlyp.hypersonic.MainActivity;

public final class EnableRefreshRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.seriesButton.setEnabled(true);
        activity.seriesButton.setAlpha(1.0f);
        activity.loadSeries();
    }

    public EnableRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
