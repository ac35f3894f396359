/*
 * Plain holder pairing a category id with a locked flag, each with a getter and setter, plus a
 * string constant; fields stay 0 and false until set.
 */
package live.onlyp.hypersonic.db;

public class LockedChannelCategory {
    public static final String LOCKED_CATEGORY_KEY = "?ZtrPV#A2yivWTL6?poCA";
    private int categoryId;
    private boolean locked;

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
