/*
 * Dialog button listener that does nothing, shared as a single instance, for buttons that only
 * need to close the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
