package app.ui;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.DatabaseClient;

/**
 * Channel categories loader
 * Loads the categories and hands them to the UI thread
 */
public final class TvChannelCategoriesLoader implements Runnable {

  public final TVPlayerActivity activity;
  public final boolean keepSelection;

  public TvChannelCategoriesLoader(TVPlayerActivity activity, boolean keepSelection) {
    this.activity = activity;
    this.keepSelection = keepSelection;
  }

  @Override
  public final void run() {
    TVPlayerActivity activity = this.activity;
    boolean keepSelection = this.keepSelection;
    // onCreate starts two loaders: one at a time, so each adds the built-in categories to its own list
    synchronized (activity) {
      activity.categories = DatabaseClient.getInstance(activity).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
      if (!activity.categories.isEmpty()) {
        activity.categoryIndex = 0;
        activity.showCategory(activity.categories.get(activity.categoryIndex));
      }

      if (activity.useAlternativeSelector) {
        activity.categories.add(0, activity.likeCategory);
        activity.categories.add(1, activity.playbackCategory);
        activity.categories.add(2, activity.alphabeticalCategory);
      }
    }
    activity.runOnUiThread(new TvPlayerSetupRunnable(activity, keepSelection));
  }
}
