/*
 * Volley response handler that checks a JSON reply and closes the player when the check fails. It
 * Base64-decodes one field, runs it through the given cipher and compares the text with the hex
 * form of a digest of expectedHash; on a match it does the same for a second field and compares
 * the result with the activity's serverToken. Only when both match does it leave the player open;
 * any mismatch or any JSON, cipher or digest error finishes the activity on the UI thread.
 */
package app.ui;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import com.android.volley.Response;

import live.onlyp.hypersonic.TVPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordCheckCallback implements Response.Listener {
    public final TVPlayerActivity activity;
    public final Cipher cipher;
    public final String expectedHash;

    @Override
    public final void onResponse(Object obj) {
        TVPlayerActivity activity = this.activity;
        Cipher cipher = this.cipher;
        String expectedHash = this.expectedHash;
        JSONObject response = (JSONObject) obj;
        try {
            byte[] decrypted = cipher.doFinal(Base64.decode(response.getString(""), 0));
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(expectedHash.getBytes(), 0, expectedHash.length());
            // BigInteger's hex form drops leading zeros, so a digest starting with byte 0x0a gives
            // "a…" rather than "0a…", and the text from the reply has to match that form.
            if (new String(decrypted).equals(new BigInteger(1, messageDigest.digest()).toString(16))) {
                byte[] token = cipher.doFinal(Base64.decode(response.getString(""), 0));
                if (activity.serverToken.equals(new String(token))) {
                    return;
                }
            }
            // any mismatch closes the player
            activity.runOnUiThread(() -> activity.finish());
        } catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException e) {
            activity.runOnUiThread(() -> activity.finish());
        }
    }

    public PasswordCheckCallback(TVPlayerActivity tVPlayerActivity, Cipher cipher, String expectedHash) {
        this.activity = tVPlayerActivity;
        this.cipher = cipher;
        this.expectedHash = expectedHash;
    }
}
