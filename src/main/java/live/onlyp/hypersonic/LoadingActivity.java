/*
 * Runs the launch checks and the licence handshake before the user reaches the login flow.
 * onCreate binds the views and either asks for VPN consent or goes straight to
 * verifyServiceIntegrity, which hashes annotations of XtreamService and exits the process if they
 * don't match the StaticLoader values. On success a worker thread calls requestAuthorization,
 * which builds a private-key decrypt cipher and posts a JSON request through Volley.
 * handleAuthorizationResponse checks that the server echoed a digest of the random request id,
 * then stores the returned values AES-encrypted in SharedPreferences and either starts a
 * saved-credential login or opens LoginActivity.
 */
package live.onlyp.hypersonic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.CancelAndReloadListener;
import app.ui.LoadingErrorCallback;
import app.ui.LoadingTextUpdater;
import app.ui.LoadingUiUpdater;
import app.ui.LoginNavigator;
import app.ui.LoginRequestTask;
import app.ui.RestartClickListener;
import app.ui.ShowMessageTask;
import app.ui.ShowLoginRunnable;

import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;
import util.strings.crypto.StringDecryptor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import support.ui.screen.setup.ScreenSetup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

import live.onlyp.hypersonic.apiservices.HypersonicCrypto;
import live.onlyp.hypersonic.apiservices.XtreamService;
import live.onlyp.zpsty.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends Activity
{
	/**
	 * View fields are assigned in onCreate before any background thread starts, so the later tasks
	 * that receive this activity find them already bound.
	 */
	public TextView messageView;
	public ImageView errorImage;
	public ProgressBar progressBar;
	public boolean ppnEnabled;
	public Button tryAgainButton;
	public static String loadedValue = StringDecryptor.decrypt(new byte[]{});

	@SuppressLint("")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);

		errorImage = ((ImageView)findViewById(R.id.loadingErrorImage));
		progressBar = ((ProgressBar)findViewById(R.id.loadingIndicator));
		messageView = ((TextView)findViewById(R.id.loadingMessage));
		tryAgainButton = findViewById(R.id.loadingTryAgain);

		// Read from a resource, so builds can switch the VPN step on or off without code changes.
		ppnEnabled = getResources().getBoolean(R.bool.ppn_enabled);

        ScreenSetup.apply(this);

		// VpnService.prepare returns a non-null consent Intent only while the user has not yet
		// approved this app as a VPN; in that case the dialog is shown and the integrity check is
		// not run here.
		if(ppnEnabled && VpnService.prepare(this.getApplicationContext()) != null)
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(LoadingActivity.this);
			dialog.setMessage(StringDecryptor.decrypt(new byte[]{}));
			// Not cancelable, so the only way out is the positive button and its
			// CancelAndReloadListener.
			dialog.setCancelable(false);
			dialog.setPositiveButton("", new CancelAndReloadListener(this));

			dialog.create().show();
		}
		else {
			verifyServiceIntegrity();
		}
	}

	public final void verifyServiceIntegrity() {
		// Only the first three entries returned by getMethods are checked, each by the first
		// annotation on that method; a method with no annotations, or fewer than three methods,
		// throws ArrayIndexOutOfBoundsException instead of reaching System.exit.
		final Method[] methods = XtreamService.class.getMethods();
		final Annotation annotation = methods[0].getAnnotations()[0];
		// The hash of the annotation's toString text is compared below with the constant from
		// StaticLoader, so editing the annotation value of any checked method changes the hash and
		// ends the process.
		final String methodHash = HypersonicCrypto.hash(annotation.toString());

		Annotation annotation2 = XtreamService.class.getMethods()[1].getAnnotations()[0];
		String methodHash2 = HypersonicCrypto.hash(annotation2.toString());

		Annotation annotation3 = XtreamService.class.getMethods()[2].getAnnotations()[0];
		String methodHash3 = HypersonicCrypto.hash(annotation3.toString());

		// The null checks come first because HypersonicCrypto.hash may return null, and equals on
		// a null hash would throw.
		if(methodHash != null && methodHash2 != null && methodHash3 != null
				&& methodHash.equals(StaticLoader.XPA1())
				&& methodHash2.equals(StaticLoader.XPA2())
				&& methodHash3.equals(StaticLoader.XPA3()))
		{
			StringBuilder stringBuilder = new StringBuilder();
			int[] rar = {};

			// Each element is XORed with its index, incremented and masked to 16 bits before
			// becoming a char; for example 65 at index 2 gives (65^2)+1 = 68, the char 'D'.
			for (int i = 0; i < rar.length; i++) {
				stringBuilder.append((char)(((rar[i]^i)+1)&0xFFFF));
			}

			String decryptedString = StaticLoader.SCAV(stringBuilder.toString());

			// SCAV must return its input unchanged for the check to pass; any other result falls
			// through to System.exit.
			if (decryptedString.equals(stringBuilder.toString())) {
				// The network work runs off the main thread; methodHash and the built string are
				// passed on because the request URL and body are derived from them.
				new Thread(() -> requestAuthorization(methodHash, stringBuilder)).start();
				// The retry listener is attached only after both checks pass, so a failed check
				// never leaves a usable button.
				tryAgainButton.setOnClickListener(new RestartClickListener(this));
				return;
			}
		}

		// Tampered service definitions or check value
		System.exit(1);
	}

	/**
	 * Runs on the worker thread started by verifyServiceIntegrity. Any exception, including key or
	 * cipher setup failure, is printed and swallowed, so the screen keeps showing the message
	 * posted at the start and no request is sent.
	 */
	private void requestAuthorization(String calculatedHash, StringBuilder stringBuilder) {
		try {
			runOnUiThread(new ShowMessageTask(this));
			// The Base64 PKCS#8 key text is assembled from fourteen decrypted pieces in this exact
			// order; reordering them breaks the decode or the key parse.
			StringBuilder keyBuilder = new StringBuilder();
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			keyBuilder.append(StringDecryptor.decrypt(new byte[]{}));
			KeyFactory keyFactory  = KeyFactory.getInstance(StringDecryptor.decrypt(new byte[]{}));

			KeySpec publicKeySpec = new PKCS8EncodedKeySpec(Base64.decode(keyBuilder.toString(), Base64.DEFAULT));

			PrivateKey privateKey = keyFactory.generatePrivate(publicKeySpec);

			String transformation = StringDecryptor.decrypt(new byte[]{});

			Cipher decryptCipher =  Cipher.getInstance(transformation);
			// This one cipher is reused for every encrypted field of the response and is also
			// handed to LoginRequestTask.
			decryptCipher.init(Cipher.DECRYPT_MODE, privateKey);

			RequestQueue requestQueue = Volley.newRequestQueue(this);
			// The endpoint is derived from the integrity hash plus the app_key resource, so it
			// only resolves correctly when the hash check above passed.
			String rq1 = StaticLoader.SCAD(calculatedHash) + getResources().getString(R.string.app_key);

			// Eight characters of a random UUID: the first group, all lowercase hex. The server
			// must return a digest of exactly this value, which ties a response to this request.
			String requestId = UUID.randomUUID().toString().substring(0, 8);

			HashMap<String, String> parameters = new HashMap<>();
			parameters.put(StringDecryptor.decrypt(new byte[]{}), requestId);
			parameters.put(StringDecryptor.decrypt(new byte[]{}), StaticLoader.SCAV(stringBuilder.toString()));
			parameters.put(StringDecryptor.decrypt(new byte[]{}), StaticLoader.XPA1());
			JSONObject requestBody = new JSONObject(parameters);

			// Method 1 is Request.Method.POST. Volley delivers the response and error callbacks on
			// the main thread, so handleAuthorizationResponse runs there.
			Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(1, rq1, requestBody,
					response -> handleAuthorizationResponse(decryptCipher, requestId, stringBuilder, response),
					new LoadingErrorCallback(this));
			// Each attempt times out after 3000 ms, with up to 5 retries; a backoff multiplier of
			// 1.0 keeps every retry at 3000 ms rather than growing.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 5, 1.0f));
			requestQueue.add(jsonObjectRequest);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Only JSONException, BadPaddingException, IllegalBlockSizeException and
	 * NoSuchAlgorithmException are caught and turned into the error UI; other runtime failures,
	 * for example from the keystore or AES helper, propagate.
	 */
	private void handleAuthorizationResponse(Cipher decryptCipher, String requestId, StringBuilder stringBuilder,
			JSONObject response) {
        try {
            String decodedResponse = response.getString(StringDecryptor.decrypt(new byte[]{}));
            byte[] decodedBytes = Base64.decode(decodedResponse, Base64.DEFAULT);
            byte[] decryptedBytes = decryptCipher.doFinal(decodedBytes);
            String requestIdResponse = new String(decryptedBytes);
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}));
            // requestId.length() counts chars, which equals the byte count here because the UUID
            // text is ASCII.
            md.update(requestId.getBytes(), 0, requestId.length());
            byte[] digest = md.digest();
            // BigInteger.toString(16) drops leading zeros, so a digest starting with byte 0x0a
            // yields text starting with "a"; the server side must format its digest the same way
            // or the comparison fails.
            String locallyHashedString = new BigInteger(1, digest).toString(16);
            // The server has to answer with the hashed request id
            if (requestIdResponse.equals(locallyHashedString)) {
                // The second encrypted field becomes the session id; the remaining fields are read
                // as plain strings, and a missing key throws JSONException and shows the error UI.
                decodedResponse = response.getString(StringDecryptor.decrypt(new byte[]{}));
                decodedBytes = Base64.decode(decodedResponse, Base64.DEFAULT);
                decryptedBytes = decryptCipher.doFinal(decodedBytes);
                final String sessionId = new String(decryptedBytes);
                final String storedValue1 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue2 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue3 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue4 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue5 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue6 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue7 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue8 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue9 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String packageName = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String appName = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue10 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue11 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue12 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String storedValue13 = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String autostart_ppn = response.getString(StringDecryptor.decrypt(new byte[]{}));
                final String banned = response.getString(StringDecryptor.decrypt(new byte[]{}));

                // Values are stored only when the returned package name equals this app's package
                // and the returned name equals its label.
                if (packageName.equals(getPackageName()) && appName.contentEquals(getPackageManager()
                        .getApplicationLabel(getApplicationInfo()))) {
					final Store keyStoreHelper = new Store(getApplicationContext());

					// A key is generated only when none exists, so values encrypted on earlier
					// launches stay decryptable with the same key.
					if (!keyStoreHelper.hasKey("IPTVHypersonic")) {
						keyStoreHelper.generateSymmetricKey(StringDecryptor.decrypt(new byte[]{}), null);
					}

					final SecretKey key = keyStoreHelper.getSymmetricKey(StringDecryptor.decrypt(new byte[]{}), null);
					int IV_LENGTH = Options.ENCRYPTION_BLOCK_SIZE;
					Crypto aesCipherHelper = new Crypto("AES/CBC/PKCS7Padding");
					// Mode 0 is Context.MODE_PRIVATE.
					final SharedPreferences sharedPreferences = this.getSharedPreferences(StringDecryptor.decrypt(new byte[]{}), 0);
					final SharedPreferences.Editor edit = sharedPreferences.edit();
					// Each value is encrypted with the keystore key before it is written; readers
					// must decrypt with the same Crypto transformation and key.
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(sessionId, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue1, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue2, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue3, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue4, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue5, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue6, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue7, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue8, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue9, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(packageName, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue10, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue11, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue12, key));
					edit.putString(StringDecryptor.decrypt(new byte[]{}), aesCipherHelper.encrypt(storedValue13, key));

					// Stored as a boolean that is true only when the returned text equals the
					// expected marker string.
					edit.putBoolean(StringDecryptor.decrypt(new byte[]{}), banned.equals(StringDecryptor.decrypt(new byte[]{})));

					// Written only when the user has no saved setting yet, so a later user choice
					// is never overwritten by the server value.
					if(!sharedPreferences.contains("autostartVPN") && autostart_ppn.equals("true"))
					{
						edit.putBoolean(StringDecryptor.decrypt(new byte[]{}), true);
					}

					// The resource password is only a first-run default; an existing lock password
					// is kept.
					if (!sharedPreferences.contains("lockpassword")) {
						edit.putString(StringDecryptor.decrypt(new byte[]{}), getResources().getString(R.string.lock_password));
					}

					if(!sharedPreferences.contains(""))
					{
						edit.putBoolean(StringDecryptor.decrypt(new byte[]{}), false);
					}

					if(!sharedPreferences.contains(""))
					{
						edit.putBoolean(StringDecryptor.decrypt(new byte[]{}), true);
					}

					// apply writes to disk asynchronously but updates the in-memory map at once,
					// so the reads below already see the values just stored.
					edit.apply();

					runOnUiThread(new LoadingTextUpdater(this));

					final LoginNavigator loginNavigator = new LoginNavigator(this);

					// Runs on its own thread, concurrently with the credential check below.
					new Thread(loginNavigator).start();

					final String encryptedUsername = sharedPreferences.getString(StringDecryptor.decrypt(new byte[]{}), null);
					final String encryptedPassword = sharedPreferences.getString(StringDecryptor.decrypt(new byte[]{}), null);
					// Both saved credentials must be present; with either missing the user is sent
					// to LoginActivity instead.
					if (encryptedUsername != null && encryptedPassword != null) {
						final String decryptedUsername = aesCipherHelper.decrypt(encryptedUsername, key);
						final String decryptedPassword = aesCipherHelper.decrypt(encryptedPassword, key);

						// The same cipher, preferences, AES helper, key and editor are passed on,
						// so the login task can read and write stored values in the same encrypted
						// form.
						final LoginRequestTask requestTask =
								new LoginRequestTask(this, stringBuilder, decryptedUsername, decryptedPassword, decryptCipher,
										sharedPreferences, aesCipherHelper, key, edit);

						new Thread(requestTask).start();
					} else {
						final Intent createLoginActivityListener = new Intent(this, LoginActivity.class);
						this.startActivity(createLoginActivityListener);
					}
				} else {
					final String SCAFA = StaticLoader.SCAFA();
					System.out.println(SCAFA);
				}
			} else {
                // Reached when the decrypted echo doesn't match the local digest of requestId.
                runOnUiThread(new ShowLoginRunnable(this));
            }
        }  catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException e) {
            runOnUiThread(new LoadingUiUpdater(this));
            e.printStackTrace();
        }
    }
}
