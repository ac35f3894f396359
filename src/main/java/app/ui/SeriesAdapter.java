/*
 * Binds a list of series to poster cards, laid out as a vertical list or a horizontal row
 * depending on the horizontal flag. onCreateViewHolder picks the matching card layout. Each
 * SeriesViewHolder attaches the adapter's shared click listener and, in horizontal rows, a
 * FocusAnimationListener that uses the adapter's layoutManager to scroll and scales the card.
 * onBindViewHolder records the position in the holder, fills in the title, rating and cover,
 * focuses the first vertical item and indents the first horizontal one.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import live.onlyp.hypersonic.db.Series;
import live.onlyp.zpsty.R;

public class SeriesAdapter extends RecyclerView.Adapter {

    public List<Series> series;
    public LinearLayoutManager layoutManager;
    public View.OnClickListener clickListener;
    /**
     * Stays false when the three-argument constructor is used, which gives the vertical layout.
     */
    public boolean horizontal;

    public SeriesAdapter(List<Series> series, LinearLayoutManager layoutManager, View.OnClickListener clickListener) {
        this.series = series;
        this.layoutManager = layoutManager;
        this.clickListener = clickListener;
    }

    public SeriesAdapter(List<Series> series, LinearLayoutManager layoutManager, View.OnClickListener clickListener, boolean horizontal) {
        this.series = series;
        this.layoutManager = layoutManager;
        this.clickListener = clickListener;
        this.horizontal = horizontal;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (horizontal) {
            view = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_itemlist_horizontal, parent, false);
        } else {
            view = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_itemlist, parent, false);
        }

        return new SeriesViewHolder(view);
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        SeriesViewHolder holder = (SeriesViewHolder) vHolder;
        // FocusAnimationListener reads this to scroll the focused card into place, so it has to be
        // refreshed on every bind.
        holder.position = position;

        holder.titleView.setText(series.get(position).getName());
        // The stored rating is doubled for display, for example 3.5 shows as "7.0" via
        // Float.toString.
        holder.ratingView.setText(Float.toString(series.get(position).getRating() * 2)); // 2x 5 = 10

        // Covers that are null, empty or made only of spaces get no load; an exception from
        // Picasso is swallowed so the rest of the binding still runs.
        if (series.get(position).getCover() != null && !series.get(position).getCover().replaceAll(" ", "").equals("")) {
            try {
                RequestCreator requestCreator = Picasso.get().load(series.get(position).getCover());
                requestCreator.placeholder(R.drawable.cover_placeholder);
                requestCreator.into(holder.coverView, null);
            } catch (Exception ignored) {}
        }

        // first element in vertical list - request focus
        if (!horizontal && position == 0) {
            holder.itemView.requestFocus();
        }

        // first element in hor list - add margin
        if (horizontal && position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the first horizontal card gets the 20 pixel left margin; setting the params
            // again makes the changed margin take effect.
            layoutParams.leftMargin = 20;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * Series Holder
     */
    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public View itemView;
        public TextView titleView;
        public TextView ratingView;
        public ImageView coverView;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setTag(this);
            // The adapter's clickListener is read when the holder is created, so changing that
            // field later only affects holders created afterwards.
            itemView.setOnClickListener(clickListener);

            titleView = itemView.findViewById(R.id.movieName);
            ratingView = itemView.findViewById(R.id.movieGrade);
            coverView = itemView.findViewById(R.id.movieCover);
            // Clipping to the outline cuts the cover image to the view's outline shape instead of
            // its full rectangular bounds.
            coverView.setClipToOutline(true);

            // The inner holder reads the adapter's horizontal flag, so the flag must already be
            // set when holders are created.
            if (horizontal) {
                itemView.setOnFocusChangeListener(new FocusAnimationListener(this, SeriesAdapter.this));
            }
        }
    }
}
