/*
 * Toggles the shown series as a favorite on click, writing through the favorite-series DAO and
 * mirroring the result in the activity's isFavorite flag and button label. The DAO calls run
 * synchronously inside onClick, with the button disabled until they return.
 */
package media.app.ui;

import android.view.View;

import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteSeries;
import live.onlyp.zpsty.R;

public final class SeriesFavoriteToggleListener implements View.OnClickListener {
    public final SeriesActivity activity;

    @Override
    public final void onClick(View view) {
        SeriesActivity activity = this.activity;
        // Disabled first, so a repeat click cannot start another toggle before this one has
        // written its change.
        activity.addToFavButton.setEnabled(false);
        if (activity.isFavorite) {
            // Unfavoriting keeps the stored row: it is read by series id and updated with its flag
            // set false, rather than deleted.
            FavoriteSeries one = DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().getOne(activity.series.getSeriesId());
            one.setFavorite(false);
            DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().update(one);
            activity.isFavorite = false;
            activity.addToFavButton.setText(R.string.addToFavorites);
        } else {
            // Favoriting always inserts a new row carrying the series id and a true flag.
            FavoriteSeries favoriteSeries = new FavoriteSeries();
            favoriteSeries.setSeriesId(activity.series.getSeriesId());
            favoriteSeries.setFavorite(true);
            DatabaseClient.getInstance(activity).getAppDatabase().favoriteSeriesDao().insert(favoriteSeries);
            activity.isFavorite = true;
            activity.addToFavButton.setText(R.string.removeFromFavorites);
        }
        activity.addToFavButton.setEnabled(true);
        // Focus is requested again after re-enabling, keeping keypad or remote navigation on the
        // button.
        activity.addToFavButton.requestFocus();
    }

    public SeriesFavoriteToggleListener(SeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }
}
