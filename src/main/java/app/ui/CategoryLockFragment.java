/*
 * Shows every movie category and its lock state in a vertical list backed by CategoryLockAdapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.zpsty.R;

public class CategoryLockFragment extends Fragment {
    public View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_locks, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.categoriesLockRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        // The categories are read from the database on the calling thread while the view is built.
        // This fragment does not reload them later, so the list shows the lock state as it was at
        // creation.
        recyclerView.setAdapter(new CategoryLockAdapter(DatabaseClient.getInstance(this.rootView.getContext()).getAppDatabase().movieCategoryDao().getAllWithLockStatus()));
        return this.rootView;
    }
}
