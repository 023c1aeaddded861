/*
 * Robolectric tests of checking attendees in on the scan screen. They cover scanned codes, typed
 * codes, a code with several matches resolved on a picker screen, lost connectivity, unknown
 * codes, an unpaid attendee and a deleted form cache. setUp starts the server, logs in user 1001,
 * clears sticky EventBus events and grants camera permission. open records every controller it
 * builds, so tearDown can shut each one down before the server stops. Each outcome is checked in
 * up to four places: the latest popup's text, the stored Attendee row for event 501, the server's
 * checkin field, and the sticky MsgEvent.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.detail.SingleSelectCheckin;
import com.miradex.activity_manager.manager_fragment.BarCodeCheckIn;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;
import com.mylhyl.zxing.scanner.ScannerView;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking attendees in by a scanned or typed code (BarCodeCheckIn, SingleSelectCheckin). */
@RunWith(RobolectricTestRunner.class)
public class ScanCheckInTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built through open, in the order they were opened, so tearDown can
     * take each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // Clears sticky events, so a MsgEvent left by an earlier test cannot satisfy this test's
        // getStickyEvent checks.
        EventBus.getDefault().removeAllStickyEvents();
        // Granted up front, so a screen that checks for the camera permission goes on without
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // setup left each activity resumed, so it is walked back through pause and stop before
            // destroy.
            controller.pause().stop().destroy();
        }
        ServerTestSupport.stopServer(server);
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens event 501 (its attendees and form are stored) and its scan screen from there. */
    private BarCodeCheckIn openScanner() throws Exception {
        // eventId is put as an int here, not the String that the order tests use.
        Intent intent = new Intent(context, AcManager.class).putExtra("eventName", "Spring Developer Forum")
                .putExtra("eventId", 501).putExtra("barcode_login", "not").putExtra("stType", 0);
        AcManager manager = open(AcManager.class, intent);
        // Lets AcManager finish its startup work before the scan entry is clicked.
        settle();
        manager.findViewById(R.id.tv_ac_scan).performClick();
        // The scan screen is built from the intent AcManager started, so it receives the extras
        // AcManager chose.
        return open(BarCodeCheckIn.class, shadowOf(manager).getNextStartedActivity());
    }

    private static void scan(BarCodeCheckIn screen, String code) throws Exception {
        // The Result carries only the text, with no raw bytes or points. assertTrue requires the
        // scanner view to accept the decode, and settle then lets the check-in finish.
        assertTrue(((ScannerView) screen.findViewById(R.id.barcode_checkin)).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE)));
        settle();
    }

    private static View popup() {
        // Reads the most recent popup, so after several scans each check sees the newest result.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    private static Attendee stored(int attendeeId) {
        // Looks up one stored row by event and attendee id. querySingle gives null when there is
        // no match, which fails at the caller's field access.
        return new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(501)).and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle();
    }

    private int onServer(String attendeeId) {
        // The server's checkin field is 0 before check-in and 1 after, as the assertions use it.
        return server.find("attendees", "attendeeId", attendeeId).get("checkin").getAsInt();
    }

    @Test
    public void scanningAnAttendeesBarcodeChecksThemInHereAndOnTheServerAndShowsWhoTheyAre() throws Exception {
        BarCodeCheckIn screen = openScanner();

        // Per these assertions, the barcode 5500011 belongs to attendee 5001.
        scan(screen, "5500011");

        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));
        assertEquals("张伟", popupText(R.id.tv_barcode_name));
        assertEquals("Acme Ltd", popupText(R.id.tv_company_name));
        assertEquals("Engineer", popupText(R.id.tv_job));
        assertEquals(1, onServer("5001"));
        assertEquals(1, stored(5001).checkinStatus);
        // A check-in that reached the server is stored as SYNCED.
        assertEquals(Constants.SYNCED, stored(5001).checkinSyncState);
        MsgEvent told = EventBus.getDefault().getStickyEvent(MsgEvent.class);
        // The sticky event carries the source "barcode" and the attendee id as a String.
        assertEquals("barcode", told.message);
        assertEquals("5001", told.content);
    }

    @Test
    public void offlineAScanIsCheckedInHereAndKeptPending() throws Exception {
        BarCodeCheckIn screen = openScanner();
        // Removes the active network after the screen has opened, so only the check-in itself runs
        // offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // A code in another form that maps to attendee 5003.
        scan(screen, "R5015003");

        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));
        assertEquals("李娜", popupText(R.id.tv_barcode_name));
        assertEquals(1, stored(5003).checkinStatus);
        assertEquals(Constants.NOT_SYNCED, stored(5003).checkinSyncState);
        // The server still holds 0, while the local row is NOT_SYNCED and waits to be sent.
        assertEquals(0, onServer("5003"));
    }

    @Test
    public void theSameCodeAgainWithinFiveSecondsIsHandledOnce() throws Exception {
        BarCodeCheckIn screen = openScanner();

        scan(screen, "5500011");
        // The same code scanned right away is not handled a second time.
        scan(screen, "5500011");
        // Handled again, the now checked-in attendee would read "已签到".
        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));

        // A different code is still handled straight after the repeated one.
        scan(screen, "5500013");
        assertEquals("李娜", popupText(R.id.tv_barcode_name));
    }

    @Test
    public void aCheckInCodeWithSeveralMatchesLetsOnePickWhomToCheckIn() throws Exception {
        // Giving 5008 the code 518877 makes the partial code 5188 match more than one attendee.
        server.find("attendees", "attendeeId", "5008").addProperty("checkinCode", "518877");
        BarCodeCheckIn screen = openScanner();

        scan(screen, "5188");

        // With several matches, the scan opens a picker instead of checking anyone in.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleSelectCheckin.class.getName(), pick.getComponent().getClassName());
        SingleSelectCheckin select = open(SingleSelectCheckin.class, pick);
        ListView list = (ListView) select.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Attendee) list.getAdapter().getItem(i)).name);
        }
        // 王芳 (518843) is checked in already: listed, but not to be picked.
        assertEquals(3, names.size());
        assertTrue(names.contains("王芳"));
        // The row is found by name, so the test does not depend on the order the list uses.
        int huang = names.indexOf("黄强");
        list.performItemClick(list.getAdapter().getView(huang, null, list), huang, huang);
        // Confirms the chosen row; nothing is checked in until this click.
        select.findViewById(R.id.tv_single_checkin).performClick();
        settle();

        assertTrue(select.isFinishing());
        assertEquals(1, onServer("5008"));
        assertEquals(1, stored(5008).checkinStatus);
        // Check-in through the picker leaves SYNC_DONE, not the SYNCED state a direct scan leaves.
        assertEquals(Constants.SYNC_DONE, stored(5008).checkinSyncState);
        // The other matches stay unchecked both on the server and here.
        assertEquals(0, onServer("5001"));
        assertEquals(0, stored(5001).checkinStatus);
        assertEquals("5008", EventBus.getDefault().getStickyEvent(MsgEvent.class).content);
    }

    @Test
    public void aTypedCheckInCodeWithOneOpenMatchChecksThatOneInAtOnce() throws Exception {
        BarCodeCheckIn screen = openScanner();

        // The field is clicked before text is put into it, as a user would.
        screen.findViewById(R.id.et_barcode).performClick();
        ((EditText) screen.findViewById(R.id.et_barcode)).setText("6301");
        // The typed code has a single match that is not yet checked in, so it is checked in
        // without a picker.
        screen.findViewById(R.id.btn_barcode_checkin).performClick();
        settle();

        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));
        assertEquals("李娜", popupText(R.id.tv_barcode_name));
        assertEquals("Cloudworks", popupText(R.id.tv_company_name));
        assertEquals(1, onServer("5003"));
        assertEquals(1, stored(5003).checkinStatus);
    }

    @Test
    public void aCodeNotHeldHereThatEncodesThisEventIsCheckedInOnTheServer() throws Exception {
        // Opened directly rather than through AcManager, so event 501's attendees are not held
        // here and the check-in has to go to the server.
        BarCodeCheckIn screen = open(BarCodeCheckIn.class, new Intent(context, BarCodeCheckIn.class).putExtra("eventId", 501));

        scan(screen, "5500013");

        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));
        assertEquals(1, onServer("5003"));
    }

    @Test
    public void aCodeOfAnotherEventIsNotFoundAndTheNextKnownOneShowsItsName() throws Exception {
        BarCodeCheckIn screen = openScanner();

        // Per these assertions, this code belongs to attendee 5022, who is outside event 501. The
        // popup hides the name row and the server is left unchanged.
        scan(screen, "5500222");
        assertEquals("参会人不存在", popupText(R.id.tv_barcode_checkin));
        assertEquals(View.GONE, popup().findViewById(R.id.tv_barcode_name).getVisibility());
        assertEquals(0, onServer("5022"));

        scan(screen, "5500011");
        // After an unknown code, the name, company and job rows are shown again for a known
        // attendee.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.tv_barcode_name).getVisibility());
        assertEquals("张伟", popupText(R.id.tv_barcode_name));
        assertEquals(View.VISIBLE, popup().findViewById(R.id.tv_company_title).getVisibility());
        assertEquals(View.VISIBLE, popup().findViewById(R.id.tv_job_title).getVisibility());

        // Part of 王芳's check-in code (518843); she is checked in already.
        scan(screen, "8843");
        assertEquals("已签到", popupText(R.id.tv_barcode_checkin));
        assertEquals("王芳", popupText(R.id.tv_barcode_name));
    }

    @Test
    public void anUnpaidAttendeesBarcodeOrACodeWithLettersChecksNobodyIn() throws Exception {
        BarCodeCheckIn screen = openScanner();
        // Taken offline, so the outcome comes from the stored rows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // 陈静 (5500015) has not paid.
        scan(screen, "5500015");
        assertEquals("签到失败", popupText(R.id.tv_barcode_checkin));
        // A failed check-in leaves the stored status at 0.
        assertEquals(0, stored(5005).checkinStatus);

        // A code made of letters is reported as not found.
        scan(screen, "ABCDEFG");
        assertEquals("参会人不存在", popupText(R.id.tv_barcode_checkin));
    }

    @Test
    public void withNoFormKeptAScanStillChecksInAndShowsTheName() throws Exception {
        BarCodeCheckIn screen = openScanner();
        // Deletes event 501's cached form after the screen has opened. The scan still checks in
        // and shows the name.
        context.deleteFile("Form_offline_cache501");

        scan(screen, "5500011");

        assertEquals("签到成功", popupText(R.id.tv_barcode_checkin));
        assertEquals("张伟", popupText(R.id.tv_barcode_name));
        assertEquals(1, onServer("5001"));
    }
}
