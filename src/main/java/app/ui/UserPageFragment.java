/*
 * Shows the stored user name and expiry date on the user page. It makes sure a symmetric key
 * exists in the key store, reads two encrypted values from private shared preferences and decrypts
 * both with AES/CBC/PKCS7Padding and that key. If either value is missing, both text views keep
 * the text the layout gives them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import i.c.a.a;

import javax.crypto.SecretKey;

import live.onlyp.zpsty.R;

public class UserPageFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_user_page, viewGroup, false);
        StringBuilder sb = new StringBuilder();
        int[] codes = {};
        // Swap the two bytes of each 16-bit code
        for (int i = 0; i < codes.length; i++) {
            int code = codes[i];
            // Example: the code 0x4100 becomes ((0x4100 << 8) | 0x41) & 0xFFFF = 0x0041.
            sb.append((char) (((code << 8) | ((code & 65535) >> 8)) & 65535 & 65535));
        }
        TextView textView = (TextView)view.findViewById(R.id.username);
        TextView textView2 = (TextView)view.findViewById(R.id.expire_date);
        TextView textView3 = (TextView)view.findViewById(R.id.app_version);
        Store keyStore = new Store(view.getContext());
        // The key is generated only when the store lacks it, so later runs can decrypt values
        // saved earlier.
        if (!keyStore.hasKey("IPTVHypersonic")) {
            keyStore.generateSymmetricKey(a.a(new byte[0]), null);
        }
        SecretKey key = keyStore.getSymmetricKey(a.a(new byte[0]), null);
        int cipher = Options.ENCRYPTION_BLOCK_SIZE;
        Crypto cryptoHelper = new Crypto("AES/CBC/PKCS7Padding");
        SharedPreferences prefs = view.getContext().getSharedPreferences(a.a(new byte[0]), Context.MODE_PRIVATE);
        String encUser = prefs.getString(a.a(new byte[0]), null);
        String encExpire = prefs.getString(a.a(new byte[0]), null);
        // Both values must be present, otherwise neither is shown.
        if (encUser != null && encExpire != null) {
            // Decryption runs on the UI thread while the view is built.
            String decUser = cryptoHelper.decrypt(encUser, key);
            String decExpire = cryptoHelper.decrypt(encExpire, key);
            textView.setText(decUser);
            textView2.setText(decExpire);
        }
        return view;
    }
}
