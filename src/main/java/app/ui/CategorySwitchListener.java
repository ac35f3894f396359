/*
 * Handles a click on a category row by flipping the holder's lock switch and then inserting or
 * deleting the locked-category row to match the switch's new state. Any exception from the
 * database work is caught and dropped, and the switch keeps its new state.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;

public class CategorySwitchListener implements View.OnClickListener {
    public final ChannelCategoryLockAdapter.CategoryViewHolder holder;
    public final ChannelCategory category;

    public CategorySwitchListener(ChannelCategoryLockAdapter adapter, ChannelCategoryLockAdapter.CategoryViewHolder holder, ChannelCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View view)  {
        try {
            // The switch is flipped first, so the check below reads the new state; a click on an
            // unlocked row therefore inserts a lock.
            holder.lockSwitch.setChecked(!holder.lockSwitch.isChecked());

            if (holder.lockSwitch.isChecked()) {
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
