/*
 * Parses a proxy reply by plain string search to find a stream link and a wait time, then posts a
 * task to the UI thread that selects the channel after a delay. A reply without the expected
 * markers, or any exception, shows an error toast instead.
 */
package app.ui;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class ProxyResponseCallback implements Response.Listener {
    public final TVPlayerActivity activity;

    @Override
    public final void onResponse(Object obj) {
        TVPlayerActivity activity = this.activity;
        String response = (String) obj;
        try {
            if (response.contains("\"tempo\":\"") && response.contains("\"}]")) {
                // The link runs from just after the link key to the first quote-comma-quote in the
                // whole reply, so the link must come before any other such field. Backslashes are
                // removed to undo escaped slashes. Any other layout cuts the text wrongly or
                // throws into the catch.
                String link = response.substring(response.indexOf("\"link\":\"") + 8, response.indexOf("\",\"")).replace("\\", "");
                String waitTime = response.substring(response.indexOf("\"tempo\":\"") + 9, response.indexOf("\"}]"));
                if (!waitTime.equals("0")) {
                    // Every "000" is removed to turn milliseconds into seconds. For example,
                    // "15000" becomes "15", and the delay is 15 * 1000 + 300 = 15300 ms. A
                    // leftover that is not a number throws NumberFormatException, which the catch
                    // handles.
                    String seconds = waitTime.replace("000", "");
                    int parseInt = Integer.parseInt(seconds);
                    Toast.makeText(activity, "Por favor, aguarde, a reprodução deve iniciar em até " + seconds + " segundos", Toast.LENGTH_SHORT).show();
                    Handler handler = new Handler();
                    activity.runOnUiThread(new DelayedChannelSelectorTask(activity, handler, link, (parseInt * 1000) + 300));
                    return;
                }
                Handler handler = new Handler();
                // A wait of "0" needs no notice and uses a short 150 ms delay.
                activity.runOnUiThread(new ChannelSelectorRevealTask(activity, handler, link, 150L));
                return;
            }
            Toast.makeText(activity, "Desculpe, não foi possível iniciar o proxy, entre em contato com a empresa.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Desculpe, não foi possível iniciar o proxy, entre em contato com a empresa.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public ProxyResponseCallback(TVPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
