package app.ui;

import android.os.Bundle;
import android.view.View;

import h.l.b.a;

import java.util.Objects;

import live.onlyp.hypersonic.SeriesCategoriesActivity;
import live.onlyp.zpsty.R;

public final class OpenSeriesFragmentListener implements View.OnClickListener {
    public final SeriesCategoriesActivity activity;

    @Override
    public final void onClick(View view) {
        h.l.b.a0 activity = this.activity;
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        bundle.putString(ContentTypeFragment.ARG_CONTENT_TYPE, "series");
        h.l.b.w fragment = new ContentTypeFragment();
        fragment.t0(bundle);
        h.l.b.d1 fragmentManager = activity.j();
        a transaction = new a(fragmentManager);
        transaction.l(R.id.movie_detail_container, fragment);
        transaction.d();
    }

    public OpenSeriesFragmentListener(SeriesCategoriesActivity activity) {
        this.activity = activity;
    }
}
