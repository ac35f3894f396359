/*
 * Handles the OK button of the lock password dialog that SettingsLockClickListener opens for
 * settings rows other than 0 to 3. The typed text is compared with parent.owner.password, which
 * that listener reloads from preferences just before it shows the dialog. On a match, the fragment
 * for the row replaces the settings detail pane.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.zpsty.R;

public final class PasswordConfirmListener implements DialogInterface.OnClickListener {

  public final SettingsLockClickListener parent;
  public final View passwordView;
  public final int target;

  public PasswordConfirmListener(SettingsLockClickListener parent, View layout, int position) {
    this.parent = parent;
    this.passwordView = layout;
    this.target = position;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    SettingsLockClickListener parent = this.parent;
    View passwordView = this.passwordView;
    final int target = this.target;
    EditText passwordBox = passwordView.findViewById(R.id.unlockPassword);
    // A wrong password opens nothing, and the dialog is only dismissed.
    if (passwordBox.getText().toString().equals(parent.owner.password)) {
      Fragment settingDisplayAreaFragment;
      switch (target) {
        case 4:
          settingDisplayAreaFragment = new CategoryLocksFragment();
          break;
        case 5:
          settingDisplayAreaFragment = new CategoryLockFragment();
          break;
        case 6:
          settingDisplayAreaFragment = new LockedCategoriesFragment();
          break;
        // Any other target returns at once, which also skips the dismiss call below.
        default:
          return;
      }

      FragmentManager fragmentManager = parent.owner.activity.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.setting_detail_container, settingDisplayAreaFragment);
      fragmentTransaction.commit();
    }
    dialog.dismiss();
  }
}
