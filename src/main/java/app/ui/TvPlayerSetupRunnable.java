/*
 * Runs on the UI thread after TvChannelCategoriesLoader has filled activity.categories. It
 * attaches a ChannelCategoryAdapter over that list and, when keepSelection is set, reselects the
 * last played channel and points categoryIndex at that channel's category.
 */
package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;

/**
 * Channels container setup
 * Attaches the category adapter and, when asked, restores the last played channel and its category
 */
public final class TvPlayerSetupRunnable implements Runnable {

  public final TVPlayerActivity activity;
  public final boolean keepSelection;

  public TvPlayerSetupRunnable(TVPlayerActivity activity, boolean keepSelection) {
    this.activity = activity;
    this.keepSelection = keepSelection;
  }

  @Override
  public final void run() {
    TVPlayerActivity activity = this.activity;
    boolean keepSelection = this.keepSelection;
    ChannelCategoryAdapter channelCategoryAdapter = new ChannelCategoryAdapter(activity.categories, activity.categoryClickListener, activity.categoryLongClickListener);
    activity.categoriesRecyclerView.setAdapter(channelCategoryAdapter);
    // Keeps up to 1000 category rows bound off screen instead of recycling them.
    activity.categoriesRecyclerView.setItemViewCacheSize(1000);
    if (keepSelection) {
      // A value of zero means no channel has been played, so the index goes back to the first
      // category.
      if (activity.lastPlayingChannel != 0) {
        Channel lastChannel = DatabaseClient.getInstance(activity).getAppDatabase().channelDao().getOne(activity.lastPlayingChannel);
        // A channel id that is no longer in the database leaves both the selection and the index
        // unchanged.
        if (lastChannel != null) {
          activity.selectChannel(lastChannel, true);
          ChannelCategory lastCategory = DatabaseClient.getInstance(activity).getAppDatabase().channelCategoryDao().getOneByCategoryId(lastChannel.getCategoryId());
          if (lastCategory != null) {
            if (activity.categories != null) {
              int lastCategoryIndex = -1;
              // There is no break, so the last match wins: if entries 1 and 2 both have category
              // id 7 and the channel is in category 7, the index becomes 2.
              for (int i = 0; i < activity.categories.size(); i++) {
                ChannelCategory cat = activity.categories.get(i);
                if (cat != null && cat.getCategoryId() == lastChannel.getCategoryId()) {
                  lastCategoryIndex = i;
                }
              }
              // When no entry matches, categoryIndex keeps its earlier value.
              if (lastCategoryIndex != -1) {
                activity.categoryIndex = lastCategoryIndex;
              }
            }
          }
        }
      } else {
        activity.categoryIndex = 0;
      }
    }
  }
}
