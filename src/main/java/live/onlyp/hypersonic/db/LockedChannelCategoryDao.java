/*
 * Declares reads and single-row writes for locked channel categories; getOne finds a row by the
 * category id it is given.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class LockedChannelCategoryDao {
    public abstract List<LockedChannelCategory> getAll();

    public abstract LockedChannelCategory getOne(int categoryId);

    public abstract void insert(LockedChannelCategory lockedChannelCategory);

    public abstract void delete(LockedChannelCategory lockedChannelCategory);

    public abstract void update(LockedChannelCategory lockedChannelCategory);
}
