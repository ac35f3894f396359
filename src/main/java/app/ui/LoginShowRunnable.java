/*
 * Shows a short toast on the login screen, puts focus back on the username field and makes the
 * support icon and text visible. It touches views, so it must run on the UI thread.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import i.c.a.a;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginShowRunnable implements Runnable {
    public final LoginActivity activity;

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        Toast.makeText(activity, a.a(new byte[0]), Toast.LENGTH_SHORT).show();
        activity.usernameField.requestFocus();
        activity.supportInfoIcon.setVisibility(View.VISIBLE);
        activity.supportInfoText.setVisibility(View.VISIBLE);
    }

    public LoginShowRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
