/*
 * Handles MainActivity's update-check reply. When the JSON has "updatedAppLink", it starts an
 * UpdateDownloadTask for that link; a reply without the key does nothing. A JSONException or
 * ActivityNotFoundException thrown here is logged and shows a long toast asking the user to update
 * manually.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Objects;

import live.onlyp.hypersonic.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponseListener implements Response.Listener {
    public final MainActivity activity;

    @Override
    public final void onResponse(Object jSONObject) {
        MainActivity mainActivity = this.activity;
        // The reply must be a JSONObject, otherwise this cast throws before any check.
        JSONObject jSONObject2 = (JSONObject) jSONObject;
        Objects.requireNonNull(mainActivity);

        if (jSONObject2.has(("updatedAppLink"))) {
            try {
                String updatedAppLink = jSONObject2.getString("updatedAppLink");
                new UpdateDownloadTask(mainActivity, updatedAppLink).execute(new String[0]);
            } catch (ActivityNotFoundException | JSONException e) {
                e.printStackTrace();
                Toast.makeText(mainActivity, "Não foi possível baixar a atualização automaticamente. Por favor, atualize seu app.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public UpdateResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
