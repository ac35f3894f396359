/*
 * Makes a repeating GET ping. Each run builds the URL from StaticLoader.SCAP(), the app_key
 * resource, the result of a.a for a fixed byte array, and the endpoint. It adds the request to the
 * shared Volley queue, then posts itself back onto the handler.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import com.android.volley.toolbox.StringRequest;

import i.c.a.a;

import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.zpsty.R;

// Sends a GET request built from the app key and the given endpoint, then repeats
// itself every 60 seconds through the handler.
public class PeriodicPingTask implements Runnable {
    /**
     * Only its queue field is used, to enqueue each ping.
     */
    public final QueueHolder requestQueue;
    public final Context context;
    public final String endpoint;
    public final Handler handler;

    public PeriodicPingTask(QueueHolder requestQueue, Context context, String endpoint, Handler handler) {
        this.requestQueue = requestQueue;
        this.context = context;
        this.endpoint = endpoint;
        this.handler = handler;
    }

    // Builds the ping URL, enqueues a fire-and-forget GET, then reschedules itself after 60 seconds.
    @Override
    public void run() {
        QueueHolder requestQueue = this.requestQueue;
        Context context = this.context;
        String endpoint = this.endpoint;
        try {
            String url = StaticLoader.SCAP() + context.getResources().getString(R.string.app_key)
                    + a.a(new byte[]{82, 66, 66, 74, 98, 10, -22, -114, 48, 126, 78, 36, -20, 26, -12, -123}) + endpoint;
            // Volley method 0 is GET. StringResultCallback ignores the response body, and errors
            // are only printed.
            StringRequest request = new StringRequest(0, url, StringResultCallback.INSTANCE, Throwable::printStackTrace);
            requestQueue.queue.add(request);
        } catch (Exception ignored) {
        }
        // Posting outside the try keeps the cycle going after any failure. It continues every 60
        // seconds until this task's callbacks are removed from the handler.
        this.handler.postDelayed(this, 60000L);
    }
}
