package app.ui;

import android.content.DialogInterface;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import live.onlyp.hypersonic.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = this.activity;
        try {
            OpenVPNThread.stop();
            OpenVPNService.destroy();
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
