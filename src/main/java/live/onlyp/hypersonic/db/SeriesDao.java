/*
 * Declares the data operations for Series rows, of which only updateAll is given a body. That
 * method replaces the table's contents by calling nukeTable and then insertMultiple.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class SeriesDao {
    public static final String EMPTY_STRING = "";

    /**
     * Clears the table first and then inserts the list, so afterwards the table holds only the
     * given series; an empty list leaves it empty.
     */
    public void updateAll(List<Series> series) {
        nukeTable();
        insertMultiple(series);
    }

    public abstract void insert(Series series);

    public abstract void delete(Series series);

    public abstract void update(Series series);

    public abstract void nukeTable();

    public abstract void insertMultiple(List<Series> series);

    public abstract List<Series> getAll();

    public abstract Series getOneBySeriesId(int seriesId);

    public abstract Series getOneByNum(int num);

    public abstract List<Series> getLasts(int limit);

    public abstract List<Series> search(String search);

    public abstract List<Series> getFromCategory(int categoryId);
}
