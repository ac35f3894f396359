/*
 * Error callback for the login request. On HTTP 404 or 400 it relaunches LoadingActivity from its
 * own launching intent with the given flags and finishes the current instance. Any other status
 * leaves the screen unchanged.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import live.onlyp.hypersonic.LoadingActivity;

public final class LoadingErrorListener implements Response.ErrorListener {
    public final LoadingActivity activity;

    @Override
    public final void onErrorResponse(VolleyError yVar) {
        final LoadingActivity loadingActivity = this.activity;

        Objects.requireNonNull(loadingActivity);
        // A VolleyError without an HTTP response, such as a timeout, has a null networkResponse,
        // so this read throws.
        int statusCode = yVar.networkResponse.statusCode;

        if (statusCode == 404 || statusCode == 400) {
            loadingActivity.startActivity(loadingActivity.getIntent().setFlags(268468224));
            loadingActivity.finish();
        }

        }

    public LoadingErrorListener(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }
}
