/*
 * Runnable that re-enables the activity's movies button, sets it back to full opacity and then
 * loads movies using the text given at construction.
 */
package app.ui;

import live.onlyp.hypersonic.MainActivity;

public final class EnableButtonRunnable implements Runnable {
    public final MainActivity activity;
    public final String text;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        String text = this.text;

        activity.moviesButton.setEnabled(true);
        activity.moviesButton.setAlpha(1.0f);
        activity.loadMovies(text);
    }

    public EnableButtonRunnable(MainActivity mainActivity, String text) {
        this.activity = mainActivity;
        this.text = text;
    }
}
