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
        ExoPlayerActivity e = this.activity;
        com.google.android.exoplayer2.SimpleExoPlayer player = e.player;
        if (player != null) {
            long time = player.getCurrentPosition() / 1000;
            long duration = e.player.getDuration() / 1000;
            float progress = (float) time / duration * 100.0f;
            String hhmmTime = String.format(a.a(new byte[] {}), Long.valueOf(time / 3600), Long.valueOf((time % 3600) / 60), Long.valueOf(time % 60));
            String hhmmDuration = String.format(a.a(new byte[] {}), Long.valueOf(duration / 3600), Long.valueOf((duration % 3600) / 60), Long.valueOf(duration % 60));
            if (time > 0 && duration > 0) {
                e.timeText.setText(new StringBuilder(hhmmTime).append(a.a(new byte[] {})).append(hhmmDuration).toString());
                e.seekBar.setProgress((int) progress);
                // Less than a minute left: handle the end of playback once
                if (duration - time < 60 && !e.released) {
                    e.released = true;
                    if (e.episode != null && e.savedPosition != 0) {
                        AlertDialog.Builder b = new AlertDialog.Builder(e);
                        b.setTitle(a.a(new byte[] {}));
                        b.setPositiveButton("Sim", new ResumeEpisodeListener(e));
                        b.setNegativeButton("Cancelar", new FinishActivityListener(e));
                        AlertDialog dialog = b.create();
                        dialog.setOnShowListener(new DialogFocusListener(dialog));
                        dialog.show();
                    } else {
                        if (e.season != null && e.season.getEpisodes().size() <= e.startIndex + 1) {
                            SeriesEpisode episode = (SeriesEpisode) e.season.getEpisodes().get(e.startIndex);
                            WatchedSeriesSeason watchedSeason = new WatchedSeriesSeason();
                            watchedSeason.setSeasonNumber(e.season.getNumber());
                            watchedSeason.setSeriesId(episode.getSeriesId());
                            watchedSeason.setWatched(true);
                            DatabaseClient.getInstance(e).getAppDatabase().watchedSeriesSeasonDao().insert(watchedSeason);
                        }
                        e.finish();
                    }
                }
            }
        }
        e.seekHandler.postDelayed(e.seekRunnable, 1000L);
    }
}
