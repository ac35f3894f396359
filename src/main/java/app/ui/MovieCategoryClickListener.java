/*
 * Opens a movie category when one of the adapter's rows is clicked. The row's view tag must hold
 * the MovieCategory. Its id, name and lock flag are passed on under the same three
 * MovieCategoryFragment keys. They go either as fragment arguments into the detail pane of the
 * current activity or as intent extras for a new MovieCategoryActivity. The adapter's
 * HasDetailContainer flag picks the path, so both paths must keep using the same keys.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.hypersonic.MovieCategoryActivity;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.zpsty.R;

public class MovieCategoryClickListener implements View.OnClickListener {
    public final MovieCategoriesActivity.MovieCategoryAdapter owner;

    @Override
    public void onClick(View view) {
        // A missing tag or one of another type makes this click fail with an exception.
        MovieCategory movieCategory = (MovieCategory)view.getTag();
        // Two-pane layout shows the category in place, otherwise a new activity opens
        if(owner.HasDetailContainer) {
            Bundle bundle = new Bundle();
            bundle.putInt(MovieCategoryFragment.ARG_CATEGORY_ID, movieCategory.getCategoryId());
            bundle.putString(MovieCategoryFragment.ARG_CATEGORY_NAME, movieCategory.getName());
            bundle.putBoolean(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
            Fragment movieCategoryFragment = new MovieCategoryFragment();
            movieCategoryFragment.setArguments(bundle);
            FragmentManager manager = owner.activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // replace removes any category fragment already in the pane, and because there is no
            // addToBackStack, Back does not return to it.
            transaction.replace(R.id.movie_detail_container, movieCategoryFragment);
            transaction.commit();
        }else {
            Context context = view.getContext();
            Intent intent = new Intent(context, MovieCategoryActivity.class);
            intent.putExtra(MovieCategoryFragment.ARG_CATEGORY_ID, movieCategory.getCategoryId());
            intent.putExtra(MovieCategoryFragment.ARG_CATEGORY_NAME, movieCategory.getName());
            intent.putExtra(MovieCategoryFragment.ARG_LOCKED, movieCategory.isLocked());
            context.startActivity(intent);
        }
    }

    public MovieCategoryClickListener(MovieCategoriesActivity.MovieCategoryAdapter movieCategoryAdapter) {
        owner = movieCategoryAdapter;
    }
}
