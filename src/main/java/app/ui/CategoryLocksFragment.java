/*
 * Shows every channel category with its lock status in a vertical RecyclerView, using
 * ChannelCategoryLockAdapter. The categories are read once from the database when the view is
 * built, so the list shows the state at that moment.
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

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.zpsty.R;

public class CategoryLocksFragment extends Fragment {
    /**
     * Set in onCreateView to the inflated layout, so it is null before the view exists.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_locks, viewGroup, false);
        this.rootView = view;
        // This query runs on the UI thread while the view is being built.
        List<ChannelCategory> allWithLockStatus = DatabaseClient.getInstance(view.getContext()).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
        RecyclerView recyclerView = this.rootView.findViewById(R.id.categoriesLockRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        recyclerView.setAdapter(new ChannelCategoryLockAdapter(allWithLockStatus));
        return this.rootView;
    }
}
