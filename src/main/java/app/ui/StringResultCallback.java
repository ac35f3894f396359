/*
 * A response listener that ignores what it receives.
 */
package app.ui;

import com.android.volley.Response;

// Singleton Volley listener used when the server response is not needed.
public final class StringResultCallback implements Response.Listener {
    /**
     * Holds no state, so one shared instance serves every request that uses it, including
     * PeriodicPingTask's pings.
     */
    public static final StringResultCallback INSTANCE = new StringResultCallback();

    @Override
    public final void onResponse(Object response) {
    }
}
