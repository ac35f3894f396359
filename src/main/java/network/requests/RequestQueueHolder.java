/*
 * The app's holder of its Volley request queue (its original was not in these sources): get(ctx)
 * hands out one queue for the whole app, made on first use.
 */
package network.requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class RequestQueueHolder {
    private static RequestQueue queue;

    private RequestQueueHolder() {
    }

    /**
     * synchronized so two first calls cannot each build a queue. The application context is used
     * so the shared queue does not keep the passed activity alive.
     */
    public static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
