package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.strings.crypto.StringDecryptor;
import i.g.a.d;

import javax.crypto.SecretKey;

import live.onlyp.zpsty.R;

public class UserPageFragment extends h.l.b.w {
    @Override
    public void L(Bundle bundle) {
        super.L(bundle);
    }

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_user_page, viewGroup, false);
        StringBuilder sb = new StringBuilder();
        int[] codes = {};
        // Swap the two bytes of each 16-bit code
        for (int i = 0; i < 6; i++) {
            int code = codes[i];
            sb.append((char) (((code << 8) | ((code & 65535) >> 8)) & 65535 & 65535));
        }
        TextView textView = (TextView)view.findViewById(R.id.username);
        TextView textView2 = (TextView)view.findViewById(R.id.expire_date);
        TextView textView3 = (TextView)view.findViewById(R.id.app_version);
        d keyStore = new d(view.getContext());
        if (!keyStore.f("IPTVHypersonic")) {
            keyStore.d(StringDecryptor.decrypt(new byte[0]), null);
        }
        SecretKey key = keyStore.e(StringDecryptor.decrypt(new byte[0]), null);
        int cipher = i.g.a.c.a;
        i.g.a.a cryptoHelper = new i.g.a.a("AES/CBC/PKCS7Padding");
        SharedPreferences prefs = view.getContext().getSharedPreferences(StringDecryptor.decrypt(new byte[0]), Context.MODE_PRIVATE);
        String encUser = prefs.getString(StringDecryptor.decrypt(new byte[0]), null);
        String encExpire = prefs.getString(StringDecryptor.decrypt(new byte[0]), null);
        if (encUser != null && encExpire != null) {
            String decUser = cryptoHelper.c(encUser, key);
            String decExpire = cryptoHelper.c(encExpire, key);
            textView.setText(decUser);
            textView2.setText(decExpire);
        }
        return view;
    }
}
