/*
 * Simple holder for a series category id and whether it is locked; the DAO reads and writes rows
 * through its getters and setters.
 */
package live.onlyp.hypersonic.db;

public class LockedSeriesCategory
{
    public static final String SERIES_TOKEN = "FbTi*BwoIC*C7mhGw5upgrI2";

    private int categoryId;

    private boolean locked;

    public int getCategoryId()
    {
        return categoryId;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }
}
