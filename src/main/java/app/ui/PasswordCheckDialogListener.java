/*
 * Positive-button handler for a password prompt: it compares the typed text with the owner's
 * current password and, on a match, opens a second dialog for choosing a new password. That
 * dialog's OK saves through PasswordSaveListener with the same preferences, and its cancel only
 * dismisses; a wrong password does nothing further.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Objects;

import live.onlyp.zpsty.R;

public final class PasswordCheckDialogListener implements DialogInterface.OnClickListener {
    public final View rowView;
    public final View dialogView;
    public final SettingsLockClickListener listener;
    public final SharedPreferences preferences;

    public PasswordCheckDialogListener(SettingsLockClickListener listener, View dialogView, View rowView, SharedPreferences preferences) {
        this.listener = listener;
        this.dialogView = dialogView;
        this.rowView = rowView;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsLockClickListener listener = this.listener;
        Objects.requireNonNull(listener);
        String input = ((EditText) this.dialogView.findViewById(R.id.unlockPassword)).getText().toString();
        // Exact, case-sensitive comparison against the password held by the listener's owner.
        if (input.equals(listener.owner.password)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.rowView.getContext());
            builder.setTitle("Escolha a nova senha");
            // Inflated with a null parent because the dialog supplies the container for the view.
            View newPasswordLayout = listener.owner.activity.getLayoutInflater().inflate(R.layout.dialog_requestpassword2, null);
            builder.setView(newPasswordLayout);
            builder.setPositiveButton(android.R.string.ok, new PasswordSaveListener(listener, newPasswordLayout, this.preferences));
            builder.setNegativeButton(android.R.string.cancel, DismissDialogListener.INSTANCE);
            AlertDialog passwordDialog = builder.show();
            // Making the negative button unfocusable keeps D-pad navigation from landing on
            // Cancel.
            Button btn = passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btn.setFocusable(false);
        }
    }
}
