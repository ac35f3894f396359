/*
 * Runs the login request. It builds a JSON body from a random 8-character id, StaticLoader.SCAV of
 * the builder's text, StaticLoader.XPA1(), the o_2.n result over a formatted string of those
 * inputs, and the username and password. It posts the body to StaticLoader.SCAL() followed by the
 * app_key string. Success goes to LoginResponseHandler2, which gets the same id, cipher,
 * preferences, crypto helper, key and editor; errors go to LoadingErrorListener.
 */
package app.ui;


import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.yakivmospan.scytale.Crypto;

import j.a.a.e.o_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import live.onlyp.hypersonic.LoadingActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.zpsty.R;

import org.json.JSONObject;

public final class LoginRequestTask implements Runnable {
    public final LoadingActivity activity;
    /**
     * Read when run, not when constructed, so text appended before run is included.
     */
    public final StringBuilder builder;
    public final String username;
    public final String password;
    public final Cipher cipher;
    public final SharedPreferences prefs;
    public final Crypto crypto;
    public final SecretKey secretKey;
    public final SharedPreferences.Editor editor;

    @Override // java.lang.Runnable
    public final void run() {
        LoadingActivity loadingActivity = this.activity;
        StringBuilder sb = this.builder;

        String str = this.username;

        String str2 = this.password;

        Cipher cipher = this.cipher;
        SharedPreferences sharedPreferences = this.prefs;
        Crypto aesCipherHelper = this.crypto;
        SecretKey secretKey = this.secretKey;
        SharedPreferences.Editor editor = this.editor;
        Objects.requireNonNull(loadingActivity);
        try {
            // A new queue is made on every run.
            RequestQueue queue = Volley.newRequestQueue(loadingActivity);
            String str3 = StaticLoader.SCAL() + loadingActivity.getResources().getString(R.string.app_key);
            // First 8 characters of a random UUID string, e.g. "3f2a9c1e"; the same id goes into
            // the body, into the formatted string and to the response handler.
            final String uuidStr = UUID.randomUUID().toString().substring(0, 8);
            // HashMap replaces on put, so any key repeated among these entries keeps only its last
            // value.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(i.c.a.a.a(new byte[]{}), uuidStr);
            hashMap.put(i.c.a.a.a(new byte[]{}), StaticLoader.SCAV(sb.toString()));
            hashMap.put(i.c.a.a.a(new byte[]{}), StaticLoader.XPA1());
            // Format arguments are given in this order: SCAV of the builder text, username, id,
            // password.
            hashMap.put(i.c.a.a.a(new byte[]{}), o_2.n(String.format(i.c.a.a.a(new byte[]{}), StaticLoader.SCAV(sb.toString()), str, uuidStr, str2)));
            hashMap.put(i.c.a.a.a(new byte[]{}), str);
            hashMap.put(i.c.a.a.a(new byte[]{}), str2);
            LoginResponseHandler2 loginResponseHandler2 = new LoginResponseHandler2(loadingActivity, cipher, uuidStr, sharedPreferences, aesCipherHelper, secretKey, editor);
            // Method code 1 is Volley's POST; the map becomes the JSON body.
            Request<JSONObject> kVar = new JsonObjectRequest(1, str3, new JSONObject(hashMap), loginResponseHandler2, new LoadingErrorListener(loadingActivity));

            // First timeout 10 s with up to 5 retries; a multiplier of 1.0 doubles the timeout on
            // each retry: 10, 20, 40, 80, 160, 320 s.
            kVar.setRetryPolicy(new DefaultRetryPolicy(10000, 5, 1.0F));
            queue.add(kVar);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public LoginRequestTask(LoadingActivity loadingActivity, StringBuilder sb, String str, String str2, Cipher cipher, SharedPreferences sharedPreferences, Crypto aesCipherHelper, SecretKey secretKey, SharedPreferences.Editor editor) {
        this.activity = loadingActivity;
        this.builder = sb;
        this.username = str;
        this.password = str2;
        this.cipher = cipher;
        this.prefs = sharedPreferences;
        this.crypto = aesCipherHelper;
        this.secretKey = secretKey;
        this.editor = editor;
    }
}
