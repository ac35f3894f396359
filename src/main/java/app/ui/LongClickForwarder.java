/*
 * Passes each long press on a ChannelCategoryAdapter row to the adapter's shared long click
 * listener, and always returns true so the press counts as consumed and no ordinary click follows
 * it.
 */
package app.ui;

import android.view.View;

public class LongClickForwarder implements View.OnLongClickListener {
    public final ChannelCategoryAdapter.ChannelCategoryViewHolder holder;
    private final ChannelCategoryAdapter adapter;

    public LongClickForwarder(ChannelCategoryAdapter.ChannelCategoryViewHolder holder, ChannelCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // forward to the adapter's long click listener
        adapter.longClickListener.onLongClick(v);
        return true;
    }
}
