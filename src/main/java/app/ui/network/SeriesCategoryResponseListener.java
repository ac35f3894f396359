/*
 * Volley success listener for the series-category request. It checks that the JSON response's
 * "status" field has the expected value, then uses Gson to convert a JSON array from the response
 * into SeriesCategory[] and delivers it to the callback.
 */
package app.ui.network;


import com.google.gson.Gson;

import com.android.volley.Response;

import live.onlyp.hypersonic.apiservices.VolleyCallback;
import live.onlyp.hypersonic.db.SeriesCategory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeriesCategoryResponseListener implements Response.Listener {
    public final VolleyCallback callback;

    @Override
    public final void onResponse(Object obj) {
        VolleyCallback volleyCallback = this.callback;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            if (jSONObject.has("status") && jSONObject.getString("status").equals("")) {
                Gson gson = new Gson();
                // The array is turned back into a string because Gson is given JSON text here, not
                // org.json objects.
                String string = jSONObject.getJSONArray(i.c.a.a.a(new byte[0])).toString();
                Object fromJson = gson.fromJson(string, SeriesCategory[].class);
                volleyCallback.onSuccess((SeriesCategory[]) fromJson);
            }
        } catch (JSONException unused) {
        }
    }

    public SeriesCategoryResponseListener(VolleyCallback volleyCallback) {
        this.callback = volleyCallback;
    }
}
