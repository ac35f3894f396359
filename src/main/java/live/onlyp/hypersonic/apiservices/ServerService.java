/*
 * Requests the channel, movie and series category lists from the server. Each method POSTs a JSON
 * body with three entries to a URL made from a StaticLoader value plus the app_key string
 * resource. The methods only enqueue the request and return. The response later goes to a
 * category-specific listener that wraps the caller's callback, and a failure goes to an error
 * listener instance. The three methods differ only in the URL source, the response listener class
 * and which error listener they use.
 */
package live.onlyp.hypersonic.apiservices;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import network.requests.RequestQueueHolder;

import util.strings.crypto.StringDecryptor;

import common.auth.codec.text.StringEncoder;

import java.util.HashMap;
import java.util.Map;

import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.MovieCategory;
import live.onlyp.hypersonic.db.SeriesCategory;
import live.onlyp.zpsty.R;

import app.ui.network.ChannelCategoryResponseListener;
import app.ui.network.DiscardErrorListener;
import app.ui.network.MovieCategoryResponseListener;
import app.ui.network.NoOpErrorListener;
import app.ui.network.SeriesCategoryResponseListener;
import app.ui.network.SilentErrorListener;

import org.json.JSONObject;

public final class ServerService {

    public static final String SERVER_SERVICE_BLANK = "";

    public static void getChCategories(Context context, String username, String password, VolleyCallback<ChannelCategory[]> callback) {
        final RequestQueue requestQueue = RequestQueueHolder.get(context);
        final String url = StaticLoader.SCACC() + context.getResources().getString(R.string.app_key);
        Map<String, String> keySet = new HashMap<>();
        // The first value encodes username and password joined with no separator. For example,
        // "ab" with "c" and "a" with "bc" both encode "abc".
        keySet.put(StringDecryptor.decrypt(new byte[]{}), StringEncoder.encode(username + password));
        keySet.put(StringDecryptor.decrypt(new byte[]{}), username);
        keySet.put(StringDecryptor.decrypt(new byte[]{}), password);
        // Errors go to DiscardErrorListener. The movie and series requests use NoOpErrorListener
        // and SilentErrorListener instead, so a change to failure handling must be made in each
        // method.
        final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(keySet), new ChannelCategoryResponseListener(callback), DiscardErrorListener.INSTANCE);
        // Adding the request to the queue starts it asynchronously. Nothing is available to the
        // caller until the listener runs.
        requestQueue.add(jsonRequest);
    }

    public static void getMovieCategories(Context context, String username, String password, VolleyCallback<MovieCategory[]> callback) {
        final RequestQueue requestQueue = RequestQueueHolder.get(context);
        final String url = StaticLoader.SCAMC() + context.getResources().getString(R.string.app_key);
        Map<String, String> keySet = new HashMap<>();
        keySet.put(StringDecryptor.decrypt(new byte[]{}), StringEncoder.encode(username + password));
        keySet.put(StringDecryptor.decrypt(new byte[]{}), username);
        keySet.put(StringDecryptor.decrypt(new byte[]{}), password);
        // Same body as the channel request. Only the URL, the MovieCategory response listener and
        // the NoOpErrorListener differ.
        final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(keySet), new MovieCategoryResponseListener(callback), NoOpErrorListener.INSTANCE);
        requestQueue.add(jsonRequest);
    }

    public static void getSeriesCategories(Context context, String username, String password, VolleyCallback<SeriesCategory[]> callback) {
        final RequestQueue requestQueue = RequestQueueHolder.get(context);
        final String url = StaticLoader.SCASC() + context.getResources().getString(R.string.app_key);
        Map<String, String> keySet = new HashMap<>();
        keySet.put(StringDecryptor.decrypt(new byte[]{}), StringEncoder.encode(username + password));
        keySet.put(StringDecryptor.decrypt(new byte[]{}), username);
        keySet.put(StringDecryptor.decrypt(new byte[]{}), password);
        // Same body as the channel request. Only the URL, the SeriesCategory response listener and
        // the SilentErrorListener differ.
        final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(keySet), new SeriesCategoryResponseListener(callback), SilentErrorListener.INSTANCE);
        requestQueue.add(jsonRequest);
    }

}
