package app.ui;

import android.widget.Toast;

import i.c.a.a;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginFailureTask implements Runnable {
    public final LoginActivity activity;

    public LoginFailureTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = this.activity;
        Toast.makeText(loginActivity, a.a(new byte[] {}), 0).show();
        loginActivity.usernameField.requestFocus();
        loginActivity.supportInfoIcon.setVisibility(0);
        loginActivity.supportInfoText.setVisibility(0);
    }
}
