/*
 * Dialog button listener that saves a new lock password. It reads the newPassword field from the
 * dialog's root view, sets the value on the owner reached through the SettingsLockClickListener,
 * writes it to the given preferences under "lockpassword", and shows a success toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import live.onlyp.zpsty.R;

public final class PasswordSaveListener implements DialogInterface.OnClickListener {
    public final SettingsLockClickListener host;
    public final View rootView;
    public final SharedPreferences prefs;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsLockClickListener host = this.host;
        View rootView = this.rootView;
        SharedPreferences prefs = this.prefs;

        // The field text is taken exactly as typed, so an empty field gives an empty password.
        String newPassword = ((EditText) rootView.findViewById(R.id.newPassword)).getText().toString();
        // The in-memory copy is set first, so the owner sees the new password at once, before
        // apply() has written it.
        host.owner.password = newPassword;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lockpassword", newPassword);
        // apply() writes to disk in the background and reports no result; commit() would block and
        // return whether the write succeeded.
        editor.apply();
        // The application context is used so the toast does not hold a reference to the activity.
        Toast.makeText(host.owner.activity.getApplicationContext(), "Senha alterada com sucesso!", Toast.LENGTH_LONG).show();
    }

    public PasswordSaveListener(SettingsLockClickListener host, View rootView, SharedPreferences prefs) {
        this.host = host;
        this.rootView = rootView;
        this.prefs = prefs;
    }
}
