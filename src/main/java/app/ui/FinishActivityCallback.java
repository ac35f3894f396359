/*
 * Volley error listener that closes the given player activity on any failed request, whatever the
 * error; finish() goes through runOnUiThread, which runs it at once on the UI thread and queues it
 * there otherwise.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class FinishActivityCallback implements Response.ErrorListener {
    public final TVPlayerActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        TVPlayerActivity playerActivity = this.activity;
        playerActivity.runOnUiThread(() -> playerActivity.finish());
    }

    public FinishActivityCallback(TVPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
