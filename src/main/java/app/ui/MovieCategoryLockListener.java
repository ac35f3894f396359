/*
 * Checked-change listener that keeps the locked movie categories table in line with a category's
 * switch. Turning it on inserts a LockedMovieCategory for the categoryId with locked set to true.
 * Turning it off fetches the stored row by that id and deletes it. Exceptions are caught and
 * dropped, and the switch keeps the state the user chose.
 */
package app.ui;

import android.widget.CompoundButton;

import app.ui.CategoryLockAdapter.CategoryLockHolder;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedMovieCategory;
import live.onlyp.hypersonic.db.MovieCategory;

public class MovieCategoryLockListener implements CompoundButton.OnCheckedChangeListener {
    public final MovieCategory category;
    public final CategoryLockHolder holder;

    public MovieCategoryLockListener(CategoryLockAdapter adapter, MovieCategory category, CategoryLockHolder holder) {
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                LockedMovieCategory lockedCategory = new LockedMovieCategory();
                lockedCategory.setCategoryId(category.getCategoryId());
                lockedCategory.setLocked(true);
                DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().insert(lockedCategory);
            } else {
                // The delete goes through the row returned by getOne, so it removes the entry
                // stored under this categoryId.
                LockedMovieCategory lockedCategory = DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().getOne(category.getCategoryId());
                DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().delete(lockedCategory);
            }
        } catch (Exception ignored) {
        }
    }
}
