/*
 * Runnable that hides the main activity's home screen: the loading overlay, the main scroll view
 * and the background overlay are set to GONE, so they also stop taking layout space. It only hides
 * them and shows nothing again, and since it touches views it must run on the UI thread.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.zpsty.R;

public final class HideHomeViewsTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.loadingOverlay.setVisibility(View.GONE);
        mainActivity.<ScrollView>findViewById(R.id.mainScrollView).setVisibility(View.GONE);
        mainActivity.findViewById(R.id.homeBackgroundOverlay).setVisibility(View.GONE);

    }

    public HideHomeViewsTask(MainActivity activity) {
        this.activity = activity;
    }
}
