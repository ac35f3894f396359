/*
 * Shows the user page and fills the app_version view with a label that ends in the fixed version
 * text "2.2".
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import i.c.a.a;

import live.onlyp.zpsty.R;

public class UserPage extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);

        //Get app versionname view
        TextView versionname = findViewById(R.id.app_version);
        versionname.setText(a.a(new byte[]{}) + "2.2");
    }

}
