/*
 * Declares the queries and writes for guide entries; updateAll replaces the whole table by
 * deleting every row and then inserting the given list.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class EpgProgramDao {
    public final static String emptyString = "";

    public abstract List<EpgProgram> getAll();

    public abstract EpgProgram getCurrent(String channelId, long timestamp);

    public abstract EpgProgram getNext(String channelId, long timestamp);

    public abstract EpgProgram getNext2(String channelId, long timestamp);

    public abstract EpgProgram getNext3(String channelId, long timestamp);

    public abstract void nukeTable();

    public abstract void insert(EpgProgram epgProgram);

    public abstract void insertMultiple(List<EpgProgram> epgPrograms);

    public abstract void update(EpgProgram epgProgram);

    /**
     * The delete must run first, or the new rows would be removed along with the old ones; the
     * subclass runs both steps in one transaction.
     */
    public void updateAll(List<EpgProgram> epgPrograms) {
        nukeTable();
        insertMultiple(epgPrograms);
    }
}
