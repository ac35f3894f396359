package app.ui;

import android.widget.TextView;

import i.f.a.o0;
import i.f.a.v0;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.apiservices.TMDBEntry;
import live.onlyp.zpsty.R;

public final class FeaturedMovieUpdater implements Runnable {
  public final TMDBEntry movie;
  public final MainActivity activity;

  public FeaturedMovieUpdater(MainActivity activity, TMDBEntry movie) {
    this.activity = activity;
    this.movie = movie;
  }

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    TMDBEntry movieEntry = this.movie;
    activity.featuredMovieDescription.setText(movieEntry.getOverview());
    ((TextView) activity.findViewById(R.id.featuredMovieGenre)).setText(movieEntry.getGenre());
    ((TextView) activity.findViewById(R.id.featuredMovieVoteAverage)).setText(String.valueOf(movieEntry.getVote_average()));

    try {
      if (movieEntry.getPoster_path() != null) {
        v0 builder1;
        (builder1 = o0.d().e(StaticLoader.TMDBW600() + movieEntry.getPoster_path())).c(R.drawable.cover_placeholder);
        builder1.b(activity.featuredMovieCover, null);
      }

      if (movieEntry.getBackdrop_path() != null) {
        v0 builder2;
        (builder2 = o0.d().e(StaticLoader.TMDBW1920() + movieEntry.getBackdrop_path())).c(R.drawable.backdrop_placeholder);
        builder2.b(activity.featuredMovieBackdrop, null);
      } else {
        if (movieEntry.getPoster_path() == null) {
          return;
        }

        v0 builder3;
        (builder3 = o0.d().e(StaticLoader.TMDBW1920() + movieEntry.getPoster_path())).c(R.drawable.backdrop_placeholder);
        builder3.b(activity.featuredMovieBackdrop, null);
      }
    } catch (Exception ignored) {
    }
  }
}
