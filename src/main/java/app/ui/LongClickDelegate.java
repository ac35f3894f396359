/*
 * Long-click listener for a channel row that forwards each long click to the adapter's
 * itemLongClickListener and returns true, marking the event consumed whatever that listener
 * returns.
 */
package app.ui;

import android.view.View;

public class LongClickDelegate implements View.OnLongClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    // adapter that owns the holder and receives the long clicks
    final ChannelAdapter adapter;

    public LongClickDelegate(ChannelAdapter.ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.itemLongClickListener.onLongClick(v);
        return true;
    }
}
