/*
 * Shared Volley error callback that ends the whole process with status 1 when the server answers
 * 404 or 400; any other status is ignored.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import live.onlyp.hypersonic.MainActivity;

public final class ErrorExitListener implements Response.ErrorListener {
    public static final ErrorExitListener INSTANCE = new ErrorExitListener();

    @Override
    public final void onErrorResponse(VolleyError yVar) {
        int i = MainActivity.NONE;
        int statusCode = yVar.networkResponse.statusCode;

        if (statusCode == 404 || statusCode == 400) {
            System.exit(1);
        }

    }
}
