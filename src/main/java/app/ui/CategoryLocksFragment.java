package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.zpsty.R;

public class CategoryLocksFragment extends h.l.b.w {
    public View rootView;

    @Override
    public void L(Bundle bundle) {
        super.L(bundle);
    }

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_locks, viewGroup, false);
        this.rootView = view;
        List<ChannelCategory> allWithLockStatus = DatabaseClient.getInstance(view.getContext()).getAppDatabase().channelCategoryDao().getAllWithLockStatus();
        RecyclerView recyclerView = this.rootView.findViewById(R.id.categoriesLockRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        recyclerView.setAdapter(new CategoryLockAdapter2(allWithLockStatus));
        return this.rootView;
    }
}
