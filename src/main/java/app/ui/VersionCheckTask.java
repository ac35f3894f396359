package app.ui;

import h.q.a;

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
      i.b.b.u requestQueue = a.p(activity);
      String url = StaticLoader.SCAU() + activity.getResources().getString(R.string.app_key);
      String versionNumber = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
      // method 1 is a POST carrying the installed version
      i.b.b.d0.k_2 request = new i.b.b.d0.k_2(1, url, new JSONObject("{\"versionNumber\":\"" + versionNumber + "\"}"), new UpdateResponseListener(activity), Throwable::printStackTrace);
      requestQueue.a(request);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
