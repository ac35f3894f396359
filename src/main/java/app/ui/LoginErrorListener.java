package app.ui;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginErrorListener implements i.b.b.v.a {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void a(i.b.b.y error) {
        LoginActivity loginActivity = this.activity;
        int i = error.a.a;
        if (i == 404 || i == 400) {
            loginActivity.runOnUiThread(new LoginErrorRunnable(loginActivity));
        }
    }
}
