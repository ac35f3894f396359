/*
 * Passes each row click on to the click listener held by a ChannelCategoryAdapter, so all rows
 * share one handler that receives the clicked view.
 */
package app.ui;

import android.view.View;

/**
 * The adapter's clickListener is read at click time, so replacing it later also affects rows that
 * already exist.
 */
public class ClickForwarder implements View.OnClickListener {
    public final ChannelCategoryAdapter.ChannelCategoryViewHolder holder;
    private final ChannelCategoryAdapter adapter;

    public ClickForwarder(ChannelCategoryAdapter.ChannelCategoryViewHolder holder, ChannelCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // forward to the adapter's click listener
        adapter.clickListener.onClick(v);
    }
}
