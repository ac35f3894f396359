/*
 * Volley error listener that, on any request error, stores true under "p2pEnabledForClient"
 * through the given preferences editor.
 */
package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import live.onlyp.hypersonic.MainActivity;

public final class P2pEnabledSaver implements Response.ErrorListener {
    public final SharedPreferences.Editor editor;

    @Override
    public final void onErrorResponse(VolleyError error) {
        SharedPreferences.Editor editor = this.editor;
        // static read of MainActivity's field; the value is unused
        int initTrigger = MainActivity.NONE;
        editor.putBoolean("p2pEnabledForClient", true);
        // apply writes in the background and reports no failure to this listener.
        editor.apply();
    }

    public P2pEnabledSaver(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
