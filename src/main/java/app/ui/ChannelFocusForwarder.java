/*
 * Focus listener for a channel row that passes only focus-gained events to the adapter's
 * itemFocusListener, always with hasFocus true; losing focus is ignored.
 */
package app.ui;

import android.view.View;

public class ChannelFocusForwarder implements View.OnFocusChangeListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    // adapter that owns the holder and receives the focus events
    final ChannelAdapter adapter;

    public ChannelFocusForwarder(ChannelAdapter.ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.adapter.itemFocusListener.onFocusChange(view, true);
        }
    }
}
