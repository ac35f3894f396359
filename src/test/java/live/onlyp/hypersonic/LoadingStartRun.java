/*
 * Starts LoadingActivity through Robolectric's full setup with VPN consent already given, printing
 * a marker first so the parent test can see the start was reached.
 */
package live.onlyp.hypersonic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The start with the VPN permission already granted, run by LoadingStartTest in a JVM of its own
 * (the name is outside surefire's test patterns): its integrity check ends that process.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingStartRun {
    @Test
    public void start() {
        // A null prepare result means no consent is asked for.
        ShadowVpnService.setPrepareResult(null);
        System.out.println("LoadingActivity starting");
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }
}
