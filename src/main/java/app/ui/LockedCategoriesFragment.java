/*
 * Fragment listing every series category with its lock status in a vertical list. onCreateView
 * inflates the locks layout, reads the categories through the series category DAO of the app
 * database, and hands that list to a SeriesCategoryAdapter on the layout's RecyclerView with a
 * LinearLayoutManager.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

public class LockedCategoriesFragment extends Fragment {

    /**
     * Holds the inflated layout once onCreateView has run; it stays null before that.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_locks, container, false);

        // The query runs synchronously while the view is built, so the list shows the database as
        // it was at that moment; later changes appear only when the view is created again or the
        // adapter is updated.
        List<SeriesCategory> categories = DatabaseClient.getInstance(rootView.getContext()).getAppDatabase().seriesCategoryDao().getAllWithLockStatus();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.categoriesLockRecyclerView);
        // A LinearLayoutManager with the default orientation, so rows stack vertically.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter recyclerViewAdapter = new SeriesCategoryAdapter(categories);
        recyclerView.setAdapter(recyclerViewAdapter);

        return rootView;
    }
}
