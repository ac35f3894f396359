/*
 * Drives a login screen. onCreate hashes the first annotation of three methods of XtreamService
 * and exits the process unless each hash matches the StaticLoader value. It then binds the views,
 * may ask for VPN permission, and loads a keystore-held symmetric key to decrypt a saved
 * credential into the password field. doLogin checks the two fields and passes them to sendLogin
 * on a new thread. sendLogin builds a private-key Cipher, assembles a hashed JSON payload and
 * posts it with Volley. The response handler gets that cipher, the nonce and the credentials.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import util.strings.crypto.StringDecryptor;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import common.codec.text.hashing.TextHasher;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import live.onlyp.hypersonic.apiservices.HypersonicCrypto;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.zpsty.R;

import app.ui.LoginErrorListener;
import app.ui.LoginFocusRunnable2;
import app.ui.LoginResponseHandler;

import org.json.JSONObject;

public class LoginActivity extends Activity {
    public TextInputEditText usernameField;
    public TextInputEditText passwordField;
    public TextInputLayout usernameLayout;
    public TextInputLayout passwordLayout;
    public ImageView supportInfoIcon;
    public TextView supportInfoText;

    public SharedPreferences prefs;
    public SecretKey secretKey;
    public Crypto aesCipher;

    /**
     * Runs on the worker thread started by doLogin. Any failure while building the key, the cipher
     * or the request is caught below. The stack trace is printed and LoginFocusRunnable2 is posted
     * to the UI thread, so no request is queued.
     */
    private void sendLogin(String username, String password) {
        try {
            // build the private key from the base64 string
            String keyString = StringDecryptor.decrypt(new byte[]{}) + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{}) + StringDecryptor.decrypt(new byte[]{}) + StringDecryptor.decrypt(new byte[]{});
            // The joined pieces are Base64-decoded with flag 0 (Base64.DEFAULT) and parsed as a
            // PKCS#8 private key.
            PrivateKey privateKey = KeyFactory.getInstance(StringDecryptor.decrypt(new byte[]{})).generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(keyString, 0)));
            
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(new byte[]{}));

            // No data is run through the cipher in this method. It is handed, already initialised,
            // to LoginResponseHandler.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            StringBuilder sb = new StringBuilder();
            int[] codes = {};
            for (int i = 0; i < codes.length; i++) {
                // Each code is XORed with its index, incremented and masked to 16 bits. For
                // example, code 0x41 at index 2 gives 0x43, then 0x44, which is 'D'. The mask
                // wraps 0xFFFF at index 0 to 0.
                sb.append((char) (((codes[i] ^ i) + 1) & 0xFFFF));
            }

            // A new Volley queue is created on every login attempt.
            final RequestQueue queue = Volley.newRequestQueue(LoginActivity.this);
            String url = StaticLoader.SCAL() + this.getResources().getString(R.string.app_key);
            // Takes the first eight characters of a random UUID, which are hex digits. The same
            // nonce goes into the payload and the hash, and to the response handler.
            String nonceString = UUID.randomUUID().toString().substring(0, 8);
            HashMap<String, String> postData = new HashMap<>();
            postData.put(StringDecryptor.decrypt(new byte[]{}), nonceString);
            postData.put(StringDecryptor.decrypt(new byte[]{}), StaticLoader.SCAV(sb.toString()));
            postData.put(StringDecryptor.decrypt(new byte[]{}), StaticLoader.XPA1());
            // The hash input is the formatted SCAV value, username, nonce and password, in that
            // order. Reordering the format arguments changes the hash.
            postData.put(StringDecryptor.decrypt(new byte[]{}), TextHasher.hash(String.format(StringDecryptor.decrypt(new byte[]{}), StaticLoader.SCAV(sb.toString()), username, nonceString, password)));
            postData.put(StringDecryptor.decrypt(new byte[]{}), username);
            postData.put(StringDecryptor.decrypt(new byte[]{}), password);

            JSONObject jsonData = new JSONObject(postData);

            // Method 1 is Volley's POST.
            Request<JSONObject> loginRequest = new JsonObjectRequest(1, url, jsonData,
                    new LoginResponseHandler(LoginActivity.this, cipher, nonceString, username, password),
                    new LoginErrorListener(LoginActivity.this));

            // 10 s timeout, 5 retries and backoff multiplier 1.0, so each retry keeps the 10 s
            // timeout. That allows up to six attempts, roughly a minute in the worst case.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    5,
                    1.0F));

            queue.add(loginRequest);

        } catch (Exception e) {
            e.printStackTrace();
            this.runOnUiThread(new LoginFocusRunnable2(LoginActivity.this));
        }

    }

    public void doLogin(View view) {
        try {
            // If getText returns null, requireNonNull throws. The catch below then shows a toast
            // and reveals the support info views.
            String username = Objects.requireNonNull(usernameField.getText()).toString();
            String password = Objects.requireNonNull(passwordField.getText()).toString();

            // The username is checked before the password. Focus moves to the first empty field
            // and no thread is started.
            if (username.isEmpty()) {
                usernameField.requestFocus();
                return;
            } else if (password.isEmpty()) {
                passwordField.requestFocus();
                return;
            }

            // Network setup runs off the UI thread. Any UI work in sendLogin goes through
            // runOnUiThread.
            new Thread(() -> sendLogin(username, password)).start();

        } catch (Exception e) {

            Toast.makeText(LoginActivity.this, StringDecryptor.decrypt(new byte[]{}), Toast.LENGTH_SHORT).show();
            usernameField.requestFocus();

            supportInfoIcon.setVisibility(View.VISIBLE);
            supportInfoText.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and all below it in the task instead of returning to a previous
        // screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        String checkString, checkString2, checkString3;

        // Each check hashes the string form of a method's first annotation. XPA1 is also sent in
        // the login payload.
        checkString = HypersonicCrypto.hash(XtreamService.class.getMethods()[0].getAnnotations()[0].toString());
        checkString2 = HypersonicCrypto.hash(XtreamService.class.getMethods()[1].getAnnotations()[0].toString());
        checkString3 = HypersonicCrypto.hash(XtreamService.class.getMethods()[2].getAnnotations()[0].toString());
        // A null or mismatched hash ends the process with status 1 before any view is bound.
        if((checkString == null || checkString2 == null || checkString3 == null) || !checkString.equals(StaticLoader.XPA1()) || !checkString2.equals(StaticLoader.XPA2()) || !checkString3.equals(StaticLoader.XPA3())) {
            System.exit(1);
        }

        usernameLayout = findViewById(R.id.layoutUsername);
        usernameField = findViewById(R.id.textFieldUsername);
        passwordField = findViewById(R.id.textFieldPassword);
        passwordLayout = findViewById(R.id.textFieldPasswordContainer);
        supportInfoIcon = findViewById(R.id.supportInfo);
        supportInfoText = findViewById(R.id.supportInfoText);

        if (getResources().getBoolean(R.bool.ppn_enabled)) {
            // prepare returns null when VPN permission is already held. Otherwise the consent
            // screen is launched with request code 1.
            Intent intent = VpnService.prepare(getApplicationContext());
            if (intent != null) startActivityForResult(intent, 1);
        }

        // initialise aesCipher and secretKey
        Store keyStoreHelper = new Store(this.getApplicationContext());

        if (!keyStoreHelper.hasKey("IPTVHypersonic")) {
            secretKey = keyStoreHelper.generateSymmetricKey(StringDecryptor.decrypt(new byte[]{}), null);
        }
        // Runs whether or not the key was just generated, so secretKey always comes from the
        // store.
        secretKey = keyStoreHelper.getSymmetricKey(StringDecryptor.decrypt(new byte[]{}), null);

        int cipherMode = Options.ENCRYPTION_BLOCK_SIZE;
        aesCipher = new Crypto("AES/CBC/PKCS7Padding");

        prefs = this.getSharedPreferences(StringDecryptor.decrypt(new byte[]{}), MODE_PRIVATE);

        // The stored ciphertext is decrypted with the keystore key before any checks run.
        String credStorage = aesCipher.decrypt(prefs.getString(StringDecryptor.decrypt(new byte[]{}), null), secretKey);

        // Null, the literal "null" and the empty string all count as no saved credential.
        // Otherwise the saved value prefills the hidden password field and the username hint
        // changes.
        if ((credStorage != null) && !credStorage.equals("null") && !credStorage.equals("")) {
            usernameLayout.setHint(StringDecryptor.decrypt(new byte[]{}));
            passwordField.setText(credStorage);

            passwordLayout.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);

        }
    }
}
