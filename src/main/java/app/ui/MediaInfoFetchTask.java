/*
 * Looks up information for the movie's clear name and, when at least one result comes back, passes
 * the first entry to a BackdropLoadTask on the UI thread. A null response or zero total results
 * leaves the screen unchanged. The lookup runs on whatever thread runs this task, and only the
 * follow-up moves to the UI thread.
 */
package app.ui;

import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;

public final class MediaInfoFetchTask implements Runnable {
    public final MovieActivity activity;

    public MediaInfoFetchTask(MovieActivity movieActivity) {
        this.activity = movieActivity;
    }

    @Override
    public final void run() {
        MovieActivity movieActivity = this.activity;
        TMDBResponseAPI mediaInfo = new TMDBAPI().getMediaInfo(movieActivity.movie.getClearName());
        if (mediaInfo != null && mediaInfo.getTotal_results() > 0) {
            TMDBEntry entry = (TMDBEntry) mediaInfo.getResults().get(0);
            movieActivity.runOnUiThread(new BackdropLoadTask(movieActivity, entry));
        }
    }
}
