/*
 * RecyclerView adapter for a series' episode rows. Each row shows the title, a watched overlay
 * from API 23 on, and a cover image loaded with Picasso; an episode without its own cover falls
 * back to the parent series' cover, looked up in the database on each bind. The row whose id
 * matches focusedEpisode asks for focus when bound, and every row shares one click listener, with
 * its holder stored as the view tag.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import live.onlyp.hypersonic.db.SeriesEpisode;
import live.onlyp.zpsty.R;

public class SeriesEpisodeAdapter extends RecyclerView.Adapter {

    public List<SeriesEpisode> episodes;
    /**
     * Must not be null, and its id must not be null, because onBindViewHolder calls equals on
     * these ids for every row.
     */
    public SeriesEpisode focusedEpisode;
    /**
     * Set on every row view when its holder is created, so it has to be in place before the
     * RecyclerView creates holders.
     */
    public android.view.View.OnClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    public SeriesEpisodeAdapter(List<SeriesEpisode> episodes, SeriesEpisode focusedEpisode, android.view.View.OnClickListener itemClickListener) {
        this.episodes = episodes;
        this.focusedEpisode = focusedEpisode;
        this.itemClickListener = itemClickListener;
    }

    @Override
    @android.annotation.SuppressLint(value = { "UseCompatLoadingForDrawables" })
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        RequestCreator customRequestCreator;
        live.onlyp.hypersonic.db.SeriesEpisode episode = this.episodes.get(position);
        // Synchronous database read on each bind; it is null when no series matches, and every
        // fallback below checks for that.
        live.onlyp.hypersonic.db.Series series = live.onlyp.hypersonic.db.DatabaseClient.getInstance(holder.itemRoot.getContext()).getAppDatabase().seriesDao().getOneBySeriesId(episode.getSeriesId());
        holder.nameView.setText(episode.getTitle());
        // View.setForeground exists only from API 23, so on older devices the played overlay is
        // never shown.
        if (episode.isWatched() && android.os.Build.VERSION.SDK_INT >= 23) {
            holder.coverView.setForeground(holder.itemRoot.getResources().getDrawable(holder.itemRoot.getResources().getIdentifier("seriesepisodeplayed", "drawable", holder.itemRoot.getContext().getPackageName())));
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            // Rows are recycled, so the overlay from a watched episode has to be cleared, or it
            // would stay on an unwatched one.
            holder.coverView.setForeground(null);
        }

        // Only space characters are removed before the emptiness check: "  " counts as no cover,
        // while a tab or newline does not.
        if (episode.getCover() != null && !episode.getCover().replaceAll(" ", "").equals("")) {
            try {
                // The catch covers only exceptions thrown while building or starting the request;
                // a download that fails later does not reach it, so no fallback to the series
                // cover happens then.
                customRequestCreator = Picasso.get().load(episode.getCover());
                customRequestCreator.placeholder(R.drawable.cover_placeholder);
                customRequestCreator.into(holder.coverView, null);
            } catch (Exception loadIconException) {
                // Fall back to the series cover
                if (series != null && series.getCover() != null && !series.getCover().replaceAll(" ", "").equals("")) {
                    try {
                        RequestCreator requestCreatorLoad = Picasso.get().load(series.getCover());
                        requestCreatorLoad.placeholder(R.drawable.cover_placeholder);
                        requestCreatorLoad.into(holder.coverView, null);
                    } catch (Exception e) {
                        // The cover is optional
                    }
                }
            }
        } else if (series != null && series.getCover() != null && !series.getCover().replaceAll(" ", "").equals("")) {
            try {
                customRequestCreator = Picasso.get().load(series.getCover());
                customRequestCreator.placeholder(R.drawable.cover_placeholder);
                customRequestCreator.into(holder.coverView, null);
            } catch (Exception e) {
                // The cover is optional
            }
        }
        // Only a bound row can take focus, so the focused episode gets it when its row is first
        // bound, for example as it scrolls into view.
        if (episode.getId().equals(this.focusedEpisode.getId())) {
            holder.itemRoot.requestFocus();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
        return new EpisodeViewHolder((androidx.constraintlayout.widget.ConstraintLayout) android.view.LayoutInflater.from(parent.getContext()).inflate(live.onlyp.zpsty.R.layout.series_episode, parent, false));
    }

    /**
     * An inner class, not a static one, so the constructor can read the adapter's
     * itemClickListener.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public ImageView coverView;
        public TextView nameView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            // Storing the holder as the tag lets the shared click listener get back to the row
            // from the clicked view.
            itemRoot.setTag(this);
            itemRoot.setOnClickListener(itemClickListener);
            nameView = (TextView) itemRoot.findViewById(R.id.episodeName);
            coverView = (ImageView) itemRoot.findViewById(R.id.episodeCover);
            // Clips the cover image to the view's outline, for example rounded corners from its
            // background.
            coverView.setClipToOutline(true);
        }
    } 
}
