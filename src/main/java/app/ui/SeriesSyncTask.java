/*
 * Background job that downloads the series list through the activity's API client, turns each
 * usable entry into a Series record and stores the batch in the database. Its results go into
 * MainActivity's shared fields seriesApis, seriesItems and categoryCount. When at least one series
 * is converted, it saves them and posts EnableRefreshRunnable to the UI thread. When none are
 * converted, it sets seriesLoaded and posts HideHomeViewsTask2 only if moviesLoaded is set and
 * retryCount is zero.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.apiservices.SeriesAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Series;

public final class SeriesSyncTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.seriesApis = activity.xtreamApi.getSeries();
        activity.seriesItems = new ArrayList<>();
        for (SeriesAPI seriesAPI : activity.seriesApis) {
            // Entries without a name or category id are skipped, because the category id is parsed
            // to an int below; a non-numeric category id would still throw out of run.
            if (seriesAPI != null && seriesAPI.getName() != null && seriesAPI.getCategory_id() != null) {
                Series series = new Series();
                series.setNum(seriesAPI.getNum());
                series.setName(seriesAPI.getName());
                series.setSeriesId(seriesAPI.getSeries_id());
                series.setCategoryId(Integer.parseInt(seriesAPI.getCategory_id()));
                series.setCover(seriesAPI.getCover());
                series.setPlot(seriesAPI.getPlot());
                series.setCast(seriesAPI.getCast());
                series.setDirector(seriesAPI.getDirector());
                series.setGenre(seriesAPI.getGenre());
                series.setReleaseDate(seriesAPI.getReleaseDate());
                try {
                    // A missing or non-numeric timestamp only leaves lastModified unset; the
                    // series is still kept.
                    series.setLastModified(new Date(Long.parseLong(seriesAPI.getLast_modified())));
                } catch (Exception ignored) {
                }
                series.setRating(seriesAPI.getRating_5based());
                if (seriesAPI.getBackdrop_path() != null && seriesAPI.getBackdrop_path().size() > 0) {
                    // Only the first backdrop path is kept.
                    series.setBackdrop(seriesAPI.getBackdrop_path().get(0));
                }
                series.setTrailer(seriesAPI.getYoutube_trailer());
                activity.seriesItems.add(series);
            }
        }
        // This holds the number of converted series, for example 40 when 2 of 42 entries are
        // skipped.
        activity.categoryCount = activity.seriesItems.size();
        if (activity.seriesItems.size() > 0) {
            DatabaseClient.getInstance(activity).getAppDatabase().seriesDao().updateAll(activity.seriesItems);
            activity.runOnUiThread(new EnableRefreshRunnable(activity));
            return;
        }
        // no series: hide the home views once the movies are done as well
        activity.seriesLoaded = true;
        if (activity.moviesLoaded && activity.retryCount == 0) {
            activity.runOnUiThread(new HideHomeViewsTask2(activity));
        }
    }

    public SeriesSyncTask(MainActivity activity) {
        this.activity = activity;
    }
}
