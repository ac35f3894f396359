/*
 * Checkbox listener that stores a series category's lock state: checking inserts a locked record
 * for the category id, unchecking looks up that record and deletes it. The database is reached
 * through the context of the holder's root view, and the adapter argument is not kept.
 */
package app.ui;

import android.widget.CompoundButton;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedSeriesCategory;
import live.onlyp.hypersonic.db.SeriesCategory;

public class LockCategoryListener implements CompoundButton.OnCheckedChangeListener {
    public final SeriesCategory category;
    public final SeriesCategoryAdapter.SeriesCategoryViewHolder holder;

    public LockCategoryListener(SeriesCategoryAdapter adapter, SeriesCategory seriesCategory, SeriesCategoryAdapter.SeriesCategoryViewHolder seriesCategoryViewHolder) {
        this.category = seriesCategory;
        this.holder = seriesCategoryViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any exception from insert, lookup or delete is caught and dropped, so the checkbox keeps
        // its new state whether or not the write succeeded.
        try {
            if (isChecked) {
                LockedSeriesCategory locked = new LockedSeriesCategory();
                locked.setCategoryId(this.category.getCategoryId());
                locked.setLocked(true);
                DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().insert(locked);
            } else {
                LockedSeriesCategory existing = DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().getOne(this.category.getCategoryId());
                DatabaseClient.getInstance(this.holder.rootView.getContext()).getAppDatabase().lockedSeriesCategoryDao().delete(existing);
            }
        } catch (Exception e) {
        }
    }
}
