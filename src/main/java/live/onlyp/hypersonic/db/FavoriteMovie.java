/*
 * Plain holder for one favorite_movies row as FavoriteMovieDao_Impl reads and writes it: a stream
 * id and a favorite flag, plus a string constant.
 */
package live.onlyp.hypersonic.db;

public class FavoriteMovie {
    public static final String FAVORITE_MOVIE_KEY = "uFO9OsgTz2RnadFv8VIBA";

    private int streamId;
    private boolean favorite;

    public int getStreamId() {
        return streamId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
