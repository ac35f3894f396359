/*
 * Dialog button handler that unlocks a SeriesCategoryFragment when the typed password equals the
 * fragment's lockPassword, clearing its locked flag and hiding its locked overlay.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.util.Objects;

import live.onlyp.zpsty.R;

public final class UnlockPasswordDialogListener implements DialogInterface.OnClickListener {
    public final SeriesCategoryFragment fragment;
    public final View dialogView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SeriesCategoryFragment fragment = this.fragment;
        View view = this.dialogView;
        Objects.requireNonNull(fragment);

        String input = ((EditText) view.findViewById(R.id.unlockPassword)).getText().toString();
        if (input.equals(fragment.lockPassword)) {
            fragment.locked = false;
            fragment.lockedOverlay.setVisibility(View.GONE);
        }
        // The dialog is dismissed either way, so a wrong password just closes it and the category
        // stays locked.
        dialog.dismiss();
    }

    public UnlockPasswordDialogListener(SeriesCategoryFragment seriesCategoryFragment, View dialogView) {
        this.fragment = seriesCategoryFragment;
        this.dialogView = dialogView;
    }
}
