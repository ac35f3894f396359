/*
 * Loads the channel list for a chosen category into the activity's shared channels field, then
 * posts a ChannelListUpdater to the UI thread to show it. The category id picks the source:
 * favorites, the recently watched entries, every channel of the unlocked categories, or the
 * channels of one ordinary category. The database queries run inside run, so this runnable is
 * meant for a background thread. The channels field is set before the updater is posted, so the
 * updater sees the new list.
 */
package app.ui;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedChannel;

public final class CategoryChannelsLoader implements Runnable {
    public final TVPlayerActivity activity;
    public final ChannelCategory category;
    public final TextView textView;

    @Override
    public final void run() {
        TVPlayerActivity activity = this.activity;
        ChannelCategory category = this.category;
        TextView textView = this.textView;
        // Ids -1, -2 and -3 stand for favorites, recently watched and all unlocked channels
        if (category == null || category.getId() != -1) {
            if (category == null || category.getId() != -2) {
                if (category == null || category.getId() != -3) {
                    // A null category leaves activity.channels untouched, yet the updater below is
                    // still posted.
                    if (category != null) {
                        activity.channels = DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getFromCategory(category.getCategoryId());
                    }
                } else {
                    ArrayList arrayList = new ArrayList();
                    List<ChannelCategory> allWithLockStatus = DatabaseClient.getInstance(activity).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
                    for (int i = 0; i < allWithLockStatus.size(); i++) {
                        ChannelCategory channelCategory = allWithLockStatus.get(i);
                        // Null entries and categories whose lock status is set are skipped, so
                        // locked categories never reach the merged list.
                        if (!(channelCategory == null || channelCategory.isLocked())) {
                            arrayList.addAll(DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getFromCategory(channelCategory.getCategoryId()));
                        }
                    }
                    // The merged list is sorted with the channel type's natural ordering, so
                    // channels from several categories end up in one order rather than in category
                    // blocks.
                    Collections.sort(arrayList);
                    activity.channels = arrayList;
                }
            } else {
                activity.channels = new ArrayList();
                // Each watched entry is looked up by stream id to get the full channel, keeping
                // the order in which getLasts returns them.
                List<WatchedChannel> lasts = DatabaseClient.getInstance(activity).getAppDatabase().watchedChannelDao().getLasts();
                for (int i = 0; i < lasts.size(); i++) {
                    activity.channels.add(DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getOne(lasts.get(i).getStreamId()));
                }
            }
        } else {
            activity.channels = DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getFavorites();
        }
        // Reached from every branch, including the null category case.
        activity.runOnUiThread(new ChannelListUpdater(activity, category, textView));
    }

    public CategoryChannelsLoader(TVPlayerActivity playerActivity, ChannelCategory channelCategory, TextView textView) {
        this.activity = playerActivity;
        this.category = channelCategory;
        this.textView = textView;
    }
}
