/*
 * Holds one movie category as a plain mutable bean: a row id kept apart from the category id, a
 * name that is null until set, and a locked flag.
 */
package live.onlyp.hypersonic.db;

public class MovieCategory {
    private int id;

    private int categoryId;

    private String name;

    /**
     * False until setLocked is called, as Java defaults a boolean field.
     */
    private boolean locked;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
