package app.ui;

import android.content.DialogInterface;

public final class ConfirmCancelListener implements DialogInterface.OnClickListener {

  public static final ConfirmCancelListener instance = new ConfirmCancelListener();

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.cancel();
  }
}
