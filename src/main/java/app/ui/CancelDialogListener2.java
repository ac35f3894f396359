/*
 * Stateless dialog button handler that only cancels the clicked dialog, so the one shared INSTANCE
 * can serve any dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 INSTANCE = new CancelDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
