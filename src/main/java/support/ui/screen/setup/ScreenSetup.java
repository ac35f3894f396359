/*
 * The start screen's window setup: keeps the screen on while it loads, as the app's other
 * full-screen activities do.
 */
package support.ui.screen.setup;

import android.app.Activity;
import android.view.WindowManager;

public final class ScreenSetup {
    private ScreenSetup() {
    }

    public static void apply(Activity activity) {
        // The flag applies only while this window is shown and is never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
