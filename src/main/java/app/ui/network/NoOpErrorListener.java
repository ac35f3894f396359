/*
 * Volley error listener with one shared, stateless INSTANCE whose handler ignores every error
 * passed to it.
 */
package app.ui.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
