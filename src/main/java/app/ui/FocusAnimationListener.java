/*
 * On a focus change, scrolls the series row so the card's position sits 100 pixels from the start,
 * then scales the card up when it gains focus and back down when it loses focus.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import live.onlyp.zpsty.R;

public class FocusAnimationListener implements View.OnFocusChangeListener {
    public final SeriesAdapter.SeriesViewHolder holder;
    private final SeriesAdapter adapter;

    public FocusAnimationListener(SeriesAdapter.SeriesViewHolder holder, SeriesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // pre scroll to hor. position
        adapter.layoutManager.scrollToPositionWithOffset(holder.position, 100);

        int animResource = hasFocus ? R.anim.scale_in_tv : R.anim.scale_out_tv;
        Context ctx = holder.itemView.getContext();
        Animation scale = AnimationUtils.loadAnimation(ctx, animResource);

        holder.itemView.startAnimation(scale);
        // Fill-after keeps the card at the animation's end scale instead of snapping back, so a
        // focused card stays enlarged until it loses focus.
        scale.setFillAfter(true);
    }
}
