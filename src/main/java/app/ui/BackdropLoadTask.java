/*
 * Fills a movie screen's details from a TMDB entry. It sets the overview, genre and vote-average
 * text views on the MovieActivity, then has Picasso load a wide image into the activity's backdrop
 * view. Android only allows view changes on the UI thread, so this task has to run there.
 */
package app.ui;

import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.zpsty.R;

public final class BackdropLoadTask implements Runnable {
    public final MovieActivity activity;
    public final TMDBEntry tmdbEntry;

    public BackdropLoadTask(MovieActivity movieActivity, TMDBEntry tMDBEntry) {
        this.activity = movieActivity;
        this.tmdbEntry = tMDBEntry;
    }

    @Override
    public final void run() {
        MovieActivity movieActivity = this.activity;
        TMDBEntry tMDBEntry = this.tmdbEntry;
        movieActivity.overviewView.setText(tMDBEntry.getOverview());
        ((TextView) movieActivity.findViewById(R.id.featuredMovieGenre)).setText(tMDBEntry.getGenre());
        ((TextView) movieActivity.findViewById(R.id.featuredMovieVoteAverage)).setText(String.valueOf(tMDBEntry.getVote_average()));
        // Any exception while setting up the Picasso request is swallowed, so the text set above
        // stays even if the image request never starts.
        try {
            // The backdrop is preferred and the poster is the fallback; both use the
            // StaticLoader.TMDBW1920 base and the same placeholder. If both paths are null,
            // nothing is loaded and the view keeps what it had.
            if (tMDBEntry.getBackdrop_path() != null) {
                RequestCreator request = Picasso.get().load(StaticLoader.TMDBW1920() + tMDBEntry.getBackdrop_path());
                request.placeholder(R.drawable.backdrop_placeholder);
                request.into(movieActivity.backdropView, null);
            } else if (tMDBEntry.getPoster_path() != null) {
                RequestCreator request = Picasso.get().load(StaticLoader.TMDBW1920() + tMDBEntry.getPoster_path());
                request.placeholder(R.drawable.backdrop_placeholder);
                request.into(movieActivity.backdropView, null);
            }
        } catch (Exception e) {
        }
    }
}
