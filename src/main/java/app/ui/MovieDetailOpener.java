package app.ui;

import android.os.Bundle;
import android.view.View;

import h.l.b.a;

import live.onlyp.hypersonic.MovieCategoriesActivity;
import live.onlyp.zpsty.R;

// ── MovieDetailOpener ─────────────────────────────────────────────────────────
// Click listener for movie items. Replaces movie_detail_container with a new
// MovieDetailFragment whose arguments carry the type "movie".

public final class MovieDetailOpener implements View.OnClickListener {
    public final MovieCategoriesActivity activity;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailFragment.TYPE, "movie");
        h.l.b.w fragment = new MovieDetailFragment();
        fragment.t0(bundle);
        h.l.b.d1 fragmentManager = activity.j();
        a transaction = new a(fragmentManager);
        transaction.l(R.id.movie_detail_container, fragment);
        transaction.d();
    }

    public MovieDetailOpener(MovieCategoriesActivity activity) { this.activity = activity; }
}
