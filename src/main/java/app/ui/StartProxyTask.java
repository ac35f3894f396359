/*
 * Asks the player's proxy server to start a proxy with a GET built from the activity's proxyServer
 * and username plus the given query, and hands the text reply to ProxyResponseCallback. No error
 * listener is passed, so a failed request gets no callback from here. The toast covers only
 * exceptions thrown while building or queuing the request.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Objects;

import live.onlyp.hypersonic.TVPlayerActivity;

public final class StartProxyTask implements Runnable {
    public final TVPlayerActivity activity;
    public final String query;

    @Override // java.lang.Runnable
    public final void run() {
        TVPlayerActivity tVPlayerActivity = this.activity;
        String str = this.query;
        Objects.requireNonNull(tVPlayerActivity);
        try {
            RequestQueue queue = Volley.newRequestQueue(tVPlayerActivity);
            // The query is appended raw, so it must bring its own separators; "&ch=5" gives
            // "…/startproxy.php?login=user&ch=5".
            String str2 = tVPlayerActivity.proxyServer + "/api/startproxy.php?login=" + tVPlayerActivity.username + "" + str;

            ProxyResponseCallback proxyResponseCallback = new ProxyResponseCallback(tVPlayerActivity);

            // Method code 0 is Volley's GET.
            StringRequest stringRequest = new StringRequest(0, str2, proxyResponseCallback, null);
            queue.add(stringRequest);
        } catch (Exception e2) {
            Toast.makeText(tVPlayerActivity, "Desculpe, não foi possível iniciar o proxy, entre em contato com a empresa.", Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
        }
    }

    public StartProxyTask(TVPlayerActivity tVPlayerActivity, String str) {
        this.activity = tVPlayerActivity;
        this.query = str;
    }
}
