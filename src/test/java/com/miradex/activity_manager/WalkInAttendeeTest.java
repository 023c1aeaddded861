/*
 * Drives the walk-in registration flow end to end under Robolectric against a local server. The
 * attendee tab of AcManager opens AddAttendPeople, where + and − taps on ticket rows set the
 * counts and the total. AddAttendPeopleNext then shows one block of form fields per chosen ticket
 * and submits the order. Each test logs in as user 1001 and builds the manager screen, then reads
 * the intent each screen starts and builds the next activity from it by hand. Every controller
 * built goes into one list so tearDown can close them all before the server stops, and the
 * server's tables are read directly to check what was stored.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.detail.AddAttendPeople;
import com.miradex.activity_manager.detail.AddAttendPeopleNext;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.SerializableMap;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering walk-in attendees: choosing tickets, filling in their form and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class WalkInAttendeeTest {
    /**
     * A fresh server per test; its tables hold the seed data the screens load, and the tests read
     * them to find new attendees and orders.
     */
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller a test builds, in opening order, so tearDown can take each through
     * pause, stop and destroy; a controller left out of this list would stay resumed after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AcManager manager;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // Token and user id are written before the activity is built, since setup() runs the whole
        // start-up at once and the screens' requests then run as user 1001.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // EventBus.getDefault() is a process-wide singleton, so sticky events posted in an earlier
        // test would otherwise reach this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventName", "Spring Developer Forum");
        // The add screen passes event 501 on as eventId, which the first test checks.
        intent.putExtra("eventId", 501);
        intent.putExtra("barcode_login", "not");
        intent.putExtra("stType", 0);
        ActivityController<AcManager> controller = Robolectric.buildActivity(AcManager.class, intent).setup();
        opened.add(controller);
        settle();
        manager = controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ServerTestSupport.stopServer(server);
    }

    /**
     * Clicks the tab, then idles the main looper so the fragment work the click queued runs before
     * the attached fragments are searched; the test fails if no MeetingPersonFragment is found.
     * Called again after a submit, it returns the tab as it stands then.
     */
    private MeetingPersonFragment people() {
        manager.findViewById(R.id.tv_tab_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingPersonFragment) {
                return (MeetingPersonFragment) fragment;
            }
        }
        throw new AssertionError("no attendee tab");
    }

    /** The attendee tab's add button opens the first step. */
    private AddAttendPeople openAdd() {
        people().getView().findViewById(R.id.ll_person_info).performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // click produced is taken and its activity built by hand, keeping the extras the real
        // screen would get.
        Intent add = shadowOf(manager).getNextStartedActivity();
        ActivityController<AddAttendPeople> controller = Robolectric.buildActivity(AddAttendPeople.class, add).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Taps + on the row of the named ticket the given number of times. */
    private static void plus(AddAttendPeople add, String ticketName, int times) {
        // Each row is bound afresh with getView(i, null, list) and the taps go to that new view,
        // so the counts they change must be kept outside the view; the third test checks that a
        // rebound row still shows them. Only the first row whose name matches is tapped.
        ListView list = (ListView) add.findViewById(R.id.lv_addpeople_ticket);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (ticketName.equals(((TextView) row.findViewById(R.id.tv_add_ticket_name)).getText().toString())) {
                for (int t = 0; t < times; t++) {
                    row.findViewById(R.id.ll_plus).performClick();
                }
                return;
            }
        }
        throw new AssertionError("no ticket " + ticketName);
    }

    /** Goes on to the form with the chosen tickets. */
    private AddAttendPeopleNext next(AddAttendPeople add) {
        add.findViewById(R.id.btn_add_next).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        // Checks the target before building it, so a click that opened some other screen fails
        // here with a clear mismatch.
        assertEquals(AddAttendPeopleNext.class.getName(), next.getComponent().getClassName());
        ActivityController<AddAttendPeopleNext> controller = Robolectric.buildActivity(AddAttendPeopleNext.class, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The form's edits; each attendee has a header and then label and edit per field (5 here). */
    private static List<EditText> edits(AddAttendPeopleNext next) {
        // Keeps only EditText children, in layout order, so headers and labels drop out and
        // attendee n's fields sit at indexes 5n to 5n + 4.
        LinearLayout fields = (LinearLayout) next.findViewById(R.id.ll_next_fields);
        List<EditText> edits = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof EditText) {
                edits.add((EditText) fields.getChildAt(i));
            }
        }
        return edits;
    }

    /** Fills in attendee n's name, mobile and email; company and title are optional. */
    private static void fill(List<EditText> edits, int n, String name, String phone, String email) {
        // For n = 2 this writes edits 10, 11 and 12; the last two edits of each block are left to
        // the caller.
        edits.get(n * 5).setText(name);
        edits.get(n * 5 + 1).setText(phone);
        edits.get(n * 5 + 2).setText(email);
    }

    private int attendeesOnServer() {
        // Counted before and after a submit, so the tests check how many rows a submit adds rather
        // than the seeded total.
        return server.table("attendees").size();
    }

    @Test
    public void twoOfOneTicketAndOneOfAnotherGiveTheTotalAndTheCount() throws Exception {
        AddAttendPeople add = openAdd();

        plus(add, "Standard", 2);
        plus(add, "VIP", 1);

        // Worked total: one Standard costs 99.5 (the third test), so two make 199.0 and the VIP
        // adds 399.0, giving 598.0. With a non-zero total the payment choice group is visible.
        assertEquals("598.0", ((TextView) add.findViewById(R.id.tv_add_money)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rg_add_ticket).getVisibility());
        ((android.widget.RadioButton) add.findViewById(R.id.rb_add_money)).setChecked(true);
        add.findViewById(R.id.btn_add_next).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        SerializableMap map = (SerializableMap) next.getSerializableExtra("map");
        // The map is keyed by ticket id as a string with the count as a string: Standard is 7002
        // and VIP 7003. Tickets left at zero are not included, so it holds two entries.
        assertEquals("2", map.getMap().get("7002"));
        assertEquals("1", map.getMap().get("7003"));
        assertEquals(2, map.getMap().size());
        // With the paid option checked and a non-zero total buyWay is 3; the next test shows 2
        // when the total is zero.
        assertEquals(3, next.getIntExtra("buyWay", 0));
        assertEquals(501, next.getIntExtra("eventId", 0));
    }

    @Test
    public void aTotalBroughtBackToZeroGoesOnAsFreeThoughPaidWasChosen() throws Exception {
        AddAttendPeople add = openAdd();
        plus(add, "Early Bird", 1);
        ListView list = (ListView) add.findViewById(R.id.lv_addpeople_ticket);
        View vip = list.getAdapter().getView(2, null, list);
        // Row 2 is asserted to be VIP before it is used, so the test depends on the order of the
        // tickets the server returns.
        assertEquals("VIP", ((TextView) vip.findViewById(R.id.tv_add_ticket_name)).getText().toString());
        vip.findViewById(R.id.ll_plus).performClick();
        ((android.widget.RadioButton) add.findViewById(R.id.rb_add_money)).setChecked(true);

        // Taking the VIP back leaves one Early Bird, which is free, so the total drops to zero and
        // the payment group is hidden; the checked paid button no longer counts and buyWay is 2.
        vip.findViewById(R.id.ll_reduce).performClick();

        assertEquals(View.GONE, add.findViewById(R.id.rg_add_ticket).getVisibility());
        add.findViewById(R.id.btn_add_next).performClick();
        assertEquals(2, shadowOf(add).getNextStartedActivity().getIntExtra("buyWay", 0));
    }

    @Test
    public void aRowBoundAgainKeepsItsCountAndWhatRemains() throws Exception {
        AddAttendPeople add = openAdd();
        ListView list = (ListView) add.findViewById(R.id.lv_addpeople_ticket);
        int standard = 0;
        while (!"Standard".equals(((TextView) list.getAdapter().getView(standard, null, list).findViewById(R.id.tv_add_ticket_name)).getText().toString())) {
            standard++;
        }
        // The remaining stock is read before any tap, so the check after rebinding can expect it
        // to have dropped by exactly the two taken.
        int stock = Integer.parseInt(((TextView) list.getAdapter().getView(standard, null, list).findViewById(R.id.tv_residue)).getText().toString());
        plus(add, "Standard", 2);

        // Bound again, as when the row scrolls back into view.
        View row = list.getAdapter().getView(standard, null, list);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_add_ticketnum)).getText().toString());
        assertEquals("" + (stock - 2), ((TextView) row.findViewById(R.id.tv_residue)).getText().toString());
        // One − on the rebound row must act on the same count: two Standards fall to one, so the
        // total is one Standard's 99.5 and the map sends 1 for 7002.
        row.findViewById(R.id.ll_reduce).performClick();

        assertEquals("99.5", ((TextView) add.findViewById(R.id.tv_add_money)).getText().toString());
        add.findViewById(R.id.btn_add_next).performClick();
        SerializableMap map = (SerializableMap) shadowOf(add).getNextStartedActivity().getSerializableExtra("map");
        assertEquals("1", map.getMap().get("7002"));
    }

    @Test
    public void theSubmittedFormPlacesTheOrderAndTheAttendeesAppearInTheList() throws Exception {
        AddAttendPeople add = openAdd();
        plus(add, "Early Bird", 2);
        plus(add, "Standard", 1);
        AddAttendPeopleNext next = next(add);
        List<EditText> edits = edits(next);
        // Two Early Bird plus one Standard give three blocks of five edits, 15 in all.
        assertEquals(15, edits.size());
        fill(edits, 0, "Alice", "13900009001", "alice@mail.example");
        fill(edits, 1, "Bob", "13900009002", "bob@mail.example");
        fill(edits, 2, "Carol", "13900009003", "carol@mail.example");
        // Edit 3 is the first attendee's fourth field, an optional one; its value comes back in
        // that attendee's attendeeMap under key 14.
        edits.get(3).setText("Initech");
        int before = attendeesOnServer();

        next.findViewById(R.id.tv_next_submit).performClick();
        settle();

        assertEquals(before + 3, attendeesOnServer());
        JsonObject alice = server.find("attendees", "name", "Alice");
        // Blocks follow the ticket rows, so the first two attendees get Early Bird 7001 and the
        // third gets Standard 7002; all three share one order of quantity 3.
        assertEquals(7001, alice.get("ticketId").getAsInt());
        assertEquals("Initech", alice.getAsJsonObject("attendeeMap").get("14").getAsString());
        assertEquals(7002, server.find("attendees", "name", "Carol").get("ticketId").getAsInt());
        JsonObject order = server.find("orders", "orderId", alice.get("orderId").getAsString());
        assertEquals(3, order.get("quantity").getAsInt());
        // A successful submit finishes both the form and the ticket screen beneath it.
        assertTrue(next.isFinishing());
        assertTrue(add.isFinishing());

        ListView list = (ListView) people().getView().findViewById(R.id.attend_list);
        // The list has header views, so rows are read from the wrapped adapter; only names are
        // compared, in any order.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((AttendPeople.RespObjectBean.ObjectsBean) rows.getItem(i)).getName());
        }
        assertTrue(names.toString(), names.contains("Alice"));
        assertTrue(names.contains("Bob"));
        assertTrue(names.contains("Carol"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        AddAttendPeople add = openAdd();
        plus(add, "Early Bird", 1);
        AddAttendPeopleNext next = next(add);
        // Mobile is left empty for the only attendee, so nothing is sent: no attendee row appears,
        // the toast is the fill_required string with the missing field's label, and the form stays
        // open.
        fill(edits(next), 0, "Dave", "", "dave@mail.example");
        int before = attendeesOnServer();

        next.findViewById(R.id.tv_next_submit).performClick();
        settle();

        assertEquals(before, attendeesOnServer());
        assertEquals(context.getString(R.string.fill_required, "手机"), ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
    }

    @Test
    public void moreTicketsThanRemainAreRefusedWithTheServersMessage() throws Exception {
        AddAttendPeople add = openAdd();
        plus(add, "VIP", 2);
        // Meanwhile the VIP quota is cut on the server to 2: 5007 holds one, 5006 waits for the audit.
        server.find("tickets", "ticketId", "7003").addProperty("ticketCount", 2);
        // The ticket screen was built with the old quota, so it allows two VIP; the refusal only
        // comes at submit, and its toast text is compared verbatim rather than through a string
        // resource.
        AddAttendPeopleNext next = next(add);
        fill(edits(next), 0, "Erin", "13900009005", "erin@mail.example");
        fill(edits(next), 1, "Frank", "13900009006", "frank@mail.example");
        int before = attendeesOnServer();

        next.findViewById(R.id.tv_next_submit).performClick();
        settle();

        // Nothing is stored for either attendee, and the form stays open for another try.
        assertEquals(before, attendeesOnServer());
        assertEquals("VIP: only 1 left", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
    }
}
