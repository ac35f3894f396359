/*
 * Binds a list of Movie rows to a RecyclerView in either vertical or horizontal mode.
 * onCreateViewHolder picks the layout from the mode. Each MovieViewHolder then wires the click
 * listener and, in horizontal mode, a FocusScaleListener that scrolls through the shared
 * layoutManager. onBindViewHolder fills name, rating and cover, and records the position that
 * FocusScaleListener later scrolls to.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.Movie;
import live.onlyp.zpsty.R;

// ── MovieAdapter ──────────────────────────────────────────────────────────────
// RecyclerView adapter for movie lists.
// Supports two layout modes via the "horizontal" field:
//  - horizontal=true  → movie_itemlist_horizontal, items scale on focus
//  - horizontal=false → movie_itemlist, the first item takes focus
// The 4-arg constructor sets the flag; the 3-arg constructor leaves it false.
// Item clicks go to the injected listener.

public class MovieAdapter extends RecyclerView.Adapter {
    /**
     * Read when holders are created, so changing it after holders exist leaves them with their old
     * layout and focus behaviour.
     */
    public boolean horizontal;
    /**
     * Used by FocusScaleListener to scroll the focused row into place.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Attached to each item view when its holder is built, so reassigning it later reaches only
     * holders created afterwards.
     */
    public View.OnClickListener listener;
    /**
     * Held by reference and not copied. getItemCount reads its size on every call, so edits to the
     * caller's list appear after the adapter is notified.
     */
    public List<Movie> movies;

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView gradeView;
        public View itemView;
        public TextView nameView;
        /**
         * The adapter position from the last bind, which FocusScaleListener uses for scrolling.
         */
        public int position;

        // Reads movieName, movieGrade and movieCover (clipped to its outline).
        public MovieViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Tagging the view with its holder lets code holding only the view reach the holder
            // through getTag.
            itemView.setTag(this);
            this.itemView.setOnClickListener(MovieAdapter.this.listener);
            this.nameView = (TextView) this.itemView.findViewById(R.id.movieName);
            this.gradeView = (TextView) this.itemView.findViewById(R.id.movieGrade);
            this.coverView = (ImageView) this.itemView.findViewById(R.id.movieCover);
            // Clipping to the outline makes the cover image follow the view's outline shape, such
            // as rounded corners from its background.
            this.coverView.setClipToOutline(true);
            if (MovieAdapter.this.horizontal) {
                this.itemView.setOnFocusChangeListener(new FocusScaleListener(this, MovieAdapter.this));
            }
        }
    }

    // Binds name, doubled rating and cover; the first item takes focus in vertical mode
    // and gets a left margin in horizontal mode.
    @SuppressLint("SetTextI18n")
    @Override // androidx.recyclerview.widget.RecyclerView.d
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MovieViewHolder holder = (MovieViewHolder) viewHolder;
        holder.position = position;
        holder.nameView.setText(this.movies.get(position).getName());
        // The stored rating is doubled for display. For example, 4.25 shows as 8.5, and 4.0 shows
        // as 8.0 because Float.toString always keeps a decimal.
        holder.gradeView.setText(Float.toString(this.movies.get(position).getRating() * 2.0f));
        // A cover that is null or made only of spaces (for example "  ") skips loading, and the
        // ImageView is left as it is.
        if (!(this.movies.get(position).getCover() == null || this.movies.get(position).getCover().replaceAll(" ", "").equals(""))) {
            // Any exception from building the Picasso request is swallowed, so one bad cover value
            // does not stop the row from binding.
            try {
                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(this.movies.get(position).getCover());
                creator.placeholder(R.drawable.cover_placeholder);
                creator.into(holder.coverView, null);
            } catch (Exception unused) {
            }
        }
        // In vertical mode the first row takes focus each time it is bound.
        if (!this.horizontal && position == 0) {
            holder.itemView.requestFocus();
        }
        // In horizontal mode the first row gets a 20-pixel left margin, set on the existing layout
        // params and then reapplied so the change takes effect.
        if (this.horizontal && position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.leftMargin = 20;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    // Inflates movie_itemlist_horizontal or movie_itemlist depending on the horizontal flag.
    @Override // androidx.recyclerview.widget.RecyclerView.d
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must have a ConstraintLayout root containing movieName, movieGrade and
        // movieCover, or the cast or the holder's lookups fail.
        ConstraintLayout view;
        if (this.horizontal) {
            view = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_itemlist_horizontal, parent, false);
        } else {
            view = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_itemlist, parent, false);
        }
        return new MovieViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.d
    public int getItemCount() {
        // Throws NullPointerException if movies is null.
        return this.movies.size();
    }

    /**
     * Vertical mode, with no focus scaling.
     */
    public MovieAdapter(List<Movie> movies2, LinearLayoutManager layoutManager2, View.OnClickListener listener2) {
        this.movies = movies2;
        this.layoutManager = layoutManager2;
        this.listener = listener2;
        this.horizontal = false;
    }

    /**
     * Pass true for the horizontal layout with focus scaling and a first-item margin.
     */
    public MovieAdapter(List<Movie> movies2, LinearLayoutManager layoutManager2, View.OnClickListener listener2, boolean horizontal2) {
        this.movies = movies2;
        this.layoutManager = layoutManager2;
        this.listener = listener2;
        this.horizontal = horizontal2;
    }
}
