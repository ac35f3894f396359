/*
 * Links focus on a horizontal movie row to two effects. The list scrolls to bring the row into
 * view, and the row scales up or down. It reads the holder's bound position and the adapter's
 * layout manager at the moment focus changes, so it follows whatever row the holder currently
 * shows.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import live.onlyp.zpsty.R;

// Scrolls to movie item views and applies a scale animation when focus changes.
public class FocusScaleListener implements View.OnFocusChangeListener {
    public final MovieAdapter.MovieViewHolder holder;
    private final MovieAdapter adapter;

    public FocusScaleListener(MovieAdapter.MovieViewHolder holder, MovieAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    // Scrolls the list to the item, then loads scale_in_tv or scale_out_tv depending on focus state.
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses holder.position, which onBindViewHolder sets. The 100-pixel offset keeps the
        // focused row away from the list's leading edge.
        this.adapter.layoutManager.scrollToPositionWithOffset(this.holder.position, 100);
        Animation animation2 = AnimationUtils.loadAnimation(this.holder.itemView.getContext(), hasFocus ? R.anim.scale_in_tv : R.anim.scale_out_tv);
        this.holder.itemView.startAnimation(animation2);
        // With fill-after, the view keeps its final scale once the animation ends. A focused row
        // stays enlarged until losing focus plays scale_out_tv.
        animation2.setFillAfter(true);
    }
}
