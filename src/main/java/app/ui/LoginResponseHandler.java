/*
 * Handles a Volley JSON login reply in steps. First, one field is decrypted with the caller's
 * cipher and must equal the hex digest of the passphrase. Next, a second decrypted token is
 * compared with a value the activity stored encrypted in its preferences, and a mismatch closes
 * the activity. Then a result field decides whether the credentials and a returned value are saved
 * encrypted and MainActivity opens, or a failure runnable is posted. Any other outcome, and every
 * parse or crypto error, is posted through runOnUiThread.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.volley.Response;

import i.c.a.a;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import live.onlyp.hypersonic.LoginActivity;
import live.onlyp.hypersonic.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler
implements Response.Listener<JSONObject> {
    public final LoginActivity activity;
    public final Cipher cipher;
    public final String passphrase;
    public final String username;
    public final String password;

    public LoginResponseHandler(LoginActivity activity, Cipher cipher, String passphrase, String username, String password) {
        this.activity = activity;
        this.cipher = cipher;
        this.passphrase = passphrase;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onResponse(JSONObject object) {
        LoginActivity loginActivity = this.activity;
        Cipher cipher = this.cipher;
        String passphrase = this.passphrase;
        String username = this.username;
        String password = this.password;
        JSONObject response = (JSONObject) object;
        Objects.requireNonNull(loginActivity);
        try {
            // Base64 flag 0 is DEFAULT; the cipher must already be initialised for decryption
            // before this listener runs, since the same instance decrypts both fields.
            byte[] decrypted = cipher.doFinal(Base64.decode(response.getString(a.a(new byte[]{})), 0));
            String decryptedHash = new String(decrypted);
            MessageDigest digest = MessageDigest.getInstance(a.a(new byte[]{}));
            // Only passphrase.length() bytes of the default-charset encoding are hashed, so the
            // passphrase is expected to encode as one byte per character.
            digest.update(passphrase.getBytes(), 0, passphrase.length());
            Runnable runnable;
            // The decrypted value must match the hex digest of the passphrase
            if (decryptedHash.equals(new BigInteger(1, digest.digest()).toString(16))) {
                byte[] token = cipher.doFinal(Base64.decode(response.getString(a.a(new byte[]{})), 0));
                // A null here means nothing was saved yet; that case skips the comparison and
                // posts LoginShowRunnable instead.
                String stored = loginActivity.prefs.getString(a.a(new byte[]{}), null);
                if (stored != null) {
                    // The stored value is decrypted with the activity's AES helper and key and
                    // must equal the decrypted token exactly; otherwise the activity finishes and
                    // no runnable is posted.
                    if (!loginActivity.aesCipher.decrypt(stored, loginActivity.secretKey).equals(new String(token))) {
                        loginActivity.runOnUiThread(() -> loginActivity.finish());
                        return;
                    }
                    String result = response.getString(a.a(new byte[]{}));
                    String value = response.getString(a.a(new byte[]{}));
                    if (result.equals("")) {
                        // On this branch the username, password and returned value are each
                        // written AES-encrypted with the activity's key before MainActivity
                        // starts.
                        SharedPreferences.Editor editor = loginActivity.prefs.edit();
                        editor.putString(a.a(new byte[]{}), loginActivity.aesCipher.encrypt(username, loginActivity.secretKey));
                        editor.putString(a.a(new byte[]{}), loginActivity.aesCipher.encrypt(password, loginActivity.secretKey));
                        editor.putString(a.a(new byte[]{}),
                                loginActivity.aesCipher.encrypt(value, loginActivity.secretKey));
                        // apply() writes to disk asynchronously, but the in-memory preferences
                        // already hold the new values when MainActivity starts.
                        editor.apply();
                        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                        return;
                    }
                    // A result other than the success case or "incorrect" returns without posting
                    // anything to the UI.
                    if (!result.equals("incorrect")) {
                        return;
                    }
                    runnable = new LoginFailedRunnable(loginActivity);
                } else {
                    runnable = new LoginShowRunnable(loginActivity);
                }
            } else {
                runnable = new LoginFocusRunnable(loginActivity);
            }
            loginActivity.runOnUiThread(runnable);
        }
        catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException exception) {
            loginActivity.runOnUiThread(new LoginFailureTask(loginActivity));
        }
    }
}
