/*
 * Click listener that relaunches LoadingActivity with its own intent in a fresh task, clearing the
 * old task, and then finishes the current instance.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import live.onlyp.hypersonic.LoadingActivity;

public final class RestartClickListener implements View.OnClickListener {
    public final LoadingActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;

        // setFlags replaces any flags already on the intent rather than adding to them.
        activity.startActivity(activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public RestartClickListener(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
