package app.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import i.c.a.a;

import live.onlyp.hypersonic.LoadingActivity;

/**
 * Chooses between two error screens by the HTTP status of the failed request: the progress bar is
 * hidden, the error image, message and focused retry button are shown, and only a 404 waits for
 * the user instead of pressing retry itself.
 */
public final class LoadingErrorCallback implements Response.ErrorListener {
    public final LoadingActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoadingActivity activity = this.activity;

        // A null error or a missing networkResponse (for example a timeout or no connection) has
        // no status code, so it takes this branch and retries, just like a 500 would; only a
        // response carrying exactly 404 goes to the else branch.
        if (error == null || error.networkResponse == null || error.networkResponse.statusCode != 404) {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.messageView.setText(a.a(new byte[]{}));
            activity.tryAgainButton.setVisibility(View.VISIBLE);
            // The button gets focus before the click so that after the retry the D-pad or remote
            // starts on it.
            activity.tryAgainButton.requestFocus();

            // Any error other than 404 retries at once
            activity.tryAgainButton.callOnClick();

        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorImage.setVisibility(View.VISIBLE);
            activity.messageView.setText(a.a(new byte[]{}));
            activity.tryAgainButton.setVisibility(View.VISIBLE);
            // No callOnClick here: on a 404 the screen stays on the error until the user presses
            // retry.
            activity.tryAgainButton.requestFocus();
        }
    }

    public LoadingErrorCallback(LoadingActivity activity) {
        this.activity = activity;
    }
}
