/*
 * Runs a search when the search button is clicked. It reads the input text and queries movies or
 * series in the database, depending on the fragment's searchType. It stores the result list on the
 * fragment and attaches a new 4-column grid adapter to the moviesList view. The fragment's row
 * click listeners index those stored lists, so the list and the adapter must come from the same
 * query, as they do here.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.zpsty.R;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;

        Editable text = searchFragment.searchInput.getText();
        Objects.requireNonNull(text);

        String searchStr = text.toString();
        // Any type other than "movie" searches series; both result kinds are shown in the same
        // moviesList view.
        if (searchFragment.searchType.equals("movie")) {
            // The query runs on the click's thread, and its result replaces the fragment's list
            // before the adapter is built.
            searchFragment.movies = DatabaseClient.getInstance(searchFragment.getContext()).getAppDatabase().movieDao().search(searchStr);
            RecyclerView moviesDisplay = searchFragment.rootView.findViewById(R.id.moviesList);
            GridLayoutManager moviesLayout = new GridLayoutManager(searchFragment.getContext(), 4);
            moviesDisplay.setLayoutManager(moviesLayout);
            RecyclerView.Adapter moviesAdapter = new MovieAdapter(searchFragment.movies, moviesLayout, searchFragment.movieClickListener);
            moviesDisplay.setAdapter(moviesAdapter);
        } else {
            searchFragment.series = DatabaseClient.getInstance(searchFragment.getContext()).getAppDatabase().seriesDao().search(searchStr);
            RecyclerView seriesList = searchFragment.rootView.findViewById(R.id.moviesList);
            GridLayoutManager seriesLayout = new GridLayoutManager(searchFragment.getContext(), 4);
            seriesList.setLayoutManager(seriesLayout);
            RecyclerView.Adapter seriesAdapter = new SeriesAdapter(searchFragment.series, seriesLayout, searchFragment.seriesClickListener);
            seriesList.setAdapter(seriesAdapter);
        }

        ((InputMethodManager) searchFragment.rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        searchFragment.rootView.clearFocus();
    }


    public SearchClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
