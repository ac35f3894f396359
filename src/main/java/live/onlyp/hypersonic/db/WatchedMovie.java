/*
 * Pairs a movie id with a watched flag, the object form of one watched_movies row.
 */
package live.onlyp.hypersonic.db;

public class WatchedMovie {
    public static final String EMPTY_STRING = "";

    private int movieId;

    private boolean watched;

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}
