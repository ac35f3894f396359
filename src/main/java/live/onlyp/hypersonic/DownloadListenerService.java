/*
 * Reacts to a broadcast by showing a long toast, building a path to a file in the public Downloads
 * directory, and starting an ACTION_VIEW activity for that file in a new task, with the file
 * passed in one of two forms depending on the Android release.
 */
package live.onlyp.hypersonic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import i.c.a.a;

import java.io.File;

@SuppressWarnings("deprecation")
public class DownloadListenerService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, a.a(new byte[]{}) , Toast.LENGTH_LONG).show();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + a.a(new byte[]{}) + a.a(new byte[]{});
        Uri uri = Uri.parse(a.a(new byte[]{}) + path);
        Intent install;
        // From Android N on, a file URI handed to another app throws FileUriExposedException, so
        // the file goes through FileProvider and the viewer gets a temporary read grant instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri pathUri = FileProvider.getUriForFile(context, "live.onlyp.hypersonic" + a.a(new byte[]{}), new File(path));
            install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setData(pathUri);
        }
        else {
            install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(uri, a.a(new byte[]{}));
        }
        // A receiver has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK, set in both
        // branches, is what lets this launch succeed.
        context.startActivity(install);
    }
}
