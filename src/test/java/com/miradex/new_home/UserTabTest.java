/*
 * Opens HomePage under Robolectric, switches to its user tab and checks what the tab and the
 * income screen show from the seeded server. Error toasts and logging out are checked too. setUp
 * saves both a token and a userId for user 1001 before any activity is built, because the tab's
 * requests and the logout check depend on them. The network work finishes on other threads, so
 * tests wait on visible text or on a toast before asserting.
 */
package com.miradex.new_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.login.LoginActivity;
import com.miradex.new_home.new_activity.UserSetEventIncome;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomePage's user tab for the seeded organiser: his profile, his income, the version check, logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        // Logging out is checked by these prefs going back to "", so they must be set before
        // HomePage is built.
        UserPrefs.saveString(context, "userId", "1001");
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /**
     * Clicking ll_user_set posts work to the main looper, and idling it runs that work before the
     * tests look at the tab's views.
     */
    private HomePage openUserTab() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.ll_user_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Reads a TextView's text by id under any parent view, such as a list row built by an adapter.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Waits for any toast at all, so a test that expects a second toast has to call
     * ShadowToast.reset first or it would return at once.
     */
    private static void awaitToast() throws InterruptedException {
        ServerTestSupport.await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theUserTabShowsTheUserFromTheServer() throws Exception {
        // The name is changed on the server before the tab opens, so seeing the new name proves
        // the tab loaded it from the server rather than from local data.
        server.find("users", "userId", "1001").addProperty("userName", "Li Wei (renamed)");
        HomePage home = openUserTab();
        ServerTestSupport.await(() -> text(home, R.id.tv_user_name).length() > 0);
        assertEquals("Li Wei (renamed)", text(home, R.id.tv_user_name));
        assertEquals("13800138000", text(home, R.id.tv_user_cellphone));
        assertEquals("liwei@organiser.example", text(home, R.id.tv_user_email));
    }

    @Test
    public void aTokenNotTheUsersGetsTheServersRefusal() throws Exception {
        // A token the server never issued; the test expects the toast to show the ErrorMessages
        // text for code 101.
        UserPrefs.saveString(context, "autoLoginToken", "someone-else");
        openUserTab();
        awaitToast();
        assertEquals(ErrorMessages.getErrorMessage(101), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerThatDoesNotAnswerIsReported() throws Exception {
        // With the server stopped the request cannot connect, and the toast text is only checked
        // for its "Failed to connect" prefix.
        server.stop();
        openUserTab();
        awaitToast();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    /**
     * Passing null as the convertView makes the adapter build a fresh row each time, so two rows
     * read one after the other never share a view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void myIncomeShowsTheTotalsAndOneRowPerEventFromTheOrders() throws Exception {
        HomePage home = openUserTab();
        home.findViewById(R.id.ll_my_income).performClick();
        // Clicking My income only starts the next activity, so the test takes the recorded Intent
        // and builds UserSetEventIncome itself.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UserSetEventIncome.class.getName(), started.getComponent().getClassName());
        UserSetEventIncome income = Robolectric.buildActivity(UserSetEventIncome.class, started).setup().get();
        ServerTestSupport.await(() -> text(income, R.id.tv_total_income).length() > 0);

        // 501: 99.5 + 99.5 + 399 sold (one unpaid and one waiting for audit left out); 502: 199, 50 paid back
        assertEquals("￥797.0", text(income, R.id.tv_total_income));
        // No dollar or offline income is seeded, so those totals read 0.0, while the online total
        // equals the overall 797.0.
        assertEquals("$0.0", text(income, R.id.tv_total_dollar_income));
        assertEquals("￥797.0", text(income, R.id.tv_total_online_income));
        assertEquals("￥0.0", text(income, R.id.tv_total_offline_income));

        ListView list = (ListView) income.findViewById(R.id.lv_eventIncome);
        // Two events give three adapter entries, so the event rows sit at positions 1 and 2 and
        // position 0 is not an event.
        assertEquals(1 + 2, list.getAdapter().getCount());
        // Event 501's row: 99.5 + 99.5 + 399 = 598.0 online, with nothing refunded.
        View forum = row(list, 1);
        assertEquals("Spring Developer Forum", text(forum, R.id.user_set_eventName));
        assertEquals("¥", text(forum, R.id.tv_online_currency));
        assertEquals("598.0", text(forum, R.id.tv_onlineIncome));
        assertEquals("0.0", text(forum, R.id.tv_refundIncome));
        View expo = row(list, 2);
        assertEquals("Autumn Design Expo", text(expo, R.id.user_set_eventName));
        assertEquals("199.0", text(expo, R.id.tv_onlineIncome));
        assertEquals("0.0", text(expo, R.id.tv_offlineIncome));
        assertEquals("50.0", text(expo, R.id.tv_refundIncome));
    }

    @Test
    public void theVersionCheckSetsTheServersVersionAgainstTheApps() throws Exception {
        HomePage home = openUserTab();
        // The tab shows the app's own version name before any check is made.
        assertEquals("1.0.0", text(home, R.id.tv_version));
        home.findViewById(R.id.ll_check_version).performClick();
        awaitToast();
        assertEquals(home.getString(R.string.version_found, "1.1.0", "1.0.0"), ShadowToast.getTextOfLatestToast());

        // With the server's versionCode lowered to 1, the test expects the second check to report
        // the app as newest, whereas the seeded value reported 1.1.0 as new.
        server.data.getAsJsonObject("appVersion").addProperty("versionCode", 1);
        // Clears the first toast so that awaitToast waits for the second check's answer.
        ShadowToast.reset();
        home.findViewById(R.id.ll_check_version).performClick();
        awaitToast();
        assertEquals(home.getString(R.string.version_newest, "1.0.0"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logging out needs no wait: the prefs, the next started activity and finishing are all
     * checked right after the click.
     */
    @Test
    public void loggingOutClearsTheUserAndOpensLogin() {
        HomePage home = openUserTab();
        home.findViewById(R.id.ll_logout).performClick();
        assertEquals("", UserPrefs.getString(context, "userId", ""));
        assertEquals("", UserPrefs.getString(context, "autoLoginToken", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
