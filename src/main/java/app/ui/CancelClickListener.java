/*
 * Keeps one stateless dialog button handler whose only effect is to cancel the dialog it was
 * clicked in.
 */
package app.ui;

import android.content.DialogInterface;

// ── CancelClickListener ───────────────────────────────────────────────────────
// Dialog button listener that cancels the dialog and changes nothing else.

public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * There are no fields, so a single shared instance can serve any number of dialogs at once.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel also runs the dialog's cancel listener, if one is set, before the dialog is
        // dismissed.
        dialogInterface.cancel();
    }
}
