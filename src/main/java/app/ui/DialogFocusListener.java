/*
 * Once an AlertDialog is shown, makes its cancel and OK buttons focusable, even in touch mode, and
 * moves focus to OK so a remote or keyboard can reach them. It must be set as the dialog's show
 * listener because the buttons exist only after the dialog is shown.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // getButton returns null for a button the dialog was not given, so both buttons must be
        // set on the dialog.
        Button cancelBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelBtn.setFocusable(true);
        cancelBtn.setFocusableInTouchMode(true);
        Button okBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okBtn.setFocusable(true);
        okBtn.setFocusableInTouchMode(true);
        okBtn.requestFocus();
    }

    public DialogFocusListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
