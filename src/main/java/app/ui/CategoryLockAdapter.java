/*
 * RecyclerView adapter that lists movie categories, each row with a lock switch. A row shows the
 * category name and a switch set from isLocked. Switch changes go to MovieCategoryLockListener and
 * row clicks go to MovieCategoryLockClickListener, and each is handed this adapter, the row's
 * holder and its category. The same list reference is used for binding and for the item count.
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

import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.zpsty.R;

public class CategoryLockAdapter extends RecyclerView.Adapter {
    public List<MovieCategory> categories;

    public CategoryLockAdapter(List<MovieCategory> list) {
        this.categories = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryLockHolder((LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorieslock_itemlist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryLockHolder categoryLockHolder = (CategoryLockHolder) holder;
        MovieCategory movieCategory = this.categories.get(i);
        categoryLockHolder.categoryName.setText(movieCategory.getName());
        // The old listener is detached before setChecked. A recycled holder still carries the
        // listener of its previous category, and setChecked would otherwise fire it and change the
        // wrong category.
        categoryLockHolder.lockSwitch.setOnCheckedChangeListener(null);
        categoryLockHolder.lockSwitch.setChecked(movieCategory.isLocked());
        // A fresh listener on every bind ties the switch to the category this holder now shows.
        categoryLockHolder.lockSwitch.setOnCheckedChangeListener(new MovieCategoryLockListener(this, movieCategory, categoryLockHolder));
        // Clicks on the whole row get their own listener, so the row reacts even when the switch
        // itself is not the focused view.
        categoryLockHolder.rootView.setOnClickListener(new MovieCategoryLockClickListener(this, categoryLockHolder, movieCategory));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * Looks up the row's root, name and switch views once per inflated row, so binding needs no
     * further lookups.
     */
    public static class CategoryLockHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView categoryName;
        public SwitchCompat lockSwitch;

        public CategoryLockHolder(View view) {
            super(view);
            this.rootView = view;
            this.categoryName = (TextView) this.rootView.findViewById(R.id.categoryName);
            this.lockSwitch = (SwitchCompat) this.rootView.findViewById(R.id.categoryLockSwitch);
        }
    }
}
