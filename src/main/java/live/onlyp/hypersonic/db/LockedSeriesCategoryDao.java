/*
 * Declares reads and single-row writes for locked series categories; getOne finds a row by the
 * category id it is given.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedSeriesCategoryDao {
    public abstract List<LockedSeriesCategory> getAll();

    public abstract LockedSeriesCategory getOne(int categoryId);

    public abstract void insert(LockedSeriesCategory lockedSeriesCategory);

    public abstract void delete(LockedSeriesCategory lockedSeriesCategory);

    public abstract void update(LockedSeriesCategory lockedSeriesCategory);
}
