/*
 * Looks up the featured movie on the TMDB API inside run, then moves only the UI update to the
 * main thread. The update happens through FeaturedMovieUpdater with the first matching entry.
 */
package app.ui;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.TMDBAPI;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.hypersonic.apiservices.TMDBResponseAPI;

// ── TmdbLookupTask ────────────────────────────────────────────────────────────
// Queries the TMDB API by the clear name of the featured movie. If there are
// results, posts FeaturedMovieUpdater with the first entry to the main thread.

public final class TmdbLookupTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // featuredMovie must be set before run executes; if it is null, this line throws.
        TMDBResponseAPI mediaInfo = new TMDBAPI().getMediaInfo(activity.featuredMovie.getClearName());
        // A null response or zero total results leaves the screen unchanged.
        if (mediaInfo != null && mediaInfo.getTotal_results() > 0) {
            // Only the first result is used, even when several match.
            TMDBEntry entry = (TMDBEntry) mediaInfo.getResults().get(0);
            activity.runOnUiThread(new FeaturedMovieUpdater(activity, entry));
        }
    }

    public TmdbLookupTask(MainActivity activity) { this.activity = activity; }
}
