/*
 * Stateless Volley error listener; its one shared INSTANCE takes every error and does nothing with
 * it.
 */
package app.ui.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DiscardErrorListener implements Response.ErrorListener {
    public static final DiscardErrorListener INSTANCE = new DiscardErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
