/*
 * Click handler for a category-lock row. It flips the row's switch and copies the new state into
 * the locked movie categories table. Checked inserts a lock row for the category's categoryId,
 * unchecked loads the row stored for that id and deletes it. Any exception, including one from the
 * database, is caught and dropped.
 */
package app.ui;

import android.view.View;

import app.ui.CategoryLockAdapter.CategoryLockHolder;

import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.LockedMovieCategory;
import live.onlyp.hypersonic.db.MovieCategory;

public class MovieCategoryLockClickListener implements View.OnClickListener {
    public final CategoryLockHolder holder;
    public final MovieCategory category;

    public MovieCategoryLockClickListener(CategoryLockAdapter adapter, CategoryLockHolder holder, MovieCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.lockSwitch.setChecked(!holder.lockSwitch.isChecked());
            // The switch is read after the toggle, so the branch follows the new state and not the
            // state before the click.
            if (holder.lockSwitch.isChecked()) {
                LockedMovieCategory lockedCategory = new LockedMovieCategory();
                lockedCategory.setCategoryId(category.getCategoryId());
                lockedCategory.setLocked(true);
                DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().insert(lockedCategory);
            } else {
                LockedMovieCategory lockedCategory = DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().getOne(category.getCategoryId());
                DatabaseClient.getInstance(holder.rootView.getContext()).getAppDatabase().lockedMovieCategoryDao().delete(lockedCategory);
            }
        } catch (Exception ignored) {
        }
    }
}
