/*
 * Handles the OK button of the dialog that asks to lock a channel category. It saves a locked
 * record for that category, then redraws the player activity's current category so the change
 * shows at once. It reaches the activity through the long-click listener that built it.
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;

public final class CategoryLockConfirmListener implements DialogInterface.OnClickListener {
    public final TVPlayerActivity.CategoryLongClickListener listener;
    public final ChannelCategory category;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TVPlayerActivity.CategoryLongClickListener listener = this.listener;
        ChannelCategory category = this.category;
        LockedChannelCategory locked = new LockedChannelCategory();
        locked.setCategoryId(category.getCategoryId());
        locked.setLocked(true);
        // The insert runs on the thread that delivers the dialog click, which is the UI thread.
        DatabaseClient.getInstance(listener.activity.getApplicationContext()).getAppDatabase().lockedChannelCategoryDao().insert(locked);
        TVPlayerActivity activity = listener.activity;
        // Reloading currentCategory rather than the locked one keeps the user on the same list,
        // which now reflects the new lock.
        activity.showCategory(activity.currentCategory);
    }

    public CategoryLockConfirmListener(TVPlayerActivity.CategoryLongClickListener longClickListener, ChannelCategory channelCategory) {
        this.listener = longClickListener;
        this.category = channelCategory;
    }
}
