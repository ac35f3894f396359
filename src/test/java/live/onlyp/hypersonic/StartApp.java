package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.servers.StubServers;

/**
 * The start command (README): starts the replacement servers, launches the manifest's launcher
 * activity under Robolectric as a fresh install, prints the texts the screen shows and how the
 * start ended. Not matched by surefire's includes; run with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static volatile Activity shown;

    @Test
    public void start() throws Exception {
        StubServers.start();
        System.out.println("servers: panel " + StubServers.panelUrl() + ", maker's server " + StubServers.makerUrl() + ", proxy " + StubServers.proxyUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("launcher: " + name);
        Thread main = Thread.currentThread();
        // The app may end the process itself (System.exit): say where, and what the screen showed.
        Thread hook = new Thread(() -> {
            System.out.println("the app ended the process during the start, in:");
            for (StackTraceElement e : main.getStackTrace()) {
                if (e.getClassName().startsWith("live.onlyp.") || e.getClassName().startsWith("app.ui.")) {
                    System.out.println("  at " + e);
                }
            }
            dump();
        });
        Runtime.getRuntime().addShutdownHook(hook);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), launch);
        shown = controller.get();
        controller.setup();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Runtime.getRuntime().removeShutdownHook(hook);
        dump();
        System.out.println("the start ran to its end; finishing: " + shown.isFinishing());
    }

    private static void dump() {
        System.out.println("the screen of " + shown.getClass().getSimpleName() + " shows:");
        View content = shown.findViewById(android.R.id.content);
        if (content != null) {
            dump(content);
        }
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("over it, a dialog" + (Shadows.shadowOf(dialog).isCancelable() ? "" : " that can't be cancelled") + " shows:");
            dump(dialog.getWindow().getDecorView());
        }
    }

    private static void dump(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Command-line entry: runs the start above through JUnitCore (Robolectric needs a JUnit runner). */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(StartApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "START OK" : "START FAILED");
        // Robolectric leaves a non-daemon main-looper thread: exit explicitly.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
