/*
 * Starts the app through its launcher intent or through the login screen, against an in-process
 * server that is started before each test and stopped after it. Each test checks which activity is
 * started next and what ends up in UserPrefs. Started activities are read from the Robolectric
 * shadow's queue. nextStarted pumps the main looper until a server reply has led to one.
 */
package com.miradex;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.miradex.login.LoginActivity;
import com.miradex.new_home.HomePage;
import com.miradex.server.MiradexServer;
import com.miradex.util.ErrorMessages;
import com.miradex.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app from its launcher: the stored token, the login screen and their ways on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private ShadowActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails at once if the launcher entry no longer resolves to WelcomeActivity, before any
        // test outcome depends on it.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return shadowOf(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
    }

    private static String nextStarted(final ShadowActivity activity) throws InterruptedException {
        // peek does not take the queued intent, so the intent is still there for the get call
        // below. await idles the main looper so that replies posted there can run.
        ServerTestSupport.await(() -> activity.peekNextStartedActivity() != null);
        return activity.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutTokenTheLauncherOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextStarted(launch()));
    }

    @Test
    public void withStoredTokenTheLauncherLogsInAndOpensHomePage() throws Exception {
        // Stores a token that the server issued for its user record with userId 1001, as an
        // earlier login would have left it. The test then expects that user's name to be saved
        // from the reply.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        assertEquals(HomePage.class.getName(), nextStarted(launch()));
        assertEquals("Li Wei", UserPrefs.getString(context, "userName", ""));
    }

    @Test
    public void withRefusedTokenTheLauncherOpensLogin() throws Exception {
        // A token the server never issued sends the launcher back to the login screen.
        UserPrefs.saveString(context, "autoLoginToken", "expired");
        assertEquals(LoginActivity.class.getName(), nextStarted(launch()));
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // The click only starts the request; the callers wait for its result on the main looper.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheUserAndOpensHomePage() throws Exception {
        LoginActivity login = typeAndLogin("13800138000", "organiser1");
        assertEquals(HomePage.class.getName(), nextStarted(shadowOf(login)));
        assertEquals("1001", UserPrefs.getString(context, "userId", ""));
        assertEquals("13800138000", UserPrefs.getString(context, "cellphone", ""));
        // The token's value is chosen by the server, so only its presence is checked.
        assertFalse(UserPrefs.getString(context, "autoLoginToken", "").isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedAndShownOnLogin() throws Exception {
        LoginActivity login = typeAndLogin("13800138000", "");
        // Waits until some toast has appeared, then checks that it carries the text ErrorMessages
        // maps code 213 to. The screen stays open and nothing is started.
        ServerTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ErrorMessages.getErrorMessage(213), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
