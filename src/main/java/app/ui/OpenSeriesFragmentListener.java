/*
 * Click listener that opens a series search inside the activity's detail pane. It builds a
 * SearchFragment whose type argument is "series" and replaces whatever occupies
 * movie_detail_container, without adding the change to the back stack.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.zpsty.R;

public final class OpenSeriesFragmentListener implements View.OnClickListener {
    public final SeriesCategoriesActivity activity;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        bundle.putString(SearchFragment.TYPE_KEY, "series");
        Fragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.movie_detail_container, fragment);
        // commit runs the transaction later on the main thread and throws if the activity has
        // already saved its state.
        transaction.commit();
    }

    public OpenSeriesFragmentListener(SeriesCategoriesActivity activity) {
        this.activity = activity;
    }
}
