/*
 * Volley error listener that, on any failed request, puts p2pEnabledForClient = true into the
 * editor it was given and commits it asynchronously with apply(). The same editor is reused on
 * every error.
 */
package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class P2pPreferenceSaver implements Response.ErrorListener {
    public final SharedPreferences.Editor editor;

    @Override
    public final void onErrorResponse(VolleyError error) {
        SharedPreferences.Editor prefsEditor = this.editor;
        prefsEditor.putBoolean("p2pEnabledForClient", true);
        prefsEditor.apply();
    }

    public P2pPreferenceSaver(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
