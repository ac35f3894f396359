/*
 * Logs the user out from the account info screen: wipes every Room table, clears the preferences
 * it was given and starts LoadingActivity.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import live.onlyp.hypersonic.LoadingActivity;
import live.onlyp.hypersonic.db.DatabaseClient;

public final class LogoutClickListener implements View.OnClickListener {

  public final AccountInfoFragment activity;
  public final SharedPreferences prefs;

  public LogoutClickListener(AccountInfoFragment activity, SharedPreferences prefs) {
    this.activity = activity;
    this.prefs = prefs;
  }

  @Override
  public final void onClick(View v) {
    AccountInfoFragment activity = this.activity;
    DatabaseClient.getInstance(activity.rootView.getContext()).getAppDatabase().clearAllTables();
    SharedPreferences.Editor sharedPreferencesEditor = this.prefs.edit();
    sharedPreferencesEditor.clear();
    // apply writes the cleared preferences to disk asynchronously, so LoadingActivity may start
    // before the write finishes; reads from the same preferences object already see them empty.
    sharedPreferencesEditor.apply();
    Intent intent = new Intent(activity.rootView.getContext(), LoadingActivity.class);
    activity.startActivity(intent);
  }
}
