package app.ui;

import android.widget.Toast;

import i.c.a.a;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginShowRunnable implements Runnable {
    public final LoginActivity activity;

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        Toast.makeText(activity, a.a(new byte[0]), 0).show();
        activity.usernameField.requestFocus();
        activity.supportInfoIcon.setVisibility(0);
        activity.supportInfoText.setVisibility(0);
    }

    public LoginShowRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
