/*
 * Shared stateless INSTANCE of a Volley error listener; every failure it receives ends here with
 * no action taken.
 */
package app.ui.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentErrorListener implements Response.ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
