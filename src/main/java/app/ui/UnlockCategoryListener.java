/*
 * Dialog button handler that unlocks a TV channel category by deleting its lock record, looked up
 * by category id, and then redraws the category currently shown.
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.TVPlayerActivity;

public final class UnlockCategoryListener implements DialogInterface.OnClickListener {
    public final TVPlayerActivity.ChannelCategoryHolder parentListener;
    public final ChannelCategory category;

    public UnlockCategoryListener(TVPlayerActivity.ChannelCategoryHolder channelCategoryHolder, ChannelCategory channelCategory) {
        this.parentListener = channelCategoryHolder;
        this.category = channelCategory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TVPlayerActivity.ChannelCategoryHolder channelCategoryHolder = this.parentListener;
        ChannelCategory channelCategory = this.category;
        // Unlocking here means removing the category's lock row. The lookup by category id and the
        // delete are two separate DAO calls.
        DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().lockedChannelCategoryDao().delete(DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().lockedChannelCategoryDao().getOne(channelCategory.getCategoryId()));
        // The current category is shown again only after the delete, so the redraw sees the
        // category as unlocked.
        channelCategoryHolder.activity.showCategory(channelCategoryHolder.activity.currentCategory);
    }
}
