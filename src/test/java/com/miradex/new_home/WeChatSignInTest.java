/*
 * Exercises WeChat sign-in: the three presenters against the server's WeChat endpoints, and the
 * login screen's WeChat button. FakeWeChatScreen implements all three views and holds each reply.
 * The access token from the first call supplies the access token and open id that the profile and
 * token-check calls read, so it must be fetched first. Every presenter signals its end through
 * dismissLoading, and the tests clear done between calls.
 */
package com.miradex.new_home;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.login.LoginActivity;
import com.miradex.new_home.data.CheckAccessTokenData;
import com.miradex.new_home.data.WXAccessTokenData;
import com.miradex.new_home.data.WXUserInfoData;
import com.miradex.new_home.presenter.CheckAccessTokenPresenter;
import com.miradex.new_home.presenter.WXAccessTokenPresenter;
import com.miradex.new_home.presenter.WXUserInfoPresenter;
import com.miradex.new_home.view.AccessTokenView;
import com.miradex.new_home.view.WXLoginView;
import com.miradex.new_home.view.WXUserInfoView;
import com.miradex.server.MiradexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with WeChat: the screen, and the calls (code to access token, profile, token check). */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {
    private MiradexServer server;

    /** Stands in for the WeChat reply screen, which the app does not have. */
    private static class FakeWeChatScreen implements WXLoginView, WXUserInfoView, AccessTokenView {
        /**
         * Filled by signIn from the server's "wechatApp" data before the first presenter runs.
         */
        String appId;
        String appSecret;
        /**
         * Set by the first call and read by getAccessToken, getOpenId and getUserToken, so the
         * later presenters depend on it being non-null.
         */
        WXAccessTokenData token;
        WXUserInfoData user;
        CheckAccessTokenData check;
        /**
         * Set by every presenter's dismissLoading, and cleared again before the next presenter so
         * each wait ends on its own call.
         */
        boolean done;

        public String getAppId() { return appId; }
        public String getAppSecret() { return appSecret; }
        /**
         * A fixed code; the test expects the open id "oc0de" in return.
         */
        public String getCode() { return "c0de"; }
        public void showAccessToken(WXAccessTokenData response) { token = response; }
        public void dismissLoading() { done = true; }
        public String getAccessToken() { return token.getAccess_token(); }
        public String getOpenId() { return token.getOpenid(); }
        public void showUserInfo(WXUserInfoData response) { user = response; }
        public String getUserToken() { return token.getOpenid(); }
        public void showTokenCheck(CheckAccessTokenData response) { check = response; }
    }

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private FakeWeChatScreen signIn(String secret) throws InterruptedException {
        final FakeWeChatScreen screen = new FakeWeChatScreen();
        // The app id always comes from the server's configured app, and a null secret also takes
        // the configured one, so only the secret can be made wrong.
        JsonObject app = server.data.getAsJsonObject("wechatApp");
        screen.appId = app.get("appid").getAsString();
        screen.appSecret = secret == null ? app.get("secret").getAsString() : secret;
        new WXAccessTokenPresenter(screen).fetchWXAccessToken();
        ServerTestSupport.await(() -> screen.done);
        // Cleared here so that the caller's next wait needs a new dismissLoading.
        screen.done = false;
        return screen;
    }

    @Test
    public void aSignInCodeGivesATokenTheProfileAndAValidCheck() throws Exception {
        final FakeWeChatScreen screen = signIn(null);
        assertEquals("oc0de", screen.token.getOpenid());

        new WXUserInfoPresenter(screen).fetchWXUserInfo();
        ServerTestSupport.await(() -> screen.done);
        assertEquals("oc0de", screen.user.getOpenid());

        // Cleared before the token check so the wait below does not end on the profile call's
        // dismissLoading.
        screen.done = false;
        new CheckAccessTokenPresenter(screen).checkAccessToken();
        ServerTestSupport.await(() -> screen.done);
        // An errcode of 0 is what the test takes as a valid check.
        assertEquals(0, screen.check.getErrcode());
    }

    @Test
    public void aWrongSecretGivesNoToken() throws Exception {
        // With a wrong secret the wait still ends through dismissLoading, but no token has been
        // stored.
        assertNull(signIn("wrong").token);
    }

    @Test
    public void theWeChatEntryOfLoginReportsWeChatNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's WeChat entry only opens WXLoginActivity, which the test then builds
        // from the recorded Intent.
        login.findViewById(R.id.tv_wx_login).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), started.getComponent().getClassName());

        WXLoginActivity wx = Robolectric.buildActivity(WXLoginActivity.class, started).setup().get();
        wx.findViewById(R.id.btnWXLogin).performClick();
        // WeChat is not installed under Robolectric, so pressing the button shows this toast
        // instead of starting a sign-in.
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
    }
}
