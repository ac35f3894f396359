/*
 * Handles the server's JSON reply to a login check started from LoadingActivity. It decrypts one
 * response field with the given cipher and requires it to equal the hex digest of the password,
 * then decrypts a second field and compares it with a value stored encrypted in preferences,
 * finishing the activity on a mismatch. When both checks pass it reads the status and expiry,
 * formats the expiry if a timestamp is present, and starts MainActivity (after saving the expiry)
 * or LoginActivity depending on the status. Field names, the digest algorithm and the date pattern
 * come from StringDecryptor.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Response;
import com.yakivmospan.scytale.Crypto;

import util.strings.crypto.StringDecryptor;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

import live.onlyp.hypersonic.LoadingActivity;
import live.onlyp.hypersonic.LoginActivity;
import live.onlyp.hypersonic.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler2 implements Response.Listener<JSONObject> {
    public final LoadingActivity activity;
    public final Cipher cipher;
    public final String password;
    public final SharedPreferences preferences;

    public final Crypto crypter;
    public final SecretKey secretKey;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onResponse(JSONObject response) {
        LoadingActivity activity = this.activity;
        Cipher cipher = this.cipher;
        String password = this.password;
        SharedPreferences preferences = this.preferences;

        SecretKey secretKey = this.secretKey;


        JSONObject json = (JSONObject) response;
        Objects.requireNonNull(activity);

        // Decryption, digest or JSON failures are caught together and end the handler with no
        // navigation; other runtime exceptions outside the inner try propagate.
        try {
            byte[] hashBytes = cipher.doFinal(Base64.decode(json.getString(StringDecryptor.decrypt(new byte[]{})), 0));
            String s = new String(hashBytes);
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}));
            instance.update(password.getBytes(), 0, password.length());
            if (!s.equals(new BigInteger(1, instance.digest()).toString(16))) {
                // BigInteger hex drops leading zeros, so a digest starting with byte 0x0a yields a
                // string starting "a"; the decrypted field must match that form, and a mismatch
                // returns silently.
                return;
            }
            byte[] checkBytes = cipher.doFinal(Base64.decode(json.getString(StringDecryptor.decrypt(new byte[]{})), 0));
            String storedValue = preferences.getString(StringDecryptor.decrypt(new byte[]{}), null);
            if (storedValue == null) {
                // Without a stored value there is nothing to compare against, so the handler stops
                // without navigating.
                return;
            }
            String checkValue = new String(checkBytes);
            // The stored value is decrypted with the crypter and secret key before the comparison;
            // on a mismatch the activity is finished on the UI thread.
            if (!crypter.decrypt(storedValue, secretKey).equals(checkValue)) {
                activity.runOnUiThread(() -> activity.finish());
                return;
            }
            String status = json.getString(StringDecryptor.decrypt(new byte[]{}));
            String expiry = json.getString(StringDecryptor.decrypt(new byte[]{}));
            // The timestamp is read as seconds, so "60" becomes 60000 ms; if the field is missing
            // or not a number the expiry keeps the raw string read above.
            try {
                String expiryTimestamp = json.getString(StringDecryptor.decrypt(new byte[]{}));
                long expiryMillis = Long.parseLong(expiryTimestamp) * 1000;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decrypt(new byte[]{}));
                String formatted = simpleDateFormat.format(new Date(expiryMillis));
                expiry = formatted;
            } catch (Exception e) {
            }
            Intent intent = null;
            // The first status branch saves the encrypted expiry and opens MainActivity,
            // "incorrect" opens LoginActivity, and any other status leaves intent null so nothing
            // starts.
            if (status.equals("")) {
                // apply stores the preference in the background without reporting failure.
                editor.putString(StringDecryptor.decrypt(new byte[]{}), crypter.encrypt(expiry, secretKey)).apply();
                intent = new Intent(activity, MainActivity.class);
            } else if (status.equals("incorrect")) {
                intent = new Intent(activity, LoginActivity.class);
            }
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        } catch (BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | JSONException e) {
        }
    }


    public LoginResponseHandler2(LoadingActivity activity, Cipher cipher, String password, SharedPreferences preferences, Crypto crypter, SecretKey secretKey, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.cipher = cipher;
        this.password = password;
        this.preferences = preferences;

        this.crypter = crypter;
        this.secretKey = secretKey;
        this.editor = editor;
    }
}
