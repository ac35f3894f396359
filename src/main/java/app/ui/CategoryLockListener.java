/*
 * Keeps the locked-category table in step with a category's lock switch. Checking inserts a row
 * marked locked for the category id; unchecking loads that id's row and deletes it. The database
 * calls run on the thread that delivers the change. Any exception, including one from deleting a
 * row that does not exist, is caught and dropped, and the switch stays as toggled.
 */
package app.ui;

import android.widget.CompoundButton;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;

public class CategoryLockListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies the category id that keys the locked row.
     */
    public final ChannelCategory category;
    /**
     * Used only for its item view's context, which DatabaseClient needs.
     */
    public final ChannelCategoryLockAdapter.CategoryViewHolder holder;

    public CategoryLockListener(ChannelCategoryLockAdapter adapter, ChannelCategory category, ChannelCategoryLockAdapter.CategoryViewHolder holder) {
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            if (isChecked) {
                LockedChannelCategory lockedCategory = new LockedChannelCategory();
                lockedCategory.setCategoryId(category.getCategoryId());
                lockedCategory.setLocked(true);

                DatabaseClient.getInstance(holder.itemView.getContext()).getAppDatabase()
                        .lockedChannelCategoryDao().insert(lockedCategory);
            } else {
                LockedChannelCategory lockedCet = DatabaseClient.getInstance(holder.itemView.getContext()).getAppDatabase()
                        .lockedChannelCategoryDao().getOne(category.getCategoryId());
                DatabaseClient.getInstance(holder.itemView.getContext()).getAppDatabase()
                        .lockedChannelCategoryDao().delete(lockedCet);
            }
        } catch (Exception ignored) {

        }
    }
}
