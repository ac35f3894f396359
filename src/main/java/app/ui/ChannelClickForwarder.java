package app.ui;

import android.view.View;

public class ChannelClickForwarder implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    // Adapter that owns the holder; its click listener receives the clicks
    private final ChannelAdapter adapter;

    @Override
    public void onClick(View view) {
        this.adapter.itemClickListener.onClick(view);
    }

    public ChannelClickForwarder(ChannelAdapter.ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }
}
