/*
 * Binds a list of channel categories to RecyclerView rows, each showing the category name and a
 * lock switch. onCreateViewHolder inflates the row layout and wraps it in a CategoryViewHolder
 * that caches the name view and the switch. onBindViewHolder fills those views from the category
 * at the given position and attaches a lock listener to the switch and a click listener to the
 * whole row. The constructor stores the given list itself, so the item count and bound data follow
 * whatever that list holds.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.zpsty.R;

/**
 * Maintains a collection of categories and provides lock toggles for each category.
 */
public class ChannelCategoryLockAdapter extends RecyclerView.Adapter {

    public List<ChannelCategory> categories;

    public ChannelCategoryLockAdapter(List<ChannelCategory> categories) {
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categorieslock_itemlist, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder cHolder = (CategoryViewHolder) holder;
        ChannelCategory category = categories.get(position);
        cHolder.nameView.setText(category.getName());
        // clear previous listener to avoid side effects
        cHolder.lockSwitch.setOnCheckedChangeListener(null);
        // The checked state is restored while no listener is attached, so loading this category's
        // state into a recycled row cannot fire the listener left from the row's previous
        // category.
        cHolder.lockSwitch.setChecked(category.isLocked());
        // set listener for lock state changes
        cHolder.lockSwitch.setOnCheckedChangeListener(new CategoryLockListener(this, category, cHolder));

        // set click listener on the container
        cHolder.itemView.setOnClickListener(new CategorySwitchListener(this, cHolder, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public SwitchCompat lockSwitch;
        public View itemView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.categoryName);
            lockSwitch = itemView.findViewById(R.id.categoryLockSwitch);
        }

    }
}
