/*
 * Dialog click handler that removes a channel from the favourites table and then redraws the
 * activity's current category. The stored favourite is looked up by the channel's stream id, not
 * its number, and that row is passed to delete. The favourites are queried again before
 * showCategory runs with currentCategory.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.TVPlayerActivity.ChannelCategoryHolder;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteChannel;

public final class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    public final Channel channel;
    public final ChannelCategoryHolder owner;

    public FavoriteRemoveListener(ChannelCategoryHolder channelCategoryHolder, Channel channel) {
        this.owner = channelCategoryHolder;
        this.channel = channel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChannelCategoryHolder channelCategoryHolder = this.owner;
        Channel channel = this.channel;
        // The lookup key is getStreamId, so the favourite row must have been stored under the same
        // stream id for the delete to find it.
        FavoriteChannel favoriteChannel = DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().favoriteChannelDao().getOne(channel.getStreamId());
        DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().favoriteChannelDao().delete(favoriteChannel);
        Activity activity = channelCategoryHolder.activity;
        int defaultStatus = TVPlayerActivity.DEFAULT_STATUS;
        DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase().channelDao().getFavorites();
        TVPlayerActivity playerActivity = channelCategoryHolder.activity;
        // The redraw comes after the delete, so the refreshed list no longer shows the removed
        // channel.
        playerActivity.showCategory(playerActivity.currentCategory);
    }
}
