/*
 * Mutable holder for one Volley RequestQueue, set and read directly by callers.
 */
package app.ui;

import com.android.volley.RequestQueue;

public class QueueHolder {
    public RequestQueue queue;
}
