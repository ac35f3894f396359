/*
 * Shows one movie category as a five-column poster grid, built from the fragment's arguments. A
 * category id of 0 loads the favorite movies. Any other id loads that category's movies and, when
 * the locked argument is true, covers the grid with an overlay whose button asks for a password.
 * Preferences supply the unlock password, with a string resource as the default, and a flag that
 * reverses the list order. Tapping a poster opens MovieActivity for that movie.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.c.a.a;

import java.util.Collections;
import java.util.List;

import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.zpsty.R;

public class MovieCategoryFragment extends androidx.fragment.app.Fragment {
    /**
     * All three argument keys must be present, or onCreateView sets no title and no grid and
     * movies stays null.
     */
    public static final String KEY_CATEGORY_ID = a.a(new byte[]{});
    public static final String KEY_CATEGORY_NAME = a.a(new byte[]{});
    public static final String KEY_LOCKED = a.a(new byte[]{});
    // the names the category click puts the arguments under
    public static final String ARG_CATEGORY_ID = KEY_CATEGORY_ID;
    public static final String ARG_CATEGORY_NAME = KEY_CATEGORY_NAME;
    public static final String ARG_LOCKED = KEY_LOCKED;
    /**
     * Set from the arguments only for ordinary categories; it stays false for the favorites view.
     */
    public boolean locked;
    public View lockedOverlay;
    public List<Movie> movies;
    /**
     * The password the unlock dialog is checked against, read from preferences in onCreateView.
     */
    public String password;
    public Button unlockButton;
    /**
     * Relies on each item view carrying its ViewHolder as its tag. The adapter position indexes
     * the same list object the adapter shows, so reversing that list before it is handed over
     * keeps the two aligned.
     */
    public View.OnClickListener movieClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MovieCategoryFragment.this.getContext(), MovieActivity.class);
            intent.putExtra(MovieActivity.EXTRA_MOVIE_NUM, MovieCategoryFragment.this.movies.get(((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition()).getNum());
            MovieCategoryFragment.this.startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.movie_category, viewGroup, false);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = inflate.getContext().getSharedPreferences(a.a(new byte[]{}), 0);
        this.password = sharedPreferences.getString(a.a(new byte[]{}), getResources().getString(R.string.lock_password));
        // When true, the loaded list is reversed in place before display, so [A, B, C] shows as C,
        // B, A.
        boolean z = sharedPreferences.getBoolean(a.a(new byte[]{}), false);
        this.lockedOverlay = inflate.findViewById(R.id.lockedOverlay);
        this.unlockButton = (Button) inflate.findViewById(R.id.unlockCategoryButton);
        this.unlockButton.setOnClickListener(this::unlockCategories);
        if (getArguments() != null && getArguments().containsKey(KEY_CATEGORY_ID) && getArguments().containsKey(KEY_CATEGORY_NAME) && getArguments().containsKey(KEY_LOCKED)) {
            // Id 0 is the favorites category. It ignores the locked argument and reads the
            // favorites together with their movie data.
            if (getArguments().getInt(KEY_CATEGORY_ID) == 0) {
                ((TextView) inflate.findViewById(R.id.categoryName)).setText(getArguments().getString(KEY_CATEGORY_NAME));
                this.movies = DatabaseClient.getInstance(getContext()).getAppDatabase().favoriteMovieDao().getAllWithData();
                if (z) {
                    Collections.reverse(this.movies);
                }
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.moviesList);
                // Both branches build the grid the same way. The GridLayoutManager is also handed
                // to the adapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(new MovieAdapter(this.movies, gridLayoutManager, this.movieClickListener));
            } else {
                this.locked = getArguments().getBoolean(KEY_LOCKED);
                if (this.locked) {
                    // The grid is still filled beneath the overlay, and the unlock button takes
                    // focus.
                    this.lockedOverlay.setVisibility(View.VISIBLE);
                    this.unlockButton.requestFocus();
                }
                ((TextView) inflate.findViewById(R.id.categoryName)).setText(getArguments().getString(KEY_CATEGORY_NAME));
                this.movies = DatabaseClient.getInstance(getContext()).getAppDatabase().movieDao().getFromCategory(getArguments().getInt(KEY_CATEGORY_ID));
                if (z) {
                    Collections.reverse(this.movies);
                }
                RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.moviesList);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 5);
                recyclerView2.setLayoutManager(gridLayoutManager2);
                recyclerView2.setAdapter(new MovieAdapter(this.movies, gridLayoutManager2, this.movieClickListener));
            }
        }
        return inflate;
    }

    /**
     * Opened by the unlock button. The dialog inflates its own password view, and
     * UnlockDialogListener receives that view along with this fragment.
     */
    public void unlockCategories(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(a.a(new byte[]{}));
        View inflate = getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
        builder.setView(inflate);
        builder.setPositiveButton(android.R.string.ok, new UnlockDialogListener(this, inflate));
        builder.setNegativeButton(android.R.string.cancel, CancelDialogListener.instance);
        // The dialog's buttons exist only after show() returns, so Cancel is made non-focusable
        // only after that point.
        builder.show().getButton(AlertDialog.BUTTON_NEGATIVE).setFocusable(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
