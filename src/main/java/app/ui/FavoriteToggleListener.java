/*
 * Click handler for the movie screen's favorite button. It flips the movie between favorite and
 * not, and keeps the stored FavoriteMovie row, the activity's isFavorite flag and the button label
 * in step.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteMovie;
import live.onlyp.zpsty.R;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final MovieActivity activity;

    public FavoriteToggleListener(MovieActivity movieActivity) {
        this.activity = movieActivity;
    }

    @Override
    public final void onClick(View view) {
        MovieActivity movieActivity = this.activity;
        // The button is disabled while the database work runs and enabled afterwards. Disabling
        // can move focus elsewhere, which is why focus is requested again at the end.
        movieActivity.addToFavButton.setEnabled(false);
        if (movieActivity.isFavorite) {
            // Unfavoriting updates the existing row to favorite false instead of deleting it. If
            // getOne returned null, setFavorite would throw a NullPointerException before anything
            // changed.
            FavoriteMovie one = DatabaseClient.getInstance(movieActivity).getAppDatabase().favoriteMovieDao().getOne(movieActivity.movie.getStreamId());
            one.setFavorite(false);
            DatabaseClient.getInstance(movieActivity).getAppDatabase().favoriteMovieDao().update(one);
            movieActivity.isFavorite = false;
            movieActivity.addToFavButton.setText(R.string.addToFavorites);
        } else {
            // Favoriting always inserts a new row for the stream id. The activity's flag decides
            // which branch runs.
            FavoriteMovie favoriteMovie = new FavoriteMovie();
            favoriteMovie.setStreamId(movieActivity.movie.getStreamId());
            favoriteMovie.setFavorite(true);
            DatabaseClient.getInstance(movieActivity).getAppDatabase().favoriteMovieDao().insert(favoriteMovie);
            movieActivity.isFavorite = true;
            movieActivity.addToFavButton.setText(R.string.removeFromFavorites);
        }
        movieActivity.addToFavButton.setEnabled(true);
        movieActivity.addToFavButton.requestFocus();
    }
}
