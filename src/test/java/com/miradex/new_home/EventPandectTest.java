/*
 * Robolectric tests for the overview tab that opens after login. A seeded organiser logs in
 * against a local MiradexServer, and the tests read the rows that the overview ListView's adapter
 * binds. Before login, orderedToday edits seeded orders so that they fall on the current day. The
 * tests check the header figures, the event and collection-point cards and the intents their taps
 * start. They also check that saved cards still show once the server is stopped, that the chart
 * label toggles, and that both header presenters end their load when no answer comes. Each test
 * gets a fresh server from setUp, and tearDown stops whatever the field holds at the end.
 */
package com.miradex.new_home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.AcManager;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.login.LoginActivity;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.new_home.data.SaleMoneyData;
import com.miradex.new_home.presenter.NewAttendeePresenter;
import com.miradex.new_home.presenter.SaleMoneyPresenter;
import com.miradex.new_home.view.AttendeeView;
import com.miradex.new_home.view.SaleMoneyView;
import com.miradex.server.MiradexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The overview tab of HomePage: the statistics header, the event and collection-point cards. */
@RunWith(RobolectricTestRunner.class)
public class EventPandectTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A new server per test means edits made to seeded orders in one test never reach another.
        server = ServerTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** Logs in as the seeded organiser and opens the HomePage the login starts. */
    private HomePage loginAndOpenHome() throws Exception {
        // setup() takes the login activity through its lifecycle, so its views exist before the
        // fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("organiser1");
        login.findViewById(R.id.btn_login).performClick();
        // The login request is answered asynchronously, so the test polls with peek, which leaves
        // the started intent in place, until the login has started something.
        ServerTestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        // Building HomePage from the login's own intent passes on whatever extras the login put on
        // it.
        HomePage opened = Robolectric.buildActivity(HomePage.class, home).setup().get();
        // Lets the overview's load requests finish before the caller reads the list.
        ServerTestSupport.settle();
        return opened;
    }

    private static ListView list(HomePage home) {
        return (ListView) home.findViewById(R.id.lv_event_pandect);
    }

    private static View row(HomePage home, int position) {
        // Passing null as the recycled view makes the adapter bind the row anew on every call, so
        // each check sees current data.
        return list(home).getAdapter().getView(position, null, list(home));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Edits the order that server.find returns, and must run before login for the header to count
     * it. LocalDate.now() prints as yyyy-MM-dd, so the time reads like a same-day timestamp
     * followed by " 08:30".
     */
    private void orderedToday(String orderId, String currencySign) {
        JsonObject order = server.find("orders", "orderId", orderId);
        order.addProperty("orderTime", LocalDate.now() + " 08:30");
        order.addProperty("currencySign", currencySign);
    }

    @Test
    public void afterLoginTheOverviewShowsTodaysFiguresAndACardPerEventAndCollectionPoint() throws Exception {
        // Orders 8003 and 8011 count, so the header shows 2 sign-ups. Their signs send the income
        // to separate fields: 99.5 from the "¥" order and 199.0 from the "$" order.
        orderedToday("8003", "¥");
        orderedToday("8011", "$");
        orderedToday("8005", "¥"); // unpaid: neither a sign-up nor income
        HomePage home = loginAndOpenHome();

        // Seven rows: one header, two event cards (rows 1 and 2) and four collection-point cards
        // (rows 3 to 6).
        assertEquals(7, list(home).getAdapter().getCount());
        View header = row(home, 0);
        assertEquals("2", text(header, R.id.tv_new_attendee));
        assertEquals("99.5", text(header, R.id.tv_income_rmb));
        assertEquals("199.0", text(header, R.id.tv_income_dollar));

        View running = row(home, 1);
        assertEquals("Spring Developer Forum", text(running, R.id.tv_my_event_name));
        assertEquals("598.0", text(running, R.id.tv_new_incometotal));
        assertEquals("6", text(running, R.id.tv_new_person_count));
        // The sign-up count layout is visible on the running event's card, which has a count of 6.
        assertEquals(View.VISIBLE, running.findViewById(R.id.ll_new_person_count).getVisibility());
        assertEquals("Autumn Design Expo", text(row(home, 2), R.id.tv_my_event_name));

        // Collection points follow the event cards in this fixed order, starting at adapter
        // position 3.
        String[] points = {"Main Entrance", "VIP Lounge", "Workshop Sign-up", "Expo Gate"};
        for (int i = 0; i < points.length; i++) {
            assertEquals(points[i], text(row(home, 3 + i), R.id.tv_collect_name));
        }
        assertEquals("2", text(row(home, 3), R.id.tv_collect_checkincounts));
        assertEquals("0", text(row(home, 4), R.id.tv_collect_checkincounts));
    }

    @Test
    public void tappingACardOpensItsEventOrItsCollectionPoint() throws Exception {
        HomePage home = loginAndOpenHome();
        // Clicks position 2 with id 2, which is the second event card.
        list(home).performItemClick(row(home, 2), 2, 2);
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(AcManager.class.getName(), event.getComponent().getClassName());
        assertEquals("Autumn Design Expo", event.getStringExtra("eventName"));
        assertEquals(502, event.getIntExtra("eventId", 0));
        // The card passes the event's name and id along with a barcode_login flag of "not" and an
        // stType of 1.
        assertEquals("not", event.getStringExtra("barcode_login"));
        assertEquals(1, event.getIntExtra("stType", 0));

        // The collection-point card opens through its inner ll_collect_barcode view rather than a
        // list item click. Row 4 is the second point, with collection id 602 under event 501.
        row(home, 4).findViewById(R.id.ll_collect_barcode).performClick();
        Intent point = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionBarcode.class.getName(), point.getComponent().getClassName());
        assertEquals(501, point.getIntExtra("eventId", 0));
        assertEquals(602, point.getIntExtra("collectionId", 0));
        assertEquals("collect_login_type_homepage", point.getStringExtra("collect_login_type"));
    }

    @Test
    public void withoutTheServerItShowsTheCardsSavedByTheLastLoad() throws Exception {
        loginAndOpenHome();
        // Stops the server after one successful load so that the next HomePage can only show what
        // that load left behind.
        ServerTestSupport.stopServer(server);
        // Cleared so that tearDown is not handed the server that was already stopped here.
        server = null;

        // Built without an intent, unlike after login, so the cards come from what the earlier
        // load saved.
        HomePage offline = Robolectric.buildActivity(HomePage.class).setup().get();
        ServerTestSupport.settle();
        assertEquals(7, list(offline).getAdapter().getCount());
        assertEquals("Spring Developer Forum", text(row(offline, 1), R.id.tv_my_event_name));
        assertEquals("598.0", text(row(offline, 1), R.id.tv_new_incometotal));
        assertEquals("Expo Gate", text(row(offline, 6), R.id.tv_collect_name));
        // Offline, the header's sign-up figure reads 0 while the event and point cards keep their
        // saved values.
        assertEquals("0", text(row(offline, 0), R.id.tv_new_attendee));
    }

    @Test
    public void tappingTheChartLabelSwitchesBetweenDailySalesAndDailySignUps() throws Exception {
        HomePage home = loginAndOpenHome();
        View header = row(home, 0);
        TextView label = (TextView) header.findViewById(R.id.tv_income_or_attendee);
        // The header starts on the first label text, with the sales chart shown.
        assertEquals(home.getString(R.string.hint_btn_statistic_one), label.getText().toString());

        label.performClick();
        assertEquals(home.getString(R.string.hint_btn_statistic_two), label.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.attendee_chart).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.pandect_chart).getVisibility());
        // In sign-up mode the sales chart and the no-statistics hint are both gone.
        assertEquals(View.GONE, header.findViewById(R.id.ll_hint_nostatistic).getVisibility());
        // Drawn again (the list changed or scrolled), the header keeps the sign-ups.
        list(home).getAdapter().getView(0, header, list(home));
        assertEquals(home.getString(R.string.hint_btn_statistic_two), label.getText().toString());

        // A second tap goes back to the first label and the sales chart, so the label toggles
        // between exactly two states.
        label.performClick();
        assertEquals(home.getString(R.string.hint_btn_statistic_one), label.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.pandect_chart).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.attendee_chart).getVisibility());
    }

    /** The header's daily figures as EventPandectFragment asks for them, counting the loads that ended. */
    private static class DailyFigures implements SaleMoneyView, AttendeeView {
        /**
         * Counts dismissLoading calls, one per load that reached its end.
         */
        int ended;
        /**
         * User 1001 over 7 days is what both presenters read when they build their requests.
         */
        public String getUserId() { return "1001"; }
        public int getStatisticDays() { return 7; }
        public void showSaleMoney(SaleMoneyData response) { }
        public void showNewAttendee(NewAttendeeData response) { }
        public void dismissLoading() { ended++; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Test
    public void theDailyFiguresEndTheirLoadWhenTheServerDoesNotAnswer() throws Exception {
        // stop() leaves the field set, so tearDown still receives this server.
        server.stop();
        DailyFigures figures = new DailyFigures();
        new SaleMoneyPresenter(figures).loadSaleMoney();
        new NewAttendeePresenter(figures).loadNewAttendees();
        ServerTestSupport.settle();
        // Each of the two presenters must call dismissLoading once even though neither gets an
        // answer: 1 + 1 = 2.
        assertEquals(2, figures.ended);
    }
}
