/*
 * Dialog button handler that ends the ExoPlayerActivity it was given. The button index is ignored,
 * so any button wired to it closes the player screen.
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.ExoPlayerActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ExoPlayerActivity activity;

    public FinishActivityListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
