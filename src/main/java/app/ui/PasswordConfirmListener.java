package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import h.l.b.a;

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
    if (passwordBox.getText().toString().equals(parent.owner.pendingTitle)) {
      h.l.b.w settingDisplayAreaFragment;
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
        default:
          return;
      }

      h.l.b.d1 fragmentManager = parent.owner.activity.j();
      a fragmentTransaction = new a(fragmentManager);
      fragmentTransaction.l(R.id.setting_detail_container, settingDisplayAreaFragment);
      fragmentTransaction.d();
    }
    dialog.dismiss();
  }
}
