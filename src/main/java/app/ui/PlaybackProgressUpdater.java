/*
 * Periodic task for the player screen. It updates the elapsed and total time label and the seek
 * bar from the player's position, and handles the last minute of playback once. Near the end it
 * either shows a dialog whose positive button resumes through ResumeEpisodeListener and whose
 * negative button finishes the activity, or it finishes directly after possibly marking the season
 * as watched. Every run queues seekRunnable again one second later.
 */
package app.ui;

import android.app.AlertDialog;

import i.c.a.a;

import live.onlyp.hypersonic.ExoPlayerActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.WatchedSeriesSeason;

public final class PlaybackProgressUpdater implements Runnable {
    public final ExoPlayerActivity activity;

    public PlaybackProgressUpdater(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void run() {
        ExoPlayerActivity playerActivity = this.activity;
        com.google.android.exoplayer2.SimpleExoPlayer player = playerActivity.player;
        if (player != null) {
            // Positions are in milliseconds and cut to whole seconds. Progress is elapsed over
            // total as a percentage: 3725 of 7450 seconds gives 50.
            long time = player.getCurrentPosition() / 1000;
            long duration = playerActivity.player.getDuration() / 1000;
            float progress = (float) time / duration * 100.0f;
            // Splits the seconds into hours, minutes and seconds, so 3725 becomes 1, 2 and 5.
            String hhmmTime = String.format(a.a(new byte[] {}), Long.valueOf(time / 3600), Long.valueOf((time % 3600) / 60), Long.valueOf(time % 60));
            String hhmmDuration = String.format(a.a(new byte[] {}), Long.valueOf(duration / 3600), Long.valueOf((duration % 3600) / 60), Long.valueOf(duration % 60));
            // Nothing is shown until both values are positive. ExoPlayer reports an unknown
            // duration as a negative constant, so that case and a zero duration never reach the
            // label or the seek bar.
            if (time > 0 && duration > 0) {
                playerActivity.timeText.setText(new StringBuilder(hhmmTime).append(a.a(new byte[] {})).append(hhmmDuration).toString());
                playerActivity.seekBar.setProgress((int) progress);
                // Less than a minute left: handle the end of playback once
                if (duration - time < 60 && !playerActivity.released) {
                    // The flag is set before any dialog or finish, so the next tick one second
                    // later skips this branch.
                    playerActivity.released = true;
                    // The dialog is offered only for an episode with a non-zero saved position. A
                    // movie, or an episode started from zero, goes straight to the finish path.
                    if (playerActivity.episode != null && playerActivity.savedPosition != 0) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(playerActivity);
                        dialogBuilder.setTitle(a.a(new byte[] {}));
                        dialogBuilder.setPositiveButton("Sim", new ResumeEpisodeListener(playerActivity));
                        dialogBuilder.setNegativeButton("Cancelar", new FinishActivityListener(playerActivity));
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.setOnShowListener(new DialogFocusListener(dialog));
                        dialog.show();
                    } else {
                        // The season is marked watched only when startIndex + 1 is at least the
                        // episode count. With 10 episodes, startIndex 9 qualifies (10 <= 10) but 8
                        // does not.
                        if (playerActivity.season != null && playerActivity.season.getEpisodes().size() <= playerActivity.startIndex + 1) {
                            SeriesEpisode episode = (SeriesEpisode) playerActivity.season.getEpisodes().get(playerActivity.startIndex);
                            WatchedSeriesSeason watchedSeason = new WatchedSeriesSeason();
                            watchedSeason.setSeasonNumber(playerActivity.season.getNumber());
                            watchedSeason.setSeriesId(episode.getSeriesId());
                            watchedSeason.setWatched(true);
                            DatabaseClient.getInstance(playerActivity).getAppDatabase().watchedSeriesSeasonDao().insert(watchedSeason);
                        }
                        playerActivity.finish();
                    }
                }
            }
        }
        // This runs even when there is no player or the time is still zero, so the one-second tick
        // keeps going whatever state the player is in.
        playerActivity.seekHandler.postDelayed(playerActivity.seekRunnable, 1000L);
    }
}
