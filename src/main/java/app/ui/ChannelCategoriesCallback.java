/*
 * Receives the category array that a network request returns and replaces the stored channel
 * categories with it through updateAll. The result must be a ChannelCategory array, otherwise the
 * cast throws.
 */
package app.ui;

import android.app.Activity;

import java.util.Arrays;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.VolleyCallback;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;

public final class ChannelCategoriesCallback implements VolleyCallback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        Activity activity = this.activity;
        // Arrays.asList wraps the array in a fixed-size list backed by it, with no copy.
        DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase().channelCategoryDao().updateAll(Arrays.asList((ChannelCategory[]) obj));
    }

    public ChannelCategoriesCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
