/*
 * Runs account registration through its presenters in the order the flow needs: check the phone,
 * request an SMS code, register with that code, then log in with the new account.
 * FakeRegisterScreen implements all four views, so the phone and password entered once reach every
 * step. Each callback writes outcome, registered or loggedIn, and the helpers wait on those
 * fields. The code a test submits is read from the server's smsCodes table for the account.
 */
package com.miradex.register;

import com.miradex.ServerTestSupport;
import com.miradex.login.model.UserInfo;
import com.miradex.login.presenter.LoginPresenter;
import com.miradex.login.view.LoginView;
import com.miradex.register.data.RegisterData;
import com.miradex.register.presenter.PhoneCheckPresenter;
import com.miradex.register.presenter.RegisterPresenter;
import com.miradex.register.presenter.SmsCodePresenter;
import com.miradex.register.view.PhoneCheckView;
import com.miradex.register.view.RegisterView;
import com.miradex.register.view.SmsCodeView;
import com.miradex.server.MiradexServer;
import com.miradex.util.ErrorMessages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Registering an account: phone check, SMS code, register, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    /**
     * A phone number the seeded data does not hold, so it is available until the test registers
     * it.
     */
    private static final String NEW_PHONE = "13912345678";
    private MiradexServer server;

    /** Stands in for the register screen, which the app does not have. */
    private static class FakeRegisterScreen implements PhoneCheckView, SmsCodeView, RegisterView, LoginView {
        String phone = NEW_PHONE;
        String password = "secret9";
        String code;
        /**
         * Set by the phone check, code sending and error callbacks, each with its own prefix, so
         * one string tells which callback fired.
         */
        String outcome;
        RegisterData registered;
        UserInfo loggedIn;

        public String getPhone() { return phone; }
        public void navigateNext() { outcome = "available"; }
        public void showExists(String message) { outcome = "exists: " + message; }
        public void showError(String error) { outcome = "error: " + error; }
        /**
         * Every request here is sent with source 0.
         */
        public int getSource() { return 0; }
        public void showCodeSent() { outcome = "sent"; }
        public void onCountdownTick() { }
        public void onCountdownFinished() { }
        public void enableResend() { }
        public void showCountdown(Long millisUntilFinished) { }
        public String getPassword() { return password; }
        /**
         * Null until a test copies in a code, so registering must follow sendCode and the lookup
         * in smsCodes.
         */
        public String getRandomCode() { return code; }
        public void onRegistered(RegisterData data) { registered = data; }
        public void showUserInfo(UserInfo info) { loggedIn = info; }
        /**
         * The login uses the same phone as the account, with getPassword giving the password
         * registered.
         */
        public String getAccount() { return phone; }
    }

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private static String checkPhone(final FakeRegisterScreen screen) throws InterruptedException {
        // Cleared first so that a screen used for a second check waits for the new answer and not
        // the previous one.
        screen.outcome = null;
        new PhoneCheckPresenter(screen).checkPhone();
        ServerTestSupport.await(() -> screen.outcome != null);
        return screen.outcome;
    }

    @Test
    public void anExistingAccountIsTakenAndANewOneAvailable() throws Exception {
        FakeRegisterScreen screen = new FakeRegisterScreen();
        assertEquals("available", checkPhone(screen));
        screen.phone = "13800138000";
        assertEquals("exists: " + ErrorMessages.getErrorMessage(211), checkPhone(screen));
    }

    private FakeRegisterScreen sendCode() throws InterruptedException {
        final FakeRegisterScreen screen = new FakeRegisterScreen();
        new SmsCodePresenter(screen).sendSmsCode();
        ServerTestSupport.await(() -> screen.outcome != null);
        // Sending must succeed before any register test goes on, and outcome is then cleared so
        // that register's wait is not met at once.
        assertEquals("sent", screen.outcome);
        screen.outcome = null;
        return screen;
    }

    private static void register(final FakeRegisterScreen screen) throws InterruptedException {
        new RegisterPresenter(screen).register();
        // Waits for either the success callback or an error, since a refused or failed register
        // only sets outcome.
        ServerTestSupport.await(() -> screen.registered != null || screen.outcome != null);
    }

    @Test
    public void registeringWithTheCodeSentCreatesAnAccountThatLogsIn() throws Exception {
        final FakeRegisterScreen screen = sendCode();
        // The code the server stored for this account is the one that gets submitted, so the
        // register request carries a valid code.
        screen.code = server.find("smsCodes", "account", NEW_PHONE).get("code").getAsString();
        register(screen);
        assertNotNull(screen.registered);

        // The same screen now acts as the LoginView, so the login uses the phone and password just
        // registered.
        new LoginPresenter(screen).login();
        ServerTestSupport.await(() -> screen.loggedIn != null || screen.outcome != null);
        assertNull(screen.outcome);
        assertEquals(NEW_PHONE, screen.loggedIn.getReturnObj().getCellphone());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        FakeRegisterScreen screen = sendCode();
        String sent = server.find("smsCodes", "account", NEW_PHONE).get("code").getAsString();
        // Picks a code that is sure to differ from the one sent: if the sent code is "000000" it
        // uses "111111", otherwise "000000".
        screen.code = sent.equals("000000") ? "111111" : "000000";
        register(screen);
        assertNull(screen.registered);
        assertEquals("error: " + ErrorMessages.getErrorMessage(207), screen.outcome);
        // A refused code must leave no user row for the new phone.
        assertNull(server.find("users", "account", NEW_PHONE));
    }

    @Test
    public void aRegisterTheServerNeverAnswersReportsTheFailure() throws Exception {
        FakeRegisterScreen screen = sendCode();
        screen.code = server.find("smsCodes", "account", NEW_PHONE).get("code").getAsString();
        // The code is valid, but the server is stopped before register, so the only answer is the
        // presenter's failure path with the ErrorMessages text for code 101.
        server.stop();
        register(screen);
        assertNull(screen.registered);
        assertEquals("error: " + ErrorMessages.getErrorMessage(101), screen.outcome);
    }
}
