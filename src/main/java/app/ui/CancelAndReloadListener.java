/*
 * Dialog button handler that cancels the clicked dialog and then calls verifyServiceIntegrity on
 * the LoadingActivity it was built with.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.Objects;

import live.onlyp.hypersonic.LoadingActivity;

public final class CancelAndReloadListener implements DialogInterface.OnClickListener {
    public final LoadingActivity activity;

    @Override
    public final void onClick(DialogInterface di, int which) {
        LoadingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Cancelling first takes this dialog off screen before the integrity check starts again.
        di.cancel();
        activity.verifyServiceIntegrity();
    }

    public CancelAndReloadListener(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
