/*
 * Shows one grid of series, either the favorites or a single category, and puts a password overlay
 * over locked categories. onCreateView reads the lock password from preferences and wires the
 * unlock button. Only when the arguments carry the type, name and locked keys does it load the
 * list from Room and bind it to a five-column SeriesAdapter. Tapping a tile opens SeriesActivity
 * for that series. The unlock button opens a password dialog whose OK handler receives this
 * fragment and the dialog layout.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.c.a.a;

import java.util.List;

import live.onlyp.hypersonic.SeriesActivity;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.Series;
import live.onlyp.zpsty.R;

public class SeriesCategoryFragment extends Fragment {

  public static final String ARG_CATEGORY_TYPE = a.a(new byte[]{});
  public static final String ARG_CATEGORY_NAME = a.a(new byte[]{});
  public static final String ARG_LOCKED = a.a(new byte[]{});
  /**
   * Falls back to the lock_password string resource when no password is stored, and is read again
   * each time the view is created.
   */
  public String lockPassword;
  /**
   * The same list is given to the adapter and indexed by itemClickListener, so adapter positions
   * map straight onto it.
   */
  public List<Series> seriesList;
  public boolean locked;
  public View lockedOverlay;
  public Button unlockButton;

  public SeriesCategoryFragment() {
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.movie_category, container, false);
    this.lockPassword = rootView.getContext().getSharedPreferences(a.a(new byte[]{}), 0).getString(a.a(new byte[]{}), this.getResources().getString(R.string.lock_password));
    this.lockedOverlay = rootView.findViewById(R.id.lockedOverlay);
    this.unlockButton = (Button) rootView.findViewById(R.id.unlockCategoryButton);
    this.unlockButton.setOnClickListener(this::unlockCategories);
    // Without all three arguments, the view is returned with no list attached and seriesList stays
    // null.
    if (this.getArguments() != null && this.getArguments().containsKey(ARG_CATEGORY_TYPE) && this.getArguments().containsKey(ARG_CATEGORY_NAME) && this.getArguments().containsKey(ARG_LOCKED)) {
      SeriesAdapter seriesAdapter;
      RecyclerView recyclerView;
      GridLayoutManager gridLayoutManager;
      View.OnClickListener onClickListener;
      // category type 0 lists the favorite series
      if (this.getArguments().getInt(ARG_CATEGORY_TYPE) == 0) {
        ((TextView) rootView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(ARG_CATEGORY_NAME));
        this.seriesList = DatabaseClient.getInstance(this.getContext()).getAppDatabase().favoriteSeriesDao().getAllWithData();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.moviesList);
        gridLayoutManager = new GridLayoutManager(this.getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        onClickListener = this.itemClickListener;
        seriesAdapter = new SeriesAdapter(this.seriesList, gridLayoutManager, onClickListener);
        recyclerView.setAdapter(seriesAdapter);
      } else {
        // Only regular categories use the locked flag. When it is set, the overlay is shown and
        // the unlock button takes focus.
        this.locked = this.getArguments().getBoolean(ARG_LOCKED);
        if (this.locked) {
          this.lockedOverlay.setVisibility(View.VISIBLE);
          this.unlockButton.requestFocus();
        }

        ((TextView) rootView.findViewById(R.id.categoryName)).setText(this.getArguments().getString(ARG_CATEGORY_NAME));
        // The category type argument also serves as the category id for the query, so type 12
        // loads the series of category 12.
        this.seriesList = DatabaseClient.getInstance(this.getContext()).getAppDatabase().seriesDao().getFromCategory(this.getArguments().getInt(ARG_CATEGORY_TYPE));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.moviesList);
        gridLayoutManager = new GridLayoutManager(this.getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        onClickListener = this.itemClickListener;
        seriesAdapter = new SeriesAdapter(this.seriesList, gridLayoutManager, onClickListener);
        recyclerView.setAdapter(seriesAdapter);
      }
    }

    return rootView;
  }

  /**
   * As a field initializer, this is already set by the time onCreateView hands it to the adapter.
   * It expects the tapped view's tag to be its RecyclerView.ViewHolder and passes that series' num
   * to SeriesActivity.
   */
  public View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

      Series series = seriesList.get(position);
      Intent intent = new Intent(getContext(), SeriesActivity.class);
      intent.putExtra(SeriesActivity.EXTRA_SERIES_NUM, series.getNum());
      startActivity(intent);
    }
  };

  public void unlockCategories(final View view) {

    AlertDialog.Builder passwordDialog = new AlertDialog.Builder(view.getContext());
    passwordDialog.setTitle(a.a(new byte[]{}));
    final View layout = this.getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
    passwordDialog.setView(layout);
    passwordDialog.setPositiveButton(android.R.string.ok, new UnlockPasswordDialogListener(this, layout));
    passwordDialog.setNegativeButton(android.R.string.cancel, CancelDialogListener2.INSTANCE);
    final AlertDialog alert = passwordDialog.show();
    // Cancel is made unfocusable, so focus cannot rest on it.
    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setFocusable(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
