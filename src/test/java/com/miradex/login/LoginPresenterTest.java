package com.miradex.login;

import com.miradex.ServerTestSupport;
import com.miradex.login.model.UserInfo;
import com.miradex.login.presenter.LoginPresenter;
import com.miradex.login.view.LoginView;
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

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private MiradexServer server;

    private static class FakeLoginView implements LoginView {
        String account;
        String password;
        UserInfo shown;
        String error;

        @Override
        public void showUserInfo(UserInfo info) {
            shown = info;
        }

        @Override
        public void showError(String info) {
            error = info;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getPassword() {
            return password;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private FakeLoginView login(String account, String password) throws Exception {
        final FakeLoginView view = new FakeLoginView();
        view.account = account;
        view.password = password;
        new LoginPresenter(view).login();
        ServerTestSupport.await(() -> view.shown != null || view.error != null);
        return view;
    }

    @Test
    public void rightPasswordShowsTheUser() throws Exception {
        FakeLoginView view = login("13800138000", "organiser1");
        assertNull(view.error);
        UserInfo.ReturnObjBean user = view.shown.getReturnObj();
        assertEquals(1001, user.getUserId());
        assertEquals("Li Wei", user.getUserName());
        assertEquals("13800138000", user.getCellphone());
        assertNotNull(user.getAutoLoginToken());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        FakeLoginView view = login("13800138000", "wrong");
        assertNull(view.shown);
        assertEquals(ErrorMessages.getErrorMessage(213), view.error);
    }

    @Test
    public void autoLoginAcceptsAnIssuedTokenAndRefusesAnUnknownOne() throws Exception {
        String token = login("13800138000", "organiser1").shown.getReturnObj().getAutoLoginToken();

        final FakeLoginView known = new FakeLoginView();
        new LoginPresenter(known).autoLogin(token);
        ServerTestSupport.await(() -> known.shown != null || known.error != null);
        assertEquals(1001, known.shown.getReturnObj().getUserId());

        final FakeLoginView unknown = new FakeLoginView();
        new LoginPresenter(unknown).autoLogin("not-a-token");
        ServerTestSupport.await(() -> unknown.shown != null || unknown.error != null);
        assertEquals(ErrorMessages.getErrorMessage(221), unknown.error);
    }
}
