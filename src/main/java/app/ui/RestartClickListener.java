package app.ui;

import android.app.Activity;
import android.view.View;

import live.onlyp.hypersonic.LoadingActivity;

public final class RestartClickListener implements View.OnClickListener {
    public final LoadingActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;

        activity.startActivity(activity.getIntent().setFlags(268468224));
        activity.finish();
    }

    public RestartClickListener(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
