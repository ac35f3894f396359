/*
 * Tests LoginActivity's button handling and its error listener without running onCreate. Setup
 * builds the activity unstarted, inflates the layout and fills the four view fields itself. One
 * test checks the order in which empty fields take focus, one waits on the background login until
 * the failure shows, and one feeds LoginErrorListener responses with chosen status codes.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Collections;

import app.ui.LoginErrorListener;
import live.onlyp.zpsty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's own parts. Its onCreate ends the process at the integrity check (the digest's
 * name is hidden), so each test begins behind it: the layout and the views that onCreate binds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * A fresh instance per test, created but never started, so none of its lifecycle code runs.
     */
    private LoginActivity login;

    @Before
    public void behindIntegrityCheck() {
        // Calling get() without setup() leaves onCreate uncalled, which is why the views are bound
        // by hand below.
        login = Robolectric.buildActivity(LoginActivity.class).get();
        login.setContentView(R.layout.activity_login);
        // The tests read these four fields back, so each must point at the view inflated just
        // above.
        login.usernameField = login.findViewById(R.id.textFieldUsername);
        login.passwordField = login.findViewById(R.id.textFieldPassword);
        login.supportInfoIcon = login.findViewById(R.id.supportInfo);
        login.supportInfoText = login.findViewById(R.id.supportInfoText);
    }

    @Test
    public void emptyFieldTakesFocusAndNothingIsSent() {
        // With both fields empty, focus goes to the username field; with a username but no
        // password it moves to the password field. Neither click posts a toast or shows the
        // support icon.
        login.findViewById(R.id.loginButton).performClick();
        assertTrue(login.usernameField.isFocused());
        login.usernameField.setText("demo");
        login.findViewById(R.id.loginButton).performClick();
        assertTrue(login.passwordField.isFocused());
        // Idling flushes anything already posted, so a null toast means none was ever queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, login.supportInfoIcon.getVisibility());
    }

    @Test
    public void loginStopsAtHiddenServerKeyAndShowsFailure() throws InterruptedException {
        login.usernameField.setText("demo");
        login.passwordField.setText("secret");
        login.findViewById(R.id.loginButton).performClick();
        // sendLogin runs on a thread: the reply's key is hidden data, so no request is made
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the support icon, pumping the looper so the failure posted
        // back from the login thread gets to run.
        while (login.supportInfoIcon.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, login.supportInfoText.getVisibility());
        assertTrue(login.usernameField.isFocused());
    }

    @Test
    public void refusalShowsFailureOtherErrorsNothing() {
        // A 500 leaves the support icon hidden, while the 404 below shows both the toast and the
        // icon, so only that status is treated as a refusal here.
        new LoginErrorListener(login).onErrorResponse(new VolleyError(response(500)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.supportInfoIcon.getVisibility());
        new LoginErrorListener(login).onErrorResponse(new VolleyError(response(404)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, login.supportInfoIcon.getVisibility());
    }

    private static NetworkResponse response(int status) {
        // Empty body, not-modified false, zero network time and no headers, so only the status
        // code differs between calls.
        return new NetworkResponse(status, new byte[0], false, 0, Collections.emptyList());
    }
}
