/*
 * Lists movie categories from the local database in a RecyclerView, with a built-in "Favoritos"
 * entry inserted at position 0. When the layout contains the detail container (two-pane mode), the
 * first database category, at index 1, is opened right away in a MovieCategoryFragment. The
 * adapter holds the same list and two-pane flag. Every row shares one click listener, which can
 * get the row's category from the view tag. The search side button gets a MovieDetailOpener bound
 * to this activity.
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
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.zpsty.R;

import app.ui.MovieCategoryClickListener;
import app.ui.CategoryViewHolder;
import app.ui.MovieCategoryFragment;
import app.ui.MovieDetailOpener;

public class MovieCategoriesActivity extends AppCompatActivity {
    /**
     * Stays false unless the container is found. The adapter copies this value when it is built,
     * so it must be set before the adapter is created, as it is here.
     */
    public boolean HasDetailContainer;
    public List<MovieCategory> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_categories);
        // If the detail container view is present, the
        // activity is in two-pane mode.
        if (findViewById(R.id.movie_detail_container) != null) {
            HasDetailContainer = true;
        }

        //Search Button
        LinearLayout searchButton = findViewById(R.id.search_side_button);
        searchButton.setOnClickListener(new MovieDetailOpener(this));

        // Get a reference to the RecyclerView that will display the list of movie categories
        RecyclerView mRecyclerView = findViewById(R.id.movie_list);
        // The list is changed in place by add below, so the DAO must return a mutable list or add
        // throws UnsupportedOperationException.
        categories = DatabaseClient.getInstance(this).getAppDatabase().movieCategoryDao().getAllWithLockStatus();
        // Header entry with id and category id 0 that stands for favorites. Putting it at index 0
        // moves every database category down one place.
        MovieCategory favCatHeader = new MovieCategory();
        favCatHeader.setId(0);
        favCatHeader.setCategoryId(0);
        favCatHeader.setName("Favoritos");
        categories.add(0,favCatHeader);

        //Start first category on container layout
        if (!categories.isEmpty()) {
            // Needs at least one database category besides the header. For example, the header
            // plus 3 categories gives size 4, and get(1) is the first category from the database.
            // With only the header, no fragment is opened.
            if (categories.size() > 1) {
                MovieCategory firstCategory = categories.get(1);
                if (HasDetailContainer) {
                    Bundle arguments = new Bundle();
                    // The fragment reads the category id, name and lock flag back from these keys.
                    arguments.putInt(MovieCategoryFragment.KEY_CATEGORY_ID, firstCategory.getCategoryId());
                    arguments.putString(MovieCategoryFragment.KEY_CATEGORY_NAME, firstCategory.getName());
                    arguments.putBoolean(MovieCategoryFragment.KEY_LOCKED, firstCategory.isLocked());

                    MovieCategoryFragment fragment = new MovieCategoryFragment();
                    fragment.setArguments(arguments);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace swaps out any fragment already in the container instead of stacking
                    // a second one.
                    fragmentTransaction.replace(R.id.movie_detail_container, fragment);
                    fragmentTransaction.commit();

                }
            }
        }

        // The adapter gets the same list object, header included, so adapter positions match the
        // indexes of categories.
        mRecyclerView.setAdapter(new MovieCategoryAdapter(this, categories, HasDetailContainer));
    }

    /**
     * Adapter for the list of movie categories.
     */
    public static class MovieCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final MovieCategoriesActivity activity;
        public final List<MovieCategory> categories;
        public final boolean HasDetailContainer;
        /**
         * One listener serves all rows. It is built with the adapter, which gives it access to the
         * activity, the list and the two-pane flag.
         */
        public final View.OnClickListener itemClickListener = new MovieCategoryClickListener(this);

        public MovieCategoryAdapter(MovieCategoriesActivity activity, List<MovieCategory> categories, boolean HasDetailContainer) {
            this.categories = categories;
            this.activity = activity;
            this.HasDetailContainer = HasDetailContainer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets the RecyclerView add the row itself while still
            // using the parent's layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviecategories_itemlist, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((CategoryViewHolder) holder).categoryName.setText(categories.get(position).getName());
            // The tag carries the category object itself, so a click does not depend on the
            // holder's current position.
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
