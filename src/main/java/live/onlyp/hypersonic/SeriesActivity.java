/*
 * Shows the detail screen for one series. The series number from the intent selects a series from
 * the local database; its favorite record sets the favorite button label, and its name, plot, cast
 * and backdrop image fill the views. Seasons are loaded by a SeasonsLoader on a new thread. One is
 * started in onCreate and another in every onResume, so a first launch starts two. The loader and
 * the favorite listener receive this activity and can reach its public fields series, seasons and
 * isFavorite.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import i.c.a.a;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteSeries;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.zpsty.R;

import app.ui.SeasonsLoader;
import media.app.ui.SeriesFavoriteToggleListener;

public class SeriesActivity extends AppCompatActivity {
    public static final String EXTRA_SERIES_NUM = a.a(new byte[]{});
    /**
     * True only when a series was found and its favorite record exists and reports favorite.
     */
    public boolean isFavorite;

    public Button addToFavButton;
    public Series series;
    public List<SeriesSeason> seasons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        addToFavButton = findViewById(R.id.addToFavButton);

        Intent data = getIntent();

        // A missing extra reads as 0 as well, so both cases skip all loading and leave the views
        // as the layout defines them.
        if (data.getIntExtra(EXTRA_SERIES_NUM, 0) != 0) {

            series = DatabaseClient.getInstance(SeriesActivity.this).getAppDatabase().seriesDao().getOneByNum(
                    getIntent().getIntExtra(EXTRA_SERIES_NUM, 0)
            );

            // The favorites query runs only when a series matched. Otherwise favoriteSeries stays
            // null and isFavorite is false.
            FavoriteSeries favoriteSeries = series == null ? null : DatabaseClient.getInstance(SeriesActivity.this).getAppDatabase().favoriteSeriesDao().getOne(series.getSeriesId());
            //Activate Favorite button
            isFavorite = (series != null && favoriteSeries != null && favoriteSeries.isFavorite());
            try {
                if (isFavorite) {
                    addToFavButton.setText(R.string.removeFromFavorites);
                } else {
                    addToFavButton.setText(R.string.addToFavorites);
                }
                addToFavButton.setEnabled(true);
            } catch (Exception ignored) { }

            // Each step in this block is skipped from the first exception on. If no series was
            // found, getName throws at once, so the views stay unfilled and the favorite button
            // gets no click listener.
            try {
                TextView mySeriesTitle= findViewById(R.id.seriesTitle);
                mySeriesTitle.setText(series.getName());
                TextView seriesPlot= findViewById(R.id.seriesPlot);
                seriesPlot.setText(series.getPlot());
                TextView seriesCast= findViewById(R.id.seriesCast);
                seriesCast.setText(series.getCast());

                String backdropURL = series.getBackdrop();
                ImageView backdropView = findViewById(R.id.seriesBackdrop);
                // Blank or space-only URLs are not loaded and the view keeps its layout drawable.
                // For example, "  " becomes "" after removing the spaces and is skipped.
                if (backdropURL != null && !backdropURL.replaceAll(" ", "").equals("")) {
                    RequestCreator backdropRequest = Picasso.get().load(backdropURL);
                    // The placeholder shows while Picasso downloads. A null callback means there
                    // is no success or error hook.
                    backdropRequest.placeholder(R.drawable.backdrop_placeholder);
                    backdropRequest.into(backdropView, null);
                }

                addToFavButton.setOnClickListener(new SeriesFavoriteToggleListener(this));
            } catch (Exception ignored) { }

            try {
                // If series is null, this throws before any thread starts.
                int seriesID = series.getSeriesId();
                SeasonsLoader seasonsLoader = new SeasonsLoader(SeriesActivity.this, seriesID);
                Thread seasonsLoaderThread = new Thread(seasonsLoader);
                seasonsLoaderThread.start();

            } catch (Exception ignored) { }
        }
    }

    // Reload the seasons whenever the activity resumes.
    @Override
    public void onResume() {
        // onResume also runs right after onCreate on first start, so this starts a second loader
        // then. A null series throws before the thread is made, and nothing starts.
        super.onResume();
        try {
            int seriesID = series.getSeriesId();
            SeasonsLoader seasonsLoader = new SeasonsLoader(SeriesActivity.this, seriesID);
            Thread seasonsLoaderThread = new Thread(seasonsLoader);
            seasonsLoaderThread.start();

        } catch (Exception ignored) { }
    }
}
