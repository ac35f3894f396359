/*
 * Volley error handler for the login request that runs a LoginFailureTask on the UI thread when
 * the server answers with a rejecting status.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import live.onlyp.hypersonic.LoginActivity;

public final class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoginActivity loginActivity = this.activity;
        int i = error.networkResponse.statusCode;
        // Only 404 and 400 count as a failed login; any other status code leaves the screen
        // unchanged.
        if (i == 404 || i == 400) {
            loginActivity.runOnUiThread(new LoginFailureTask(loginActivity));
        }
    }
}
