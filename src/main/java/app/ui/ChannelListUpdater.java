/*
 * Rebuilds the channel list for one category on screen. It colours a title, works out which
 * channel to mark as selected and at which row it sits, then puts a new ChannelAdapter on one of
 * two RecyclerViews and scrolls to that row. All state is read from the TVPlayerActivity fields,
 * so the adapter shows whatever activity.channels holds when run() executes. It changes views, so
 * it belongs on the UI thread.
 */
package app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.zpsty.R;

public final class ChannelListUpdater implements Runnable {
    public final TVPlayerActivity activity;
    public final ChannelCategory category;
    public final TextView titleView;

    public ChannelListUpdater(TVPlayerActivity playerActivity, ChannelCategory channelCategory, TextView textView) {
        this.activity = playerActivity;
        this.category = channelCategory;
        this.titleView = textView;
    }

    @Override
    public final void run() {
        TVPlayerActivity playerActivity = this.activity;
        ChannelCategory channelCategory = this.category;
        TextView textView = this.titleView;
        try {
            // The title is yellow only when the category exists, its id is -1 and the alternative
            // selector is off. Every other case, including a null category, uses the primary text
            // colour. An exception from the resource lookup leaves the colour as it was.
            textView.setTextColor((channelCategory == null || channelCategory.getId() != -1 || playerActivity.useAlternativeSelector.booleanValue()) ? playerActivity.getResources().getColor(R.color.primaryTextColor) : playerActivity.getResources().getColor(R.color.yellow));
        } catch (Exception ignored) {
        }
        int selectedNum = -1;
        int position = 0;
        // A channel is only marked when the current channel belongs to this category. Otherwise
        // selectedNum stays -1 and position stays 0, so the list opens at the top.
        if (playerActivity.currentChannel != null && channelCategory != null && channelCategory.getCategoryId() == playerActivity.currentChannel.getCategoryId()) {
            selectedNum = playerActivity.currentChannel.getNum();
            // Position of the current channel in the list; stays 0 when it is not found
            for (int index = 0; index < playerActivity.channels.size(); index++) {
                Channel channel = playerActivity.channels.get(index);
                // There is no break, so the last matching index wins: nums [5, 7, 7] with current
                // 7 give position 2.
                if (channel != null && channel.getNum() == playerActivity.currentChannel.getNum()) {
                    position = index;
                }
            }
        }
        ChannelAdapter channelAdapter = new ChannelAdapter(playerActivity.channels, selectedNum, playerActivity.channelClickListener, playerActivity.channelLongClickListener, playerActivity.channelFocusListener);
        // Only one of the two RecyclerViews gets the adapter. The returns keep the first branch
        // from also filling channelsRecyclerView2.
        if (!playerActivity.useAlternativeSelector.booleanValue()) {
            playerActivity.channelsRecyclerView1.setAdapter(channelAdapter);
            // Keeps up to 1000 off-screen item views cached instead of rebinding them while
            // scrolling.
            playerActivity.channelsRecyclerView1.setItemViewCacheSize(1000);
            try {
                // Jumps to the row, then places it 90 pixels below the top edge. A null or
                // non-linear layout manager throws, and the scroll is simply skipped.
                playerActivity.channelsRecyclerView1.scrollToPosition(position);
                ((LinearLayoutManager) playerActivity.channelsRecyclerView1.getLayoutManager()).scrollToPositionWithOffset(position, 90);
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        playerActivity.channelsRecyclerView2.setAdapter(channelAdapter);
        playerActivity.channelsRecyclerView2.setItemViewCacheSize(1000);
        try {
            playerActivity.channelsRecyclerView2.scrollToPosition(position);
            ((LinearLayoutManager) playerActivity.channelsRecyclerView2.getLayoutManager()).scrollToPositionWithOffset(position, 90);
        } catch (Exception ignored) {
        }
    }
}
