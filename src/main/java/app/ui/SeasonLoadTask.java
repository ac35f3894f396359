/*
 * Fetches a series' info through XtreamAPI and turns each season's API episodes into SeriesEpisode
 * objects, each flagged with its stored watched state. It then sorts the seasons and picks the one
 * at seasonIndex. If that season has an episode after the activity's startIndex, the task stores
 * it as the player's episode along with the saved values that ResumeEpisodeListener puts into its
 * intent.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.hypersonic.XtreamAPI;
import live.onlyp.hypersonic.apiservices.SeriesEpisodeAPI;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;

public final class SeasonLoadTask implements Runnable {
    public final ExoPlayerActivity activity;
    public final XtreamAPI api;
    public final int seasonIndex;
    public final int seriesId;

    public SeasonLoadTask(ExoPlayerActivity exoPlayerActivity, XtreamAPI xtreamAPI, int i, int i2) {
        this.activity = exoPlayerActivity;
        this.api = xtreamAPI;
        this.seriesId = i;
        this.seasonIndex = i2;
    }

    @Override
    public final void run() {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        XtreamAPI xtreamAPI = this.api;
        int i = this.seriesId;
        int i2 = this.seasonIndex;
        // A failure before a season is chosen, such as a network error, a non-numeric id or key,
        // or a seasonIndex past the end, is swallowed. In that case season, episode and the saved
        // values stay as they were.
        try {
            HashMap<String, List<SeriesEpisodeAPI>> seasons = xtreamAPI.getSeriesInfo(i).getSeasons();
            ArrayList arrayList = new ArrayList();
            // Season keys are strings that hold the season number. Each one becomes a SeriesSeason
            // whose number is the parsed key.
            for (Map.Entry<String, List<SeriesEpisodeAPI>> next : seasons.entrySet()) {
                ArrayList<SeriesEpisode> arrayList2 = new ArrayList<>();
                for (SeriesEpisodeAPI seriesEpisodeAPI : next.getValue()) {
                    SeriesEpisode seriesEpisode = new SeriesEpisode();
                    seriesEpisode.setId(seriesEpisodeAPI.getId());
                    seriesEpisode.setEpisodeNum(seriesEpisodeAPI.getEpisode_num());
                    seriesEpisode.setTitle(seriesEpisodeAPI.getTitle());
                    seriesEpisode.setContainerExtension(seriesEpisodeAPI.getContainer_extension());
                    seriesEpisode.setCover(seriesEpisodeAPI.getInfo().getMovie_image());
                    seriesEpisode.setSeriesId(i);
                    // An episode counts as watched only if a stored record exists and is flagged
                    // watched; no record means unwatched.
                    WatchedSeriesEpisode one = DatabaseClient.getInstance(exoPlayerActivity).getAppDatabase().watchedSeriesEpisodeDao().getOne(Integer.parseInt(seriesEpisodeAPI.getId()));
                    seriesEpisode.setWatched(one != null && one.isWatched());
                    arrayList2.add(seriesEpisode);
                }
                SeriesSeason seriesSeason = new SeriesSeason();
                seriesSeason.setNumber(Integer.parseInt(next.getKey()));
                seriesSeason.setEpisodes(arrayList2);
                // contains relies on SeriesSeason.equals, so a season equal to one already added
                // is dropped.
                if (!arrayList.contains(seriesSeason)) {
                    arrayList.add(seriesSeason);
                }
            }
            // Sorting uses SeriesSeason's natural order, so seasonIndex is a position in the
            // sorted list, not a season number.
            Collections.sort(arrayList);
            exoPlayerActivity.season = (SeriesSeason) arrayList.get(i2);
            // For example, startIndex 2 with 4 episodes gives 4 > 3, so episode index 3 is chosen
            // and savedIndex becomes 3. With 3 episodes nothing is set, and the earlier episode
            // and saved values stay.
            if (exoPlayerActivity.season.getEpisodes().size() > exoPlayerActivity.startIndex + 1) {
                exoPlayerActivity.episode = (SeriesEpisode) exoPlayerActivity.season.getEpisodes().get(exoPlayerActivity.startIndex + 1);
                exoPlayerActivity.savedPosition = i;
                exoPlayerActivity.savedWindow = i2;
                exoPlayerActivity.savedIndex = exoPlayerActivity.startIndex + 1;
            }
        } catch (Exception e) {
        }
    }
}
