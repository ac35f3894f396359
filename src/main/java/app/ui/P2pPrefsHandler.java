/*
 * Volley listener that stores in the given editor whether P2P is enabled for this client, read
 * from the response as an integer where any nonzero value means true.
 */
package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;

import live.onlyp.hypersonic.MainActivity;

import org.json.JSONObject;

public final class P2pPrefsHandler
implements Response.Listener {
    public final SharedPreferences.Editor editor;

    public P2pPrefsHandler(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onResponse(Object object) {
        SharedPreferences.Editor editor = this.editor;
        JSONObject response = (JSONObject) object;
        int n = MainActivity.NONE;
        try {
            editor.putBoolean("p2pEnabledForClient", response.getInt("") != 0);
            editor.apply();
        }
        catch (Exception exception) {
            // A missing or non-integer field falls back to true, the same default
            // VpnSettingsFragment uses when it reads p2pEnabledForClient.
            editor.putBoolean("p2pEnabledForClient", true);
            editor.apply();
        }
    }
}
