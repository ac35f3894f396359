package app.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import util.strings.crypto.StringDecryptor;
import i.g.a.d;

import javax.crypto.SecretKey;

import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.zpsty.R;

public class AccountInfoFragment extends h.l.b.w {

    public View rootView;

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accountinfo, container, false);

        TextView usernameView = rootView.findViewById(R.id.username);
        TextView expireDateView = rootView.findViewById(R.id.expire_date);
        TextView textView = rootView.findViewById(R.id.app_version);

        int[] data = {};
        StringBuilder securityPassword = new StringBuilder();

        // each value holds one character with its two bytes swapped
        for (int i = 0; i < 6; i++) {
            int oneByte = data[i];
            securityPassword.append((char) (((oneByte << 8) | (char) ((oneByte & 0xFFFF) >> 8)) & (char) 0xFFFF));
        }
        textView.setText(StaticLoader.SCAVV(securityPassword.toString()));

        d keystoreHelper = new d(rootView.getContext());
        if (!keystoreHelper.f("IPTVHypersonic")) {
            keystoreHelper.d(StringDecryptor.decrypt(new byte[]{}), null);
        }

        SecretKey mSecretKeyAes = keystoreHelper.e(StringDecryptor.decrypt(new byte[]{}), null);
        int mode = i.g.a.c.a;
        i.g.a.a crypto = new i.g.a.a("AES/CBC/PKCS7Padding");

        SharedPreferences settings = rootView.getContext().getSharedPreferences(StringDecryptor.decrypt(new byte[]{}), Application.MODE_PRIVATE);

        String eUsername = settings.getString(StringDecryptor.decrypt(new byte[]{}), null);
        String ePassword = settings.getString(StringDecryptor.decrypt(new byte[]{}), null);


        if (eUsername != null && ePassword != null) {
            String username = crypto.c(eUsername, mSecretKeyAes);
            String expireDate = crypto.c(ePassword, mSecretKeyAes);
            usernameView.setText(username);
            expireDateView.setText(expireDate);
        }

        Button logoutButton = rootView.findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(new LogoutClickListener(this, settings));
        return rootView;
    }
}
