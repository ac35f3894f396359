/*
 * Volley response handler that records, in the given preferences editor, whether P2P is enabled
 * for this client.
 */
package app.ui;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONObject;

public final class P2pSettingListener implements Response.Listener {
    public final SharedPreferences.Editor editor;

    public P2pSettingListener(SharedPreferences.Editor editor2) {
        this.editor = editor2;
    }

    @Override
    public final void onResponse(Object obj) {
        SharedPreferences.Editor editor2 = this.editor;
        try {
            // A non-zero integer in the response means enabled, and zero means disabled.
            editor2.putBoolean("p2pEnabledForClient", ((JSONObject) obj).getInt("") != 0);
            editor2.apply();
        } catch (Exception e) {
            // If the response is not a JSONObject, or the field is missing or not an integer, P2P
            // falls back to enabled.
            editor2.putBoolean("p2pEnabledForClient", true);
            editor2.apply();
        }
    }
}
