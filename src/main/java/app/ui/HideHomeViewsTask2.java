package app.ui;

import android.view.View;
import android.widget.ScrollView;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.zpsty.R;

/**
 * Hides the loader, home scroll view and background overlay.
 */
public final class HideHomeViewsTask2 implements Runnable {

    public final MainActivity activity;

    /**
     * @param activity MainActivity instance
     */
    public HideHomeViewsTask2(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // hide loader
        activity.loadingOverlay.setVisibility(View.GONE);

        // hide "Home":
        final ScrollView mainScrollView = activity.findViewById(R.id.mainScrollView);
        mainScrollView.setVisibility(View.GONE);
        activity.findViewById(R.id.homeBackgroundOverlay)
                .setVisibility(View.GONE);
    }
}
