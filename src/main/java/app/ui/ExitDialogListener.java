/*
 * Dialog button handler that shuts the app down: it calls two cleanup routines and then finishes
 * every activity in the task with finishAffinity. If any step throws, it retries finishAffinity
 * alone, and if that also fails it ends the process with System.exit(0).
 */
package app.ui;

import android.content.DialogInterface;

import live.onlyp.hypersonic.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = this.activity;
        try {
            j.a.a.e.w.i_3.f();
            j.a.a.e.w.h.destroy();
            activity.finishAffinity();
        } catch (Exception e) {
            try {
                activity.finishAffinity();
            } catch (Exception e2) {
                System.exit(0);
            }
        }
    }

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
