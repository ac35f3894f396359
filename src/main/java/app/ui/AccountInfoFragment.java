/*
 * Builds the account screen in onCreateView, each time its view is created. It fills the version
 * label with StaticLoader.SCAVV applied to a character sequence assembled here, and creates a
 * keystore symmetric key if none exists. It then reads two AES/CBC-encrypted strings from private
 * preferences and decrypts them into the username and expiry fields. The logout button gets a
 * LogoutClickListener holding the same preferences object, so logout acts on the store read here.
 */
package app.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import i.c.a.a;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.zpsty.R;

public class AccountInfoFragment extends Fragment {

    /**
     * Kept after inflation so the view lookups, the key store and the preferences all use this
     * layout's context.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accountinfo, container, false);

        TextView usernameView = rootView.findViewById(R.id.username);
        TextView expireDateView = rootView.findViewById(R.id.expire_date);
        TextView textView = rootView.findViewById(R.id.app_version);

        int[] data = {};
        StringBuilder securityPassword = new StringBuilder();

        // each value holds one character with its two bytes swapped
        for (int i = 0; i < data.length; i++) {
            // Swaps the two low bytes of each value; for example 0x4100 gives (0x410000 | 0x41) &
            // 0xFFFF = 0x0041, the character 'A'.
            int oneByte = data[i];
            securityPassword.append((char) (((oneByte << 8) | (char) ((oneByte & 0xFFFF) >> 8)) & (char) 0xFFFF));
        }
        textView.setText(StaticLoader.SCAVV(securityPassword.toString()));

        Store keystoreHelper = new Store(rootView.getContext());
        // A key is generated only when hasKey reports the checked alias missing, so a key from an
        // earlier run is not replaced.
        if (!keystoreHelper.hasKey("IPTVHypersonic")) {
            keystoreHelper.generateSymmetricKey(a.a(new byte[]{}), null);
        }

        SecretKey mSecretKeyAes = keystoreHelper.getSymmetricKey(a.a(new byte[]{}), null);
        int mode = Options.ENCRYPTION_BLOCK_SIZE;
        Crypto crypto = new Crypto("AES/CBC/PKCS7Padding");

        SharedPreferences settings = rootView.getContext().getSharedPreferences(a.a(new byte[]{}), Application.MODE_PRIVATE);

        String eUsername = settings.getString(a.a(new byte[]{}), null);
        String ePassword = settings.getString(a.a(new byte[]{}), null);


        // Both stored values must be present; if either is missing, nothing is decrypted and both
        // fields keep their layout text.
        if (eUsername != null && ePassword != null) {
            String username = crypto.decrypt(eUsername, mSecretKeyAes);
            // The second stored value is decrypted and shown as the expiry date.
            String expireDate = crypto.decrypt(ePassword, mSecretKeyAes);
            usernameView.setText(username);
            expireDateView.setText(expireDate);
        }

        Button logoutButton = rootView.findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(new LogoutClickListener(this, settings));
        return rootView;
    }
}
