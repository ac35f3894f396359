/*
 * Click listener for series category rows that opens the clicked category either in the activity's
 * detail pane or in its own activity. The category comes from the clicked view's tag, so each row
 * must carry a SeriesCategory tag. When the owner adapter reports a detail container, a
 * SeriesCategoryFragment with the id, name and lock flag replaces the container's content;
 * otherwise the same three values go as intent extras to SeriesCategoryActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.hypersonic.SeriesCategoryActivity;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

public class SeriesCategoryClickListener implements View.OnClickListener {
    public final SeriesCategoriesActivity.SeriesCategoryAdapter owner;

    public SeriesCategoryClickListener(SeriesCategoriesActivity.SeriesCategoryAdapter outerClass) {
        this.owner = outerClass;
    }

    @Override
    public void onClick(View view) {
        // A tag of another type throws ClassCastException, and a null tag fails at getCategoryId.
        SeriesCategory category = (SeriesCategory) view.getTag();
        if (this.owner.HasDetailContainer) {
            Bundle bundle = new Bundle();
            bundle.putInt(SeriesCategoryFragment.ARG_CATEGORY_TYPE, category.getCategoryId());
            bundle.putString(SeriesCategoryFragment.ARG_CATEGORY_NAME, category.getName());
            bundle.putBoolean(SeriesCategoryFragment.ARG_LOCKED, category.isLocked());
            SeriesCategoryFragment fragment = new SeriesCategoryFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = this.owner.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.movie_detail_container, fragment);
            transaction.commit();
            // Returning here keeps the two-pane path from also starting the activity.
            return;
        }
        Context context = view.getContext();
        // Extras use the fragment's argument keys, so both paths carry the same three values under
        // the same names.
        Intent intent = new Intent(context, SeriesCategoryActivity.class);
        intent.putExtra(SeriesCategoryFragment.ARG_CATEGORY_TYPE, category.getCategoryId());
        intent.putExtra(SeriesCategoryFragment.ARG_CATEGORY_NAME, category.getName());
        intent.putExtra(SeriesCategoryFragment.ARG_LOCKED, category.isLocked());
        context.startActivity(intent);
    }
}
