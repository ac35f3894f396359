/*
 * Exercises three ways LoadingActivity's start can go. Without consent it stops at a dialog that
 * can't be cancelled, with the progress bar up and the screen kept on. With consent, a child JVM
 * runs LoadingStartRun, and the test reads that process's exit code and output. Finally, a stored
 * login that the server started by StubServers refuses makes the activity relaunch itself as a
 * fresh task and finish. Its polling loop pumps the main looper because that result is posted from
 * another thread.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.LoginRequestTask;
import stubs.servers.StubServers;

/**
 * The start as the launcher runs it (LoadingActivity). Where the VPN permission is granted, the
 * integrity check ends the process (System.exit(1)): that start runs in a JVM of its own
 * (LoadingStartRun) and the test reads how that process ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingStartTest {
    @Test
    public void startWaitsAtVpnConsentDialog() {
        // The launcher intent mirrors a start from the home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // the button's label is emptied hidden data, so the dialog shows no button to go on with
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.tryAgainButton.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void grantedStartEndsProcessAtIntegrityCheck() throws Exception {
        // The child uses this JVM's own java binary and class path, turns off preinstrumented
        // jars, passes on the local Maven repository location, and has JUnitCore run
        // LoadingStartRun as its only class.
        Process start = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Drobolectric.usePreinstrumentedJars=false",
                "-Dmaven.repo.local=" + System.getProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository"),
                "-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", LoadingStartRun.class.getName())
                .redirectErrorStream(true).start();
        // Merging stderr into stdout and reading it all before waitFor keeps the child from
        // blocking on a full pipe.
        String output = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 1 matches System.exit(1); the output is the failure message, so a wrong code
        // shows what the child printed.
        assertEquals(output, 1, start.waitFor());
        assertTrue(output, output.contains("LoadingActivity starting"));
        // JUnit never got to report: the process ended inside the start
        assertFalse(output, output.contains("Time:"));
    }

    /** Behind the licence: the stored login goes to the maker's-server replacement, which refuses. */
    @Test
    public void refusedStoredLoginRestartsStart() throws InterruptedException {
        StubServers.start();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).get();
        // The task runs on this thread with an empty StringBuilder and nulls for the remaining
        // arguments, sending the demo login to the server StubServers brought up.
        new LoginRequestTask(activity, new StringBuilder(), "demo", "secret", null, null, null, null, null).run();
        // Polls for up to 10 seconds, idling the main looper each round so posted callbacks run.
        // If time runs out, restart stays null and the next assertion throws.
        long end = System.currentTimeMillis() + 10000;
        Intent restart;
        while ((restart = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags, so the relaunch replaces the whole task instead of stacking on
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
    }
}
