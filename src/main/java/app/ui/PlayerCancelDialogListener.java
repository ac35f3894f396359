package app.ui;

import android.content.DialogInterface;

public final class PlayerCancelDialogListener implements DialogInterface.OnClickListener {

  public static final PlayerCancelDialogListener instance = new PlayerCancelDialogListener();

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.cancel();
  }
}
