/*
 * Handles a click on a movie item by swapping a new SearchFragment into movie_detail_container.
 * The clicked view is never read, so every click opens the same fragment, whose only argument is
 * the type "movie".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.zpsty.R;

// ── MovieDetailOpener ─────────────────────────────────────────────────────────
// Click listener for movie items. Replaces movie_detail_container with a new
// SearchFragment whose arguments carry the type "movie".

public final class MovieDetailOpener implements View.OnClickListener {
    public final MovieCategoriesActivity activity;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(SearchFragment.TYPE_KEY, "movie");
        // A new fragment is made on every click, and replace removes whatever fragment the
        // container held.
        Fragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.movie_detail_container, fragment);
        // No addToBackStack call, so Back does not restore the previous pane. commit runs later on
        // the main thread and throws if called after the activity has saved its state.
        transaction.commit();
    }

    public MovieDetailOpener(MovieCategoriesActivity activity) { this.activity = activity; }
}
