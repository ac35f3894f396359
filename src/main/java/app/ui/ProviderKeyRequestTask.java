/*
 * Starts MainActivity's key exchange. It builds an RSA cipher in decrypt mode from an embedded
 * PKCS#8 key, and a URL from StaticLoader.SCAD of a hashed route plus the app key. It POSTs a JSON
 * body holding a fresh random secret, StaticLoader.SCAV of the payload, and StaticLoader.XPA1().
 * The response listener receives the cipher, the secret, the preferences and the Crypto object, so
 * it has what it needs to handle the reply. Network errors go to ErrorExitListener. Failures while
 * building are swallowed, and then nothing is sent.
 */
package app.ui;

import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.yakivmospan.scytale.Crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.hypersonic.apiservices.HypersonicCrypto;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.zpsty.R;

import org.json.JSONObject;

// ── ProviderKeyRequestTask ────────────────────────────────────────────────────
// Builds the key request URL from the hashed API route and the app key, posts a
// JSON body with a random 8-char secret and device values, and hands the RSA
// cipher initialised with the embedded private key to ProviderKeyResponseListener.

public final class ProviderKeyRequestTask implements Runnable {
    public final MainActivity activity;
    /**
     * Its text is read once, when run executes, so changes after that are not sent.
     */
    public final StringBuilder payload;
    public final SharedPreferences prefs;
    /**
     * Not used here, only handed on to ProviderKeyResponseListener.
     */
    public final Crypto callback;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        StringBuilder payload = this.payload;
        SharedPreferences prefs = this.prefs;
        Crypto callback = this.callback;
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode("BASE64_PKCS8_PRIVATE_KEY_PLACEHOLDER",
                    0)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE, so the cipher can decrypt data encrypted with the
            // matching public key.
            cipher.init(2, key);
            // The route string is the text form of the first annotation on the first method that
            // XtreamService.class.getMethods() returns, hashed by HypersonicCrypto.
            String routeHash = HypersonicCrypto.hash(XtreamService.class.getMethods()[0].getAnnotations()[0].toString());
            // A new Volley queue is created, and started, on every run.
            RequestQueue queue = Volley.newRequestQueue(activity);
            String url = StaticLoader.SCAD(routeHash) + activity.getResources().getString(R.string.app_key);
            // A UUID string begins with 8 hex digits before its first hyphen, so this gives an
            // 8-hex-digit value such as "3f9a0c12".
            String secret = UUID.randomUUID().toString().substring(0, 8);
            HashMap map = new HashMap<>();
            map.put("cryptosecret1", secret);
            map.put("cryptosecret2", StaticLoader.SCAV(payload.toString()));
            map.put("cryptosecret3", StaticLoader.XPA1());
            JSONObject body = new JSONObject(map);
            // Volley method 1 is POST. The secret goes both into the body and to the listener, so
            // the reply can be checked against the value that was sent.
            Request request = new JsonObjectRequest(1, url, body, new ProviderKeyResponseListener(activity, cipher, secret, prefs, callback), ErrorExitListener.INSTANCE);
            // Volley's timeout grows by timeout × multiplier on each retry. With 10000 ms, 5
            // retries and a multiplier of 1.0, the timeouts run 10 s, 20 s, 40 s, 80 s, 160 s, 320
            // s across up to 6 attempts.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 5, 1.0F));
            queue.add(request);
        } catch (Exception e) {}
    }

    public ProviderKeyRequestTask(MainActivity activity, StringBuilder payload, SharedPreferences prefs, Crypto callback) {
        this.activity = activity;
        this.payload = payload;
        this.prefs = prefs;
        this.callback = callback;
    }
}
