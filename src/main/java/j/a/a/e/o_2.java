package j.a.a.e;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.codec.text.hashing.TextHasher;

// The app's own helpers under the name their callers use (the original was not in these sources).
public final class o_2 {
    // Gates the update check: the update is saved to external storage. Without the permission it
    // is asked for with request code 1 (answered in MainActivity.onRequestPermissionsResult) and
    // the check is skipped for this start.
    public static boolean z(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    // The text hash under this name: the same as TextHasher.hash.
    public static String n(String text) {
        return TextHasher.hash(text);
    }
}
