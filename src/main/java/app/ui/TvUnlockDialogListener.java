/*
 * Handles the OK button of the channel-unlock dialog. It reads the unlockPassword field from the
 * dialog's root view and compares it with the activity's lockPassword. On a match it turns the
 * category lock off and replays currentChannel. The dialog closes either way.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import live.onlyp.hypersonic.TVPlayerActivity;
import live.onlyp.zpsty.R;

// ── TvUnlockDialogListener ────────────────────────────────────────────────────
// OK button in the password dialog. Reads the entered text, compares it to
// TVPlayerActivity.lockPassword, and if it matches turns the category lock off and plays
// the current channel. The dialog is dismissed either way.

public final class TvUnlockDialogListener implements DialogInterface.OnClickListener {
    public final TVPlayerActivity activity;
    public final View rootView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TVPlayerActivity activity = this.activity;
        View rootView = this.rootView;
        // An exact, case-sensitive match. If lockPassword is null, equals returns false, so
        // nothing unlocks.
        if (((EditText) rootView.findViewById(R.id.unlockPassword)).getText().toString().equals(activity.lockPassword)) {
            // The flag belongs to the activity, so it stays off for later channels until other
            // code sets it again.
            activity.categoryLockEnabled = false;
            activity.playChannel(activity.currentChannel);
        }
        // dismiss, not cancel, so no cancel listener runs. A wrong password just closes the dialog
        // with no message.
        dialogInterface.dismiss();
    }

    public TvUnlockDialogListener(TVPlayerActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
