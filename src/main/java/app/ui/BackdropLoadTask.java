package app.ui;

import android.widget.TextView;

import i.f.a.o0;
import i.f.a.v0;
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
        try {
            if (tMDBEntry.getBackdrop_path() != null) {
                v0 request = o0.d().e(StaticLoader.TMDBW1920() + tMDBEntry.getBackdrop_path());
                request.c(R.drawable.backdrop_placeholder);
                request.b(movieActivity.backdropView, null);
            } else if (tMDBEntry.getPoster_path() != null) {
                v0 request = o0.d().e(StaticLoader.TMDBW1920() + tMDBEntry.getPoster_path());
                request.c(R.drawable.backdrop_placeholder);
                request.b(movieActivity.backdropView, null);
            }
        } catch (Exception e) {
        }
    }
}
