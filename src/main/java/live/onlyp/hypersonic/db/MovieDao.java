/*
 * Declares the movie store: whole-table reads and writes, lookups by stream id or by number, a
 * text search, limited first and last lists with an optional category filter, and a listing by
 * category. updateAll is the only method with a body.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class MovieDao {
    public static final String EMPTY_VALUE = "";

    public abstract List<Movie> getAll();

    public abstract void insert(Movie movie);

    public abstract void insertMultiple(List<Movie> movies);

    public abstract void delete(Movie movie);

    public abstract void update(Movie movie);

    /**
     * Deletes every movie and then inserts the given list, in that order; no transaction is opened
     * at this level.
     */
    public void updateAll(List<Movie> movies) {
        nukeTable();
        insertMultiple(movies);
    }

    public abstract void nukeTable();

    public abstract Movie getOne(int streamId);

    public abstract Movie getOneByNum(int num);

    public abstract List<Movie> search(String query);

    public abstract List<Movie> getFirsts(int limit);

    public abstract List<Movie> getFirsts(int limit, int categoryId);

    public abstract List<Movie> getLasts(int limit);

    public abstract List<Movie> getLasts(int limit, int categoryId);

    public abstract List<Movie> getFromCategory(int categoryId);
}
