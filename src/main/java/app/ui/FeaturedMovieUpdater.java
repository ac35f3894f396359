/*
 * Fills the main screen's featured movie panel from a TMDB entry: the overview, genre and vote
 * average as text, then the cover and backdrop images loaded through Picasso with placeholders.
 * Each image URL joins a base from StaticLoader with the entry's path. When the entry has no
 * backdrop, the backdrop view falls back to the poster path, and no image is requested for a view
 * whose path is missing.
 */
package app.ui;

import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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

    // Any exception during image loading is swallowed, leaving the text fields that were already
    // set.
    try {
      if (movieEntry.getPoster_path() != null) {
        RequestCreator builder1;
        (builder1 = Picasso.get().load(StaticLoader.TMDBW600() + movieEntry.getPoster_path())).placeholder(R.drawable.cover_placeholder);
        builder1.into(activity.featuredMovieCover, null);
      }

      if (movieEntry.getBackdrop_path() != null) {
        RequestCreator builder2;
        (builder2 = Picasso.get().load(StaticLoader.TMDBW1920() + movieEntry.getBackdrop_path())).placeholder(R.drawable.backdrop_placeholder);
        builder2.into(activity.featuredMovieBackdrop, null);
      } else {
        // With neither path present, no backdrop is requested either.
        if (movieEntry.getPoster_path() == null) {
          return;
        }

        RequestCreator builder3;
        (builder3 = Picasso.get().load(StaticLoader.TMDBW1920() + movieEntry.getPoster_path())).placeholder(R.drawable.backdrop_placeholder);
        builder3.into(activity.featuredMovieBackdrop, null);
      }
    } catch (Exception ignored) {
    }
  }
}
