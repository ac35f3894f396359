/*
 * Search screen for movies or series, chosen by a type string read in onCreate from the arguments
 * under TYPE_KEY. onCreateView wires the text field so that Search, Done or Enter moves focus to
 * the button, and the button runs SearchClickListener. That listener fills movies or series and
 * attaches an adapter that uses one of the two click listeners here. Each click listener maps the
 * tapped row back to its list by adapter position and opens the matching detail activity with the
 * item's num.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import i.c.a.a;

import java.util.List;

import live.onlyp.hypersonic.MovieActivity;
import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.zpsty.R;

public class SearchFragment extends androidx.fragment.app.Fragment {
    /**
     * Argument key for the search type; "movie" selects movie search and any other value selects
     * series search.
     */
    public static final String TYPE_KEY = a.a(new byte[]{});

    public View rootView;

    /**
     * Stays null when the fragment is created without arguments.
     */
    public String searchType;

    public EditText searchInput;

    /**
     * Set by SearchClickListener and null before the first search; the click listeners index these
     * lists, so they must match the displayed adapter.
     */
    public List<Movie> movies;
    public List<Series> series;

    public final View.OnClickListener movieClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tag as the row's ViewHolder; its adapter position indexes the current
            // movies list.
            int itemPosition = ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
            Movie clickedMovie = movies.get(itemPosition);
            Intent intent = new Intent(getContext(), MovieActivity.class);
            intent.putExtra(MovieActivity.EXTRA_MOVIE_NUM, clickedMovie.getNum());
            startActivity(intent);
        }
    };

    public final View.OnClickListener seriesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemPosition = ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
            Series clickedSeries = series.get(itemPosition);
            Intent intent = new Intent(getContext(), SeriesActivity.class);
            intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, clickedSeries.getNum());
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.searchType = arguments.getString(SearchFragment.TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search, container, false);

        searchInput = this.rootView.findViewById(R.id.edittext_search);
        Button searchBtn = this.rootView.findViewById(R.id.button_search);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Accepts the IME Search or Done action, or a hardware Enter key-down; IME actions
                // arrive with a null event.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Shift+Enter returns false so the key passes on; otherwise focus only moves
                    // to the button, and the search runs when the button is pressed.
                    if (event == null || !event.isShiftPressed()) {
                        searchBtn.requestFocus();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        searchBtn.setOnClickListener(new SearchClickListener(this));

        return this.rootView;
    }

}
