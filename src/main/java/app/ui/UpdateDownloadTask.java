/*
 * Downloads an APK from the given URL into a folder on external storage in the background, shows
 * progress in a dialog that cannot be cancelled, then starts the system installer. onPreExecute
 * creates the dialog that onProgressUpdate and onPostExecute later use, so the task must be
 * started on the UI thread with execute. The activity is held through a weak reference, and
 * onPostExecute does nothing once the activity is gone.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import i.c.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadTask extends AsyncTask<String, Integer, Boolean> {
    public final WeakReference<Activity> activityRef;
    /**
     * doInBackground reads this field, and the parameters passed to execute are ignored.
     */
    public String url;
    public ProgressDialog progressDialog;

    public UpdateDownloadTask(Activity activity, String str) {
        this.activityRef = new WeakReference<>(activity);
        this.url = str;
    }

    // android.os.AsyncTask
    @Override
    public Boolean doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setRequestMethod(a.a(new byte[0]));
            connection.setDoOutput(false);
            connection.connect();
            String str = Environment.getExternalStorageDirectory() + a.a(new byte[0]);
            File dir = new File(str);
            dir.mkdirs();
            File apkFile = new File(dir, a.a(new byte[0]));
            // An older file of the same name is deleted so the download starts from an empty file.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
            InputStream inputStream = connection.getInputStream();
            // getContentLength returns -1 when the size is unknown. With the fallback, 14155776
            // bytes read gives 50, and a larger file pushes the value above 100.
            long total = connection.getContentLength() > 0 ? connection.getContentLength() : 28311552;
            byte[] buffer = new byte[1024];
            int i = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                i += read;
                // Percentage of the size the server gives, or of 28311552 bytes when it gives none
                publishProgress(Integer.valueOf((int) ((i * 100L) / total)));
            }
            fileOutputStream.close();
            inputStream.close();
            // The installer is started from this background thread, and true is returned only once
            // startActivity has been called.
            installApk(str);
            return true;
        } catch (Exception e) {
            Log.e(a.a(new byte[0]), a.a(new byte[0]) + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    // android.os.AsyncTask
    @Override
    public void onPostExecute(Boolean bool) {
        Activity activity = this.activityRef.get();
        super.onPostExecute(bool);
        // Once the activity is gone, the dialog and toast are skipped.
        if (activity == null) return;
        this.progressDialog.dismiss();
        if (bool.booleanValue()) {
            Toast.makeText(activity.getApplicationContext(), a.a(new byte[0]), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), a.a(new byte[0]), Toast.LENGTH_SHORT).show();
        }
    }

    // android.os.AsyncTask
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first update switches the dialog from a spinner to a 0 to 100 bar.
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(values[0].intValue());
        // Values of 0 to 99 show a message with the number. Anything else, such as 100 or more on
        // completion or with the fallback size, shows a message without it.
        this.progressDialog.setMessage(values[0].intValue() <= 99 && values[0].intValue() >= 0 ? a.a(new byte[0]) + values[0] + a.a(new byte[0]) : a.a(new byte[0]));
    }

    public void installApk(String str) {
        Activity activity = this.activityRef.get();
        // str is the folder path, so the file name is added here again. It must match the name
        // used in doInBackground.
        Uri fromFile = Uri.fromFile(new File(str + a.a(new byte[0])));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            // StrictMode method looked up and invoked by reflection
            try {
                StrictMode.class.getMethod(a.a(new byte[0])).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
            // From API 24, file URIs may not be shared with other apps, so a FileProvider content
            // URI is built. Its authority must match a provider declared for the app.
            fromFile = FileProvider.getUriForFile(activity, "live.onlyp.hypersonic" + a.a(new byte[0]), new File(str + a.a(new byte[0])));
            intent = installIntent;
        }
        intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
        intent.setDataAndType(fromFile, a.a(new byte[0]));
        // setFlags replaces all earlier flags, so the read grant must be added after it, or the
        // installer could not open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    @Override
    public void onPreExecute() {
        Activity activity = this.activityRef.get();
        super.onPreExecute();
        // Needs a live activity, and runs on the UI thread before doInBackground starts.
        ProgressDialog dialog = new ProgressDialog(activity);
        this.progressDialog = dialog;
        dialog.setCancelable(false);
        this.progressDialog.setMessage(a.a(new byte[0]));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }
}
