/*
 * Handles row clicks in the series-category lock list by flipping the row's lock switch and
 * storing the new state in the locked-series-category table. Checking inserts a
 * LockedSeriesCategory for the category id with locked set to true. Unchecking looks up the stored
 * row by that id and deletes it. All database calls run directly inside onClick.
 */
package app.ui;

import android.view.View;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedSeriesCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

public class SeriesCategoryLockClickListener implements View.OnClickListener {
    public final SeriesCategoryAdapter.SeriesCategoryViewHolder holder;
    public final SeriesCategory category;

    public SeriesCategoryLockClickListener(SeriesCategoryAdapter seriesCategoryAdapter, SeriesCategoryAdapter.SeriesCategoryViewHolder seriesCategoryViewHolder, SeriesCategory seriesCategory) {
        this.holder = seriesCategoryViewHolder;
        this.category = seriesCategory;
    }

    @Override
    public void onClick(View view) {
        try {
            this.holder.lockSwitch.setChecked(!this.holder.lockSwitch.isChecked());
            // The switch is read again after toggling, so the branch follows the new state: a
            // switch that is now checked leads to an insert.
            if (this.holder.lockSwitch.isChecked()) {
                LockedSeriesCategory lockedSeriesCategory = new LockedSeriesCategory();
                lockedSeriesCategory.setCategoryId(this.category.getCategoryId());
                lockedSeriesCategory.setLocked(true);
                DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().insert(lockedSeriesCategory);
                return;
            }
            // getOne fetches the stored row for the category id, and its result is passed straight
            // to delete.
            DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().delete(DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().getOne(this.category.getCategoryId()));
        } catch (Exception e) {
        }
    }
}
