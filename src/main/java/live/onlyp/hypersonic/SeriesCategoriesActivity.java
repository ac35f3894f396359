/*
 * Lists series categories from the local database in a RecyclerView, with a built-in "Favoritos"
 * entry at position 0. It reuses the movie categories layout and its view ids. In two-pane mode,
 * when the detail container exists, the first database category, at index 1, is opened right away
 * in a SeriesCategoryFragment. The adapter shares the list and the two-pane flag, and all rows use
 * one SeriesCategoryClickListener that can read the row's category from the view tag. The search
 * side button gets an OpenSeriesFragmentListener bound to this activity.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

import app.ui.SeriesCategoryFragment;
import app.ui.OpenSeriesFragmentListener;
import app.ui.SeriesCategoryClickListener;
import media.app.ui.SeriesCategoryViewHolder;

public class SeriesCategoriesActivity extends AppCompatActivity {
    /**
     * Stays false unless the container is found. The adapter copies this value at construction, so
     * it must be set before the adapter is built.
     */
    public boolean HasDetailContainer;
    public List<SeriesCategory> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout is why the container and list ids below carry movie names.
        setContentView(R.layout.activity_movie_categories);
        // If the detail container view is present, the
        // activity is in two-pane mode.
        if (findViewById(R.id.movie_detail_container) != null) {
            HasDetailContainer = true;
        }

        //Search Button
        LinearLayout searchButton = findViewById(R.id.search_side_button);
        searchButton.setOnClickListener(new OpenSeriesFragmentListener(this));

        // Get a reference to the RecyclerView that will display the list of series categories
        RecyclerView mRecyclerView = findViewById(R.id.movie_list);
        // The list is changed in place by add below, so the DAO must return a mutable list or add
        // throws UnsupportedOperationException.
        categories = DatabaseClient.getInstance(this).getAppDatabase().seriesCategoryDao().getAllWithLockStatus();
        // Header entry with id and category id 0 that stands for favorites. Inserting it at index
        // 0 moves every database category down one place.
        SeriesCategory favCatHeader = new SeriesCategory();
        favCatHeader.setId(0);
        favCatHeader.setCategoryId(0);
        favCatHeader.setName("Favoritos");
        categories.add(0,favCatHeader);

        //Start first category on container layout
        if (!categories.isEmpty()) {
            // Needs at least one database category besides the header. For example, the header
            // plus 2 categories gives size 3, and get(1) is the first category from the database.
            // With only the header, no fragment opens.
            if (categories.size() > 1) {
                SeriesCategory firstCategory = categories.get(1);
                if (HasDetailContainer) {
                    Bundle arguments = new Bundle();
                    // The category id is stored under ARG_CATEGORY_TYPE, the key the fragment
                    // reads it from. Name and lock flag follow under their own keys.
                    arguments.putInt(SeriesCategoryFragment.ARG_CATEGORY_TYPE,
                            firstCategory.getCategoryId());
                    arguments.putString(SeriesCategoryFragment.ARG_CATEGORY_NAME,
                            firstCategory.getName());
                    arguments.putBoolean(SeriesCategoryFragment.ARG_LOCKED,
                            firstCategory.isLocked());
                    SeriesCategoryFragment fragment = new SeriesCategoryFragment();
                    fragment.setArguments(arguments);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace swaps out any fragment already in the container instead of stacking
                    // another one.
                    fragmentTransaction.replace(R.id.movie_detail_container, fragment);
                    fragmentTransaction.commit();
                }
            }
        }

        // The adapter holds the same list object, header included, so its positions match the
        // indexes of categories.
        mRecyclerView.setAdapter(new SeriesCategoryAdapter(this, categories, HasDetailContainer));
    }

    /**
     * Adapter for the list of series categories.
     */
    public static class SeriesCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SeriesCategoriesActivity activity;
        public final List<SeriesCategory> categories;
        public final boolean HasDetailContainer;
        /**
         * One listener serves every row. It is built with the adapter, so it can reach the
         * activity, the list and the two-pane flag.
         */
        public final View.OnClickListener itemClickListener = new SeriesCategoryClickListener(this);

        public SeriesCategoryAdapter(SeriesCategoriesActivity activity, List<SeriesCategory> categories, boolean HasDetailContainer) {
            this.categories = categories;
            this.activity = activity;
            this.HasDetailContainer = HasDetailContainer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the movie category list. Passing false for attachToRoot
            // lets the RecyclerView attach the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviecategories_itemlist, parent, false);
            return new SeriesCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((SeriesCategoryViewHolder) holder).titleView.setText(categories.get(position).getName());
            // The tag carries the category object, so a click does not depend on the holder's
            // current position.
            holder.itemView.setTag(categories.get(position));
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            // The count includes the favorites header.
            return categories.size();
        }

    }
}
