/*
 * Dialog click handler that locks a channel category. It inserts a LockedChannelCategory row
 * carrying the category's categoryId with locked set to true, then redraws the activity's current
 * category so the lock shows at once.
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.TVPlayerActivity.ChannelCategoryHolder;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedChannelCategory;

public final class LockChannelCategoryListener implements DialogInterface.OnClickListener {
    public final ChannelCategory category;
    public final ChannelCategoryHolder holder;

    public LockChannelCategoryListener(ChannelCategoryHolder channelCategoryHolder, ChannelCategory channelCategory) {
        this.holder = channelCategoryHolder;
        this.category = channelCategory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChannelCategoryHolder channelCategoryHolder = this.holder;
        ChannelCategory category = this.category;
        LockedChannelCategory lockedChannelCategory = new LockedChannelCategory();
        // The lock row is keyed by getCategoryId, not getId, so later lookups must use the same
        // id.
        lockedChannelCategory.setCategoryId(category.getCategoryId());
        lockedChannelCategory.setLocked(true);
        DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().lockedChannelCategoryDao().insert(lockedChannelCategory);
        TVPlayerActivity playerActivity = channelCategoryHolder.activity;
        // The redraw runs after the insert, so showCategory already sees the new lock.
        playerActivity.showCategory(playerActivity.currentCategory);
    }
}
