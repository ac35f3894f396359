/*
 * Dialog button handler that marks a TV channel as a favorite. It inserts a FavoriteChannel record
 * for the channel's stream id, flagged favorite, and then redraws the category currently shown in
 * the TV player.
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteChannel;

public final class ChannelFavoriteListener implements DialogInterface.OnClickListener {
    public final Channel channel;
    public final TVPlayerActivity.ChannelCategoryHolder parentListener;

    public ChannelFavoriteListener(TVPlayerActivity.ChannelCategoryHolder channelCategoryHolder, Channel channel2) {
        this.parentListener = channelCategoryHolder;
        this.channel = channel2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TVPlayerActivity.ChannelCategoryHolder channelCategoryHolder = this.parentListener;
        Channel channel2 = this.channel;
        // A new record is always inserted. Nothing here checks first for an existing record with
        // this stream id.
        FavoriteChannel favoriteChannel = new FavoriteChannel();
        favoriteChannel.setStreamId(channel2.getStreamId());
        favoriteChannel.setFavorite(true);
        DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().favoriteChannelDao().insert(favoriteChannel);
        DatabaseClient.getInstance(channelCategoryHolder.activity.getApplicationContext()).getAppDatabase().channelDao().getFavorites();
        // showCategory is called with the activity's current category only after the insert, so
        // the redraw sees the new favorite.
        channelCategoryHolder.activity.showCategory(channelCategoryHolder.activity.currentCategory);
    }
}
