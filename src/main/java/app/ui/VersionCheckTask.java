/*
 * Sends the installed version name as a JSON POST, through a new Volley queue, to an update URL
 * built from StaticLoader.SCAU() and the app_key string. The reply goes to UpdateResponseListener.
 * Network errors and setup exceptions are only printed.
 */
package app.ui;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import live.onlyp.hypersonic.MainActivity;
import live.onlyp.hypersonic.StaticLoader;
import live.onlyp.zpsty.R;

import org.json.JSONObject;

public final class VersionCheckTask implements Runnable {
  public final MainActivity activity;

  public VersionCheckTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    try {
      RequestQueue requestQueue = Volley.newRequestQueue(activity);
      String url = StaticLoader.SCAU() + activity.getResources().getString(R.string.app_key);
      String versionNumber = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
      // method 1 is a POST carrying the installed version
      JsonObjectRequest request = new JsonObjectRequest(1, url, new JSONObject("{\"versionNumber\":\"" + versionNumber + "\"}"), new UpdateResponseListener(activity), Throwable::printStackTrace);
      requestQueue.add(request);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
