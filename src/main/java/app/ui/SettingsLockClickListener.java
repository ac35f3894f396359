/*
 * Routes a tap on a settings list row to the detail pane, using the row position stored in the
 * view's tag. Positions 0 to 2 replace the detail container at once. Position 3 asks for the
 * current password through PasswordCheckDialogListener. Any other position asks for it through
 * PasswordConfirmListener, which opens the lock screens. The lock password is reloaded into
 * owner.password on every tap, before any dialog exists, so each dialog compares against the value
 * stored now.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.hypersonic.SettingsActivity;
import live.onlyp.zpsty.R;

public class SettingsLockClickListener implements View.OnClickListener {

  public final SettingsActivity.SettingsAdapter owner;

  public SettingsLockClickListener(SettingsActivity.SettingsAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // The tag must be an Integer, or the cast fails.
    int position = ((Integer) v.getTag());
    SharedPreferences sharedPreferences = owner.activity.getApplicationContext().getSharedPreferences("IPTVHypersonicData", 0);
    // The lock_password string resource is the default when no password has been stored.
    owner.password = sharedPreferences.getString("lockpassword", owner.activity.getResources().getString(R.string.lock_password));
    // items 0 to 2 open directly, the others ask for the lock password first
    if (position == 0 || position == 1 || position == 2) {
      Fragment settingDisplayAreaFragment;
      switch (position) {
        case 0:
          settingDisplayAreaFragment = new AccountInfoFragment();
          break;
        case 1:
          settingDisplayAreaFragment = new PlayerSettingsFragment();
          break;
        case 2:
          settingDisplayAreaFragment = new VpnSettingsFragment();
          break;
        // Never reached, since the enclosing check admits only 0, 1 and 2.
        default:
          return;
      }

      FragmentManager fragmentManager = owner.activity.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.setting_detail_container, settingDisplayAreaFragment);
      fragmentTransaction.commit();
    } else if (position == 3) {
      AlertDialog.Builder passwordDialog =
              new AlertDialog.Builder(v.getContext());
      passwordDialog.setTitle("Por favor, digite primeiro a senha atual");
      final View layout = owner.activity.getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
      passwordDialog.setView(layout);
      // This listener receives the preferences and the tapped view, unlike the lock dialog below.
      passwordDialog.setPositiveButton(android.R.string.ok, new PasswordCheckDialogListener(this, layout, v, sharedPreferences));
      passwordDialog.setNegativeButton(android.R.string.cancel, CancelDialogListener.instance);
      final AlertDialog alert = passwordDialog.show();
      // Cancel is made unfocusable, so focus cannot move onto it.
      alert.getButton(AlertDialog.BUTTON_NEGATIVE).setFocusable(false);
    } else {
      AlertDialog.Builder passwordDialog = new AlertDialog.Builder(v.getContext());
      passwordDialog.setTitle("Digite a senha para alterar os bloqueios");
      View layout = owner.activity.getLayoutInflater().inflate(R.layout.dialog_requestpassword, null);
      passwordDialog.setView(layout);
      // The position is passed on so the confirm listener can choose the screen: 4, 5 and 6 each
      // map to one of the category lock fragments.
      passwordDialog.setPositiveButton(android.R.string.ok, new PasswordConfirmListener(this, layout, position));
      passwordDialog.setNegativeButton(android.R.string.cancel, CancelDialogListener.instance);
      final AlertDialog alert = passwordDialog.show();
      alert.getButton(AlertDialog.BUTTON_NEGATIVE).setFocusable(false);
    }
  }
}
