/*
 * Dialog button handler in the player that marks the current episode as watched and starts a new
 * ExoPlayerActivity for the episode held in its episode field. The values saved earlier are passed
 * along in the intent, and then this screen closes.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import i.c.a.a;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedSeriesEpisode;

public final class ResumeEpisodeListener implements DialogInterface.OnClickListener {
    public final ExoPlayerActivity activity;

    public ResumeEpisodeListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        WatchedSeriesEpisode watchedSeriesEpisode = new WatchedSeriesEpisode();
        // The episode id is a string parsed as an int; a non-numeric id throws
        // NumberFormatException before anything is saved.
        watchedSeriesEpisode.setEpisodeId(Integer.parseInt(exoPlayerActivity.episode.getId()));
        watchedSeriesEpisode.setWatched(true);
        DatabaseClient.getInstance(exoPlayerActivity).getAppDatabase().watchedSeriesEpisodeDao().insert(watchedSeriesEpisode);
        Intent intent = new Intent(exoPlayerActivity, ExoPlayerActivity.class);
        intent.putExtra(ExoPlayerActivity.EXTRA_TITLE, exoPlayerActivity.episode.getTitle());
        intent.putExtra(ExoPlayerActivity.EXTRA_CONTENT_TYPE, a.a(new byte[]{}));
        intent.putExtra(ExoPlayerActivity.EXTRA_STREAM_ID, exoPlayerActivity.episode.getId());
        // The container extension is sent under EXTRA_ITEM_ID.
        intent.putExtra(ExoPlayerActivity.EXTRA_ITEM_ID, exoPlayerActivity.episode.getContainerExtension());
        // SeasonLoadTask stores the series id in savedPosition, the season index in savedWindow
        // and the next episode's index in savedIndex. They go out here under the season-index,
        // episode-index and start-index extras.
        intent.putExtra(ExoPlayerActivity.EXTRA_SEASON_INDEX, exoPlayerActivity.savedPosition);
        intent.putExtra(ExoPlayerActivity.EXTRA_EPISODE_INDEX, exoPlayerActivity.savedWindow);
        intent.putExtra(ExoPlayerActivity.EXTRA_START_INDEX, exoPlayerActivity.savedIndex);
        exoPlayerActivity.startActivity(intent);
        // finish() closes this player, so the new instance replaces it instead of stacking on top.
        exoPlayerActivity.finish();
    }
}
