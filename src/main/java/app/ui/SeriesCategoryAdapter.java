/*
 * Binds series categories to reusable rows that show the category name and a lock switch. Each
 * bind first resets the switch from the category's locked flag with no listener attached. It then
 * attaches a new checked-change listener and a row click listener for the current category. Rows
 * are inflated from categorieslock_itemlist, and all state that depends on the item is set again
 * in onBindViewHolder because RecyclerView reuses rows.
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

import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

public class SeriesCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder; the list must not be null, since
     * getItemCount calls size() on it.
     */
    public List<SeriesCategory> categories;

    public static class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public SwitchCompat lockSwitch;

        public SeriesCategoryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameText = (TextView) view.findViewById(R.id.categoryName);
            this.lockSwitch = (SwitchCompat) this.rootView.findViewById(R.id.categoryLockSwitch);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeriesCategoryViewHolder seriesCategoryViewHolder = (SeriesCategoryViewHolder) viewHolder;
        SeriesCategory seriesCategory = this.categories.get(position);
        seriesCategoryViewHolder.nameText.setText(seriesCategory.getName());
        // Detach the listener so setting the recycled state does not fire it
        seriesCategoryViewHolder.lockSwitch.setOnCheckedChangeListener(null);
        seriesCategoryViewHolder.lockSwitch.setChecked(seriesCategory.isLocked());
        // New listener objects capture this position's category and holder, replacing the ones
        // from the row's earlier use.
        seriesCategoryViewHolder.lockSwitch.setOnCheckedChangeListener(new LockCategoryListener(this, seriesCategory, seriesCategoryViewHolder));
        // A click anywhere on the row toggles the switch and writes the new lock state to the
        // database.
        seriesCategoryViewHolder.rootView.setOnClickListener(new SeriesCategoryLockClickListener(this, seriesCategoryViewHolder, seriesCategory));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorieslock_itemlist, viewGroup, false);
        // attachToRoot is false because RecyclerView attaches the row itself; the root must be a
        // LinearLayout for the cast.
        return new SeriesCategoryViewHolder(view);
    }

    public SeriesCategoryAdapter(List<SeriesCategory> list) {
        this.categories = list;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
