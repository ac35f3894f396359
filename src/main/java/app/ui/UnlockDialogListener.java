/*
 * Handles the OK button of the category-unlock dialog. It reads the unlockPassword field from the
 * dialog's root view and compares it with the fragment's password. On a match it clears the locked
 * flag and hides the overlay. The dialog closes either way.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import live.onlyp.zpsty.R;

// ── UnlockDialogListener ──────────────────────────────────────────────────────
// OK button in the password dialog. Reads the entered text, compares it to
// MovieCategoryFragment.password, and if it matches clears the locked flag and
// hides lockedOverlay. The dialog is dismissed either way.

public final class UnlockDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds the MovieCategoryFragment, despite the field's name.
     */
    public final MovieCategoryFragment activity;
    public final View rootView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MovieCategoryFragment activity = this.activity;
        View rootView = this.rootView;
        // An exact, case-sensitive comparison. A null password never matches, because equals(null)
        // is false.
        if (((EditText) rootView.findViewById(R.id.unlockPassword)).getText().toString().equals(activity.password)) {
            activity.locked = false;
            // lockedOverlay must already exist, or this line throws.
            activity.lockedOverlay.setVisibility(View.GONE);
        }
        // dismiss runs for both outcomes without running any cancel listener, so a wrong entry
        // closes silently.
        dialogInterface.dismiss();
    }

    public UnlockDialogListener(MovieCategoryFragment activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
