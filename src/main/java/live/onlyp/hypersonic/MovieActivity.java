/*
 * Shows the detail screen for one movie. It reads a movie number from the launching intent and
 * loads that movie and its favorite record from the local database. It then sets the favorite
 * button label to match and starts a background thread to fetch more media info. The play and
 * favorite listeners are built with this activity, so they can reach the public fields set here,
 * such as movie, isFavorite and the views. When the intent has no number, or the number is 0,
 * nothing is loaded and no listener is attached.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import i.c.a.a;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteMovie;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.zpsty.R;

import app.ui.MediaInfoFetchTask;
import app.ui.PlayMovieClickListener;
import app.ui.FavoriteToggleListener;

public class MovieActivity extends Activity {
    /**
     * Intent extra key that holds the movie number read in onCreate.
     */
    public static final String EXTRA_MOVIE_NUM = a.a(new byte[]{});
    /**
     * True only when a movie was found and its favorite record exists and reports favorite. It is
     * public so the listeners handed this activity can read it.
     */
    public boolean isFavorite;

    public TextView titleView;
    public TextView overviewView;
    public Button playButton;
    public Button addToFavButton;
    public Movie movie;

    public ImageView backdropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        backdropView = findViewById(R.id.movieBackdrop);
        titleView = findViewById(R.id.movieTitle);
        overviewView = findViewById(R.id.movieOverview);
        playButton = findViewById(R.id.playButton);
        addToFavButton = findViewById(R.id.addToFavButton);

        // Mode 0 is a private preferences file. Both player flags default to false when absent and
        // are passed, with the preferences object itself, to the play listener.
        SharedPreferences settings = getSharedPreferences(a.a(new byte[]{}), 0);
        boolean firstPlayerSetting = settings.getBoolean(a.a(new byte[]{}), false);
        boolean secondPlayerSetting = settings.getBoolean(a.a(new byte[]{}), false);

        Intent data = getIntent();

        // A missing extra also reads as 0, so a missing number and a zero number both skip the
        // whole setup and leave the buttons as the layout defines them.
        if (data.getIntExtra(EXTRA_MOVIE_NUM, 0) != 0) {

            movie = DatabaseClient.getInstance(MovieActivity.this).getAppDatabase().movieDao().getOneByNum(
                    getIntent().getIntExtra(EXTRA_MOVIE_NUM, 0)
            );

            // The favorites query runs only when a movie matched. With no movie, favoriteMovie
            // stays null and isFavorite ends up false.
            FavoriteMovie favoriteMovie = movie == null ? null : DatabaseClient.getInstance(MovieActivity.this).getAppDatabase().favoriteMovieDao().getOne(movie.getStreamId());
            //Activate Favorite button
            isFavorite = (movie != null && favoriteMovie != null && favoriteMovie.isFavorite());
            try {
                if (isFavorite) {
                    addToFavButton.setText(R.string.removeFromFavorites);
                } else {
                    addToFavButton.setText(R.string.addToFavorites);
                }
                addToFavButton.setEnabled(true);
            } catch (Exception ignored) { }

            // If no movie matched, getName throws here, the catch swallows it and the info thread
            // is never started. The title then keeps its layout text.
            try {
                titleView.setText(movie.getName());
                // The fetch task gets this activity and runs on its own thread, so onCreate
                // returns without waiting for it.
                MediaInfoFetchTask mediaInfoFetchTask = new MediaInfoFetchTask(MovieActivity.this);
                Thread mediaInfoFetchThread = new Thread(mediaInfoFetchTask);
                mediaInfoFetchThread.start();
            } catch (Exception ignored) { }


            addToFavButton.setOnClickListener(new FavoriteToggleListener(this));
            playButton.setOnClickListener(new PlayMovieClickListener(this, firstPlayerSetting, settings, secondPlayerSetting));
            playButton.setEnabled(true);
            // Gives the play button initial focus, so directional input starts there.
            playButton.requestFocus();
        }
    }
}
