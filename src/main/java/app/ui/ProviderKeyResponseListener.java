/*
 * Checks a JSON server response against values the app holds and finishes the main activity on any
 * mismatch. One response field is decrypted with the given cipher and compared with the hex digest
 * of the secret. If that matches, a second field is decrypted and compared with a URL stored
 * encrypted in preferences. That stored URL must also equal the activity's base URL, and that base
 * URL must equal the API client's base URL. JSON, padding, block size or algorithm errors end the
 * whole process with System.exit.
 */
package app.ui;

import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Response;
import com.yakivmospan.scytale.Crypto;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import live.onlyp.hypersonic.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderKeyResponseListener implements Response.Listener {
    public final MainActivity activity;
    public final Cipher cipher;
    public final String secret;
    public final SharedPreferences preferences;
    public final Crypto cryptoHelper;

    @Override
    public final void onResponse(Object obj) {
        MainActivity activity = this.activity;
        Cipher cipher = this.cipher;
        String secret = this.secret;
        SharedPreferences preferences = this.preferences;
        Crypto cryptoHelper = this.cryptoHelper;
        // The response object must be a JSONObject, otherwise the cast throws outside the catch.
        JSONObject response = (JSONObject) obj;
        try {
            String hash = new String(cipher.doFinal(Base64.decode(response.getString(""), 0)));
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(secret.getBytes(), 0, secret.length());
            // Closes the activity unless the response and the stored values all match
            if (hash.equals(new BigInteger(1, digest.digest()).toString(16))) {
                byte[] decrypted = cipher.doFinal(Base64.decode(response.getString(""), 0));
                // A missing stored value counts as a mismatch and leads to the finish below.
                String string = preferences.getString("", null);
                if (string != null) {
                    // The stored URL is decrypted with the activity's secretKey, so that key must
                    // be ready before this response arrives.
                    String storedUrl = cryptoHelper.decrypt(string, activity.secretKey);
                    if (!storedUrl.equals(new String(decrypted))) {
                        activity.runOnUiThread(() -> {
                            activity.finish();
                        });
                    }
                    // These checks are independent, so more than one of them can post a finish for
                    // the same response.
                    if (!storedUrl.equals(activity.baseUrl)) {
                        activity.runOnUiThread(() -> {
                            activity.finish();
                        });
                    }
                    if (!activity.baseUrl.equals(activity.xtreamApi.getBaseURL())) {
                        activity.runOnUiThread(() -> {
                            activity.finish();
                        });
                        return;
                    }
                    // Reached when the stored URL and the API client's base URL both agree with
                    // the activity's base URL, leaving the activity open.
                    return;
                }
                activity.runOnUiThread(() -> {
                    activity.finish();
                });
                return;
            }
            activity.runOnUiThread(() -> {
                activity.finish();
            });
        } catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException e) {
            // Exits the whole process, not just this activity.
            System.exit(1);
        }
    }

    public ProviderKeyResponseListener(MainActivity mainActivity, Cipher cipher, String str, SharedPreferences sharedPreferences, Crypto helper) {
        this.activity = mainActivity;
        this.cipher = cipher;
        this.secret = str;
        this.preferences = sharedPreferences;
        this.cryptoHelper = helper;
    }
}
