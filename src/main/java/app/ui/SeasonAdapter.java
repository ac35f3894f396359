/*
 * Shows a series as a vertical list of seasons, each row holding a title and its own horizontal
 * list of episodes. For every bound season it builds a new horizontal layout manager and
 * SeriesEpisodeAdapter. That adapter gets the season's episodes, the episode picked as next to
 * watch across the whole series, and an EpisodeClickListener carrying this adapter, the episodes,
 * the holder and the position. Holders are marked not recyclable, so each row keeps the nested
 * list it was bound with.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.Series;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.hypersonic.db.SeriesSeason;
import live.onlyp.zpsty.R;

public class SeasonAdapter extends RecyclerView.Adapter {

    public Series series;
    public List<SeriesSeason> seasons;

    public SeasonAdapter(Series series, List<SeriesSeason> seasons) {
        this.series = series;
        this.seasons = seasons;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_season, parent, false);
        return new SeasonViewHolder(layout);
    }

    /** set episodes horizontal layout */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        SeasonViewHolder holder = (SeasonViewHolder) vHolder;
        SeriesSeason season = seasons.get(position);
        List<SeriesEpisode> episodes = season.getEpisodes();

        holder.titleView.setText(String.format("",
                holder.itemView.getContext().getString(R.string.season),
                season.getNumber()));

        // The search covers all seasons, not only this row's, so every row receives the same
        // episode: the first unwatched one in list order. Example: if season 1 is fully watched
        // and episode 3 is the first unwatched episode of season 2, every row gets that episode.
        SeriesEpisode nextEpisode = null;
        for (SeriesSeason someSeason : seasons) {
            // stop searching when we find a not watched episode
            if (nextEpisode != null) {
                break;
            }

            for (SeriesEpisode someEpisode : someSeason.getEpisodes()) {
                if (!someEpisode.isWatched()) {
                    nextEpisode = someEpisode;
                    break;
                }
            }
        }

        // The fallback reads the first episode of the first season, so at least one season with at
        // least one episode must exist or get(0) throws.
        if (nextEpisode == null) {
            // set first season first episode if all watched
            nextEpisode = seasons.get(0).getEpisodes().get(0);
        }

        // Horizontal Layout Manager
        Context ctx = holder.itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);

        // Create recyclerSeries Object
        holder.episodesView.setLayoutManager(layoutManager);
        SeriesEpisodeAdapter episodesAdapter = new SeriesEpisodeAdapter(
                episodes,
                nextEpisode,
                new EpisodeClickListener(this, episodes, holder, position)
        );

        // With recycling off, this holder is never rebound to another position, so the nested
        // adapter set below stays with this season.
        holder.setIsRecyclable(false);
        holder.episodesView.setAdapter(episodesAdapter);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    /**
     * Season Holder
     */
    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public RecyclerView episodesView;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The tag stores the holder on its root view, so code that only has the view can get
            // back to the holder.
            itemView.setTag(this);

            titleView = this.itemView.findViewById(R.id.seasonTitle);
            episodesView = this.itemView.findViewById(R.id.episodesRecyclerView);
        }
    }
}
