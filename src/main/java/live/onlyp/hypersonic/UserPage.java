package live.onlyp.hypersonic;

import android.os.Bundle;
import android.widget.TextView;

import h.b.c.n_2;

import util.strings.crypto.StringDecryptor;

import live.onlyp.zpsty.R;

public class UserPage extends n_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);

        //Get app versionname view
        TextView versionname = findViewById(R.id.app_version);
        versionname.setText(StringDecryptor.decrypt(new byte[]{}) + "2.2");
    }

}
