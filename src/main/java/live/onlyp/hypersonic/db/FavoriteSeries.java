/*
 * Plain holder for one favorite_series row as FavoriteSeriesDao_Impl maps it: a series id and a
 * favorite flag, plus a string constant.
 */
package live.onlyp.hypersonic.db;

public class FavoriteSeries {
    public static final String FAVORITE_SERIES_KEY = "1brb!wQCGVxRJ7E4Ws7inL0NbC";
    private int seriesId;
    private boolean favorite;

    public int getSeriesId() {
        return seriesId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
