/*
 * Abstract contract for favorite-series storage keyed by series id; FavoriteSeriesDao_Impl
 * implements it, including getAllWithData, which returns full Series objects for favorites.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class FavoriteSeriesDao {
    public abstract List<FavoriteSeries> getAll();

    public abstract List<Series> getAllWithData();

    public abstract FavoriteSeries getOne(int seriesId);

    public abstract void insert(FavoriteSeries favoriteSeries);

    public abstract void delete(FavoriteSeries favoriteSeries);

    public abstract void update(FavoriteSeries favoriteSeries);
}
