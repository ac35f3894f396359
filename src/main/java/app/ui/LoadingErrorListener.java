package app.ui;

import java.util.Objects;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingErrorListener implements i.b.b.v.a {
    public final LoadingActivity activity;

    @Override
    public final void a(i.b.b.y yVar) {
        final LoadingActivity loadingActivity = this.activity;

        Objects.requireNonNull(loadingActivity);
        int statusCode = yVar.a.a;

        if (statusCode == 404 || statusCode == 400) {
            loadingActivity.startActivity(loadingActivity.getIntent().setFlags(268468224));
            loadingActivity.finish();
        }

        }

    public LoadingErrorListener(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
