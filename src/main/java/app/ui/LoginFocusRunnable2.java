/*
 * Runs the same steps as LoginFailureTask: a short toast, focus returned to the username field,
 * and the support icon and text made visible. It touches views and must run on the UI thread.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import i.c.a.a;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginFocusRunnable2 implements Runnable {
    public final LoginActivity activity;

    public LoginFocusRunnable2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = this.activity;
        Toast.makeText(loginActivity, a.a(new byte[] {}), Toast.LENGTH_SHORT).show();
        loginActivity.usernameField.requestFocus();
        loginActivity.supportInfoIcon.setVisibility(View.VISIBLE);
        loginActivity.supportInfoText.setVisibility(View.VISIBLE);
    }
}
