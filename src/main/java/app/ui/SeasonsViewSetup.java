/*
 * Runs on the UI thread after SeasonsLoader to show the seasons list: it gives the RecyclerView a
 * vertical layout manager and a SeasonAdapter over the activity's series and seasons, then sets
 * its height to fit the number of seasons.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.zpsty.R;

public final class SeasonsViewSetup implements Runnable {
    public final SeriesActivity activity;

    public SeasonsViewSetup(SeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SeriesActivity seriesActivity = this.activity;
        RecyclerView recyclerView = (RecyclerView) seriesActivity.findViewById(R.id.seasonsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(seriesActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new SeasonAdapter(seriesActivity.series, seriesActivity.seasons));
        // height grows with the number of seasons
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(recyclerView.getWidth(), (seriesActivity.seasons.size() * 200) + 200));
    }
}
