/*
 * Drives ten new_home presenters directly through anonymous view implementations and checks the
 * change each one makes in the server's tables. Each view's getters supply the request fields, and
 * its two callbacks, the error one and the dismiss or refresh one, report through finish, which
 * sets outcome. Each test follows the same order: build the presenter with its view, call its load
 * method, wait for outcome, then assert both outcome and the stored rows. setUp starts the server
 * before anything else and saves a token for user 1001, so every request is made as that user.
 */
package com.miradex.new_home;

import android.content.Context;

import com.google.gson.JsonObject;
import com.miradex.ServerTestSupport;
import com.miradex.new_home.mvp.view.ExportView;
import com.miradex.new_home.presenter.EventDetailPresenter;
import com.miradex.new_home.presenter.EventIncomePresenter;
import com.miradex.new_home.presenter.EventOrderPresenter;
import com.miradex.new_home.presenter.EventRefundPresenter;
import com.miradex.new_home.presenter.EventSettingPresenter;
import com.miradex.new_home.presenter.EventStatisticsPresenter;
import com.miradex.new_home.presenter.EventSummaryPresenter;
import com.miradex.new_home.presenter.EventTicketPresenter;
import com.miradex.new_home.presenter.UserProfilePresenter;
import com.miradex.new_home.presenter.VenueListPresenter;
import com.miradex.new_home.view.EventDetailView;
import com.miradex.new_home.view.EventInfoView;
import com.miradex.new_home.view.EventPageView;
import com.miradex.new_home.view.FormDetailView;
import com.miradex.new_home.view.FormListView;
import com.miradex.new_home.view.ProfileView;
import com.miradex.new_home.view.SettingView;
import com.miradex.new_home.view.TicketView;
import com.miradex.new_home.view.VersionCheckView;
import com.miradex.server.MiradexServer;
import com.miradex.util.ErrorMessages;
import com.miradex.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The new_home presenters no screen drives yet, each with its view implemented here, against the
 * server stand-in: the change each asks for is made on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingPresentersTest {
    /**
     * Marker value for a request that completed; the error path writes "error: " plus the message,
     * so the two cannot collide unless a message is itself empty-prefixed text like this.
     */
    private static final String DONE = "done";
    /**
     * A fresh server per test, started in setUp and stopped in tearDown, so one test's writes
     * never reach another's assertions.
     */
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /** DONE once the presenter's request completed, else "error: " and the message shown. */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // The presenters read "autoLoginToken" from UserPrefs, so issuing the token for user 1001
        // here is what ties every request in these tests to that user.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /**
     * A null message means the view's success callback fired; any other value came from an error
     * callback and is kept so the test can compare the exact text.
     */
    private void finish(String message) {
        outcome = message == null ? DONE : "error: " + message;
    }

    private void await() throws InterruptedException {
        // JUnit creates a new instance for each test, so outcome starts as null and this wait ends
        // only on the callback of this test's own request.
        ServerTestSupport.await(() -> outcome != null);
    }

    /**
     * Compares the value with getAsString, so a stored number 30 matches the expected "30". Only
     * orders of event 501 are scanned, and the key is checked on the one whose orderNumber
     * matches.
     */
    private void order(String orderNumber, String key, String expected) {
        for (JsonObject order : server.findAll("orders", "eventId", "501")) {
            if (order.get("orderNumber").getAsString().equals(orderNumber)) {
                assertEquals(expected, order.get(key).getAsString());
            }
        }
    }

    /**
     * The ticket title carries the event id, so the same view can target event 501 or an event the
     * server refuses. Both callbacks go through finish, which lets the test tell success from
     * refusal.
     */
    private TicketView ticket(final String eventId) {
        return new TicketView() {
            public String getTicketTitle() { return eventId; }
            public String getTicketName() { return "Student"; }
            public int getTicketPrice() { return 49; }
            public String getTicketType() { return "For students with a card"; }
            public int getTicketCount() { return 20; }
            public Context getContext() { return context; }
            public void showTicketError(String msg) { finish(msg); }
            public void dismissDialog() { finish(null); }
        };
    }

    @Test
    public void eventSettingAddsATicketType() throws Exception {
        new EventSettingPresenter(ticket("501")).loadEventSetting();
        await();
        assertEquals(DONE, outcome);
        List<JsonObject> tickets = server.findAll("tickets", "eventId", "501");
        // Takes the last ticket of event 501 as the one just added, so this relies on findAll
        // returning rows in insertion order.
        JsonObject added = tickets.get(tickets.size() - 1);
        assertEquals("Student", added.get("ticketName").getAsString());
        assertEquals(20, added.get("ticketCount").getAsInt());
        assertEquals(49, added.get("ticketPrice").getAsInt());
        assertEquals("For students with a card", added.get("description").getAsString());
    }

    @Test
    public void aRefusalShowsTheErrorMessagesText() throws Exception {
        // With eventId "999" instead of "501", the test expects the server to refuse and the
        // presenter to pass the ErrorMessages text for code 253 to showTicketError.
        new EventSettingPresenter(ticket("999")).loadEventSetting();
        await();
        assertEquals("error: " + ErrorMessages.getErrorMessage(253), outcome);
    }

    @Test
    public void eventSummarySetsTheSummary() throws Exception {
        // The getters are reused as request fields: the event code carries event id 501, the name
        // carries user id 1001, and the date carries the summary text that ends up in the event's
        // summary. showEventDate is the error path here.
        new EventSummaryPresenter(new EventInfoView() {
            public String getEventCode() { return "501"; }
            public String getEventName() { return "1001"; }
            public String getEventDate() { return "Talks, workshops and a hackathon."; }
            public void showEventDate(String date) { finish(date); }
            public void dismissLoading() { finish(null); }
            public Context getContext() { return context; }
        }).loadEventSummary();
        await();
        assertEquals(DONE, outcome);
        assertEquals("Talks, workshops and a hackathon.", server.find("events", "eventId", "501").get("summary").getAsString());
    }

    @Test
    public void eventStatisticsMailsTheOrdersPlacedInTheRangeUpToTheLimit() throws Exception {
        // The date range runs from 2024-04-02 00:00 to 2024-04-05 23:59 and the limit is 2, so the
        // mailed CSV is expected to hold a header plus exactly two order rows, the ones dated
        // 04-02 and 04-03.
        new EventStatisticsPresenter(new ExportView() {
            public Context getContext() { return context; }
            public int getExportType() { return 0; }
            public String getEventCode() { return "501"; }
            public int getExportFormat() { return 0; }
            public String getStartDate() { return "2024-04-02 00:00"; }
            public String getEndDate() { return "2024-04-05 23:59"; }
            public String getExportNote() { return "April"; }
            public int getExportLimit() { return 2; }
            public void dismissLoading() { finish(null); }
            public void showExportError(String msg) { finish(msg); }
        }).loadEventStatistics();
        await();
        assertEquals(DONE, outcome);
        // Reads the first row of the exports table, so this expects no export to exist before the
        // presenter's request.
        JsonObject mail = server.table("exports").get(0).getAsJsonObject();
        assertEquals("liwei@organiser.example", mail.get("email").getAsString());
        assertEquals("orderNumber,buyerName,totalPrice,orderTime\n"
                        + "NO5010002,王芳,0,2024-04-02 10:00\nNO5010003,李娜,99.5,2024-04-03 10:00\n",
                mail.get("content").getAsString());
    }

    @Test
    public void eventRefundPaysBackOnAnOrder() throws Exception {
        // The order number comes from the setting value, the event id 501 from the setting type,
        // and the refund amount 30 from the setting count; after the request, refundPrice on that
        // order reads "30".
        new EventRefundPresenter(new SettingView() {
            public String getSettingValue() { return "NO5010003"; }
            public int getSettingType() { return 501; }
            public int getSettingCount() { return 30; }
            public Context getContext() { return context; }
            public void showSettingMessage(String msg) { finish(msg); }
            public void dismissLoading() { finish(null); }
        }).loadEventRefunds();
        await();
        assertEquals(DONE, outcome);
        order("NO5010003", "refundPrice", "30");
    }

    @Test
    public void venueListRecordsAnOfflinePayment() throws Exception {
        // The page fields carry user 1001, order NO5010005, a note and event 501. The test expects
        // the order's payStatus and orderStatus to change and the order's attendee row, 5005, to
        // be marked paid as well.
        new VenueListPresenter(new EventPageView() {
            public String getPageTitle() { return "1001"; }
            public String getPageUrl() { return "NO5010005"; }
            public String getPageStatus() { return "paid in cash"; }
            public int getPageCount() { return 501; }
            public Context getContext() { return context; }
            public void showPageError(String msg) { finish(msg); }
            public void dismissLoading() { finish(null); }
        }).loadVenueList();
        await();
        assertEquals(DONE, outcome);
        order("NO5010005", "payStatus", "1");
        order("NO5010005", "orderStatus", "6");
        assertEquals(1, server.find("attendees", "attendeeId", "5005").get("payStatus").getAsInt());
    }

    @Test
    public void userProfileChangesTheUsersProfile() throws Exception {
        // The detail getters carry the new email, cellphone and avatar path, and getEventCount
        // carries the user id 1001 whose row is changed.
        new UserProfilePresenter(new EventDetailView() {
            public String getEventName() { return "Li Wei"; }
            public String getEventDate() { return "li.wei@mail.example"; }
            public String getEventPlace() { return "13800138001"; }
            public String getEventStatus() { return "/upload/7_me.png"; }
            public int getEventCount() { return 1001; }
            public Context getContext() { return context; }
            public void showEventDetailError(String msg) { finish(msg); }
            public void dismissLoading() { finish(null); }
        }).loadUserProfile();
        await();
        assertEquals(DONE, outcome);
        JsonObject user = server.find("users", "userId", "1001");
        assertEquals("li.wei@mail.example", user.get("email").getAsString());
        assertEquals("13800138001", user.get("cellphone").getAsString());
        assertEquals("/upload/7_me.png", user.get("avatar").getAsString());
    }

    @Test
    public void eventDetailChangesAnOrganizer() throws Exception {
        // The organizer row is added straight into the server's table before the request, and the
        // assertions below read this same JsonObject. They pass only if the server updates the
        // stored object in place rather than replacing it.
        JsonObject organizer = new JsonObject();
        organizer.addProperty("organizerId", 1);
        organizer.addProperty("userId", 1001);
        organizer.addProperty("name", "Miradex Events");
        server.table("organizers").add(organizer);
        // The profile name and contact fields are the new values, the title carries user id 1001,
        // and the count carries organizerId 1, which picks the row added above.
        new EventDetailPresenter(new ProfileView() {
            public String getProfileName() { return "Miradex Events Ltd"; }
            public String getProfileTitle() { return "1001"; }
            public String getProfilePhone() { return "010-88880000"; }
            public String getProfileEmail() { return "hello@miradex.example"; }
            public int getProfileCount() { return 1; }
            public Context getContext() { return context; }
            public void showProfileError(String msg) { finish(msg); }
            public void dismissLoading() { finish(null); }
        }).loadEventDetail();
        await();
        assertEquals(DONE, outcome);
        assertEquals("Miradex Events Ltd", organizer.get("name").getAsString());
        assertEquals("hello@miradex.example", organizer.get("email").getAsString());
        assertEquals("010-88880000", organizer.get("phone").getAsString());
    }

    /**
     * Lists the showName of every form field of event 501, in the server's order, so a test can
     * compare the whole ordering as one string.
     */
    private List<String> form501() {
        List<String> names = new ArrayList<>();
        for (JsonObject field : server.findAll("formFields", "eventId", "501")) {
            names.add(field.get("showName").getAsString());
        }
        return names;
    }

    @Test
    public void eventIncomeAddsAFieldOfItsOwnAndHasTheListReloaded() throws Exception {
        // The page index carries event id 501, the title carries user 1001, and the keyword is the
        // field type. Success arrives through refreshFormList rather than a dismiss callback.
        new EventIncomePresenter(new FormListView() {
            public String getFormName() { return "T恤尺码"; }
            public String getFormTitle() { return "1001"; }
            public int getPageIndex() { return 501; }
            public Context getContext() { return context; }
            public String getFormKeyword() { return "text"; }
            public void showFormListError(String msg) { finish(msg); }
            public void refreshFormList() { finish(null); }
        }).loadEventIncome();
        await();
        assertEquals(DONE, outcome);
        List<JsonObject> fields = server.findAll("formFields", "eventId", "501");
        JsonObject added = fields.get(fields.size() - 1);
        assertEquals("T恤尺码", added.get("showName").getAsString());
        assertEquals("text", added.get("fieldTypeName").getAsString());
        // The generated fieldName is derived from the new row's own id: a field with formFieldId
        // 20 would get fieldName "custom_20".
        assertEquals("custom_" + added.get("formFieldId").getAsString(), added.get("fieldName").getAsString());
    }

    @Test
    public void eventOrderMovesAFormField() throws Exception {
        // The view gives "15" as the form name, event id "501" as the title and position 1.
        // Afterwards the whole field list of event 501 is compared in its new order.
        new EventOrderPresenter(new FormDetailView() {
            public String getFormName() { return "15"; }
            public String getFormTitle() { return "501"; }
            public int getFormPosition() { return 1; }
            public Context getContext() { return context; }
            public void showFormDetailError(String msg) { finish(msg); }
            public void dismissLoading() { finish(null); }
        }).loadEventOrders();
        await();
        assertEquals(DONE, outcome);
        assertEquals("[姓名, 职位, 手机, 邮箱, 公司]", form501().toString());
    }

    @Test
    public void eventTicketReportsTheAppsVersion() throws Exception {
        // The view gives only version data and a push token. The user id on the stored device row
        // has to come from the saved autoLoginToken, which is why 1001 is expected below.
        new EventTicketPresenter(new VersionCheckView() {
            public Context getContext() { return context; }
            public String getVersionName() { return "1.0.0"; }
            public String getPackageName() { return "com.miradex"; }
            public int getVersionCode() { return 1; }
            public String getToken() { return "push-1"; }
            public void showVersionMessage(String msg) { finish(msg); }
            public void dismissDialog() { finish(null); }
        }).loadEventTickets();
        await();
        assertEquals(DONE, outcome);
        JsonObject device = server.find("devices", "token", "push-1");
        assertEquals(1001, device.get("userId").getAsInt());
        assertEquals("1.0.0", device.get("versionName").getAsString());
        assertEquals("com.miradex", device.get("packageName").getAsString());
    }
}
