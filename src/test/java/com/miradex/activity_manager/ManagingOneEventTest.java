/*
 * Checks the event management activity and the pieces it uses, under Robolectric against a test
 * server that is started fresh for each test with user 1001 logged in by token. Most tests build
 * AcManager with the extras the home list sends and read the centre fragment's views. They wait
 * for server replies with await or settle, then check the views, the local database and the
 * offline caches kept through StorageNetUtils. Other tests call the loaders directly with the
 * server stopped, follow the share dialog into the share log, and decode the login QR code and
 * feed it to the barcode login screen. One test detaches and reattaches the centre to see it load
 * again.
 */
package com.miradex.activity_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.detail.LoginQrCode;
import com.miradex.activity_manager.detail.SettingActivity;
import com.miradex.activity_manager.manager_fragment.BarCodeCheckIn;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.activity_manager.manager_fragment.callback3.FormTypeCallback;
import com.miradex.activity_manager.manager_fragment.callback3.MessageCallback;
import com.miradex.activity_manager.manager_fragment.callback3.ReplyCallback;
import com.miradex.activity_manager.manager_fragment.callback3.ResultCallback;
import com.miradex.activity_manager.manager_fragment.callback3.ShareInfoCallback;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;
import com.miradex.activity_manager.manager_fragment.impl.FormLoaderImpl;
import com.miradex.activity_manager.manager_fragment.impl.InVenueCountLoaderImpl;
import com.miradex.activity_manager.manager_fragment.impl.MessageRepository;
import com.miradex.activity_manager.manager_fragment.impl.OkHttpImageUploader;
import com.miradex.activity_manager.manager_fragment.impl.ShareInfoLoaderImpl;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.login.BarCodeLoginActivity;
import com.miradex.server.MiradexServer;
import com.miradex.util.StorageNetUtils;
import com.miradex.util.UserPrefs;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AcManager for a seeded event: the event centre, its tickets, the share and the login QR code. */
@RunWith(RobolectricTestRunner.class)
public class ManagingOneEventTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so the QR test can compare the decoded text with the token the app saved.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        token = server.issueToken(server.find("users", "userId", "1001"));
        UserPrefs.saveString(context, "autoLoginToken", token);
        UserPrefs.saveString(context, "userId", "1001");
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** As the home list opens it. */
    private AcManager openEvent() {
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventName", "Spring Developer Forum");
        intent.putExtra("eventId", 501);
        intent.putExtra("barcode_login", "not");
        intent.putExtra("stType", 0);
        // setup() creates, starts and resumes the activity, and the test waits for the server
        // itself where it needs replies.
        return Robolectric.buildActivity(AcManager.class, intent).setup().get();
    }

    private static View centre(AcManager manager) {
        // The centre is taken as the first fragment the manager holds, which is where it sits
        // before any tab fragment is added.
        List<Fragment> fragments = manager.getSupportFragmentManager().getFragments();
        return fragments.get(0).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void openingAnEventShowsItsHeaderAndTicketsAndKeepsTheTickets() throws Exception {
        final View centre = centre(openEvent());
        final ListView tickets = (ListView) centre.findViewById(R.id.lv_ticket);
        // await polls until the ticket adapter exists and the participant count reads 6, both of
        // which are set from server replies.
        ServerTestSupport.await(() -> tickets.getAdapter() != null
                && "6".equals(text(centre, R.id.manager_participants)));

        assertEquals("Spring Developer Forum", text(centre, R.id.text_event_name));
        assertEquals("2", text(centre, R.id.manager_checkin));
        // Income is shown as float text, 598.0.
        assertEquals("598.0", text(centre, R.id.manager_income));
        assertEquals(3, tickets.getAdapter().getCount());
        View earlyBird = tickets.getAdapter().getView(0, null, tickets);
        assertEquals("Early Bird", text(earlyBird, R.id.ticket_name));
        assertEquals("3", text(earlyBird, R.id.ticket_sell));
        assertEquals("50", text(earlyBird, R.id.ticket_total));
        // The bar's max is the ticket total of 50 and its progress the 3 sold.
        RoundCornerProgressBar bar = (RoundCornerProgressBar) earlyBird.findViewById(R.id.ticket_progress);
        assertEquals(50f, bar.getMax(), 0f);
        assertEquals(3f, bar.getProgress(), 0f);

        // Tickets are saved locally under event 501; for ticket 7002 the stored counts are 2 sold
        // and 1 checked in out of 100.
        List<Ticket> saved = new Select().from(Ticket.class).where(EventTicketProperties.eventIds.eq(501)).queryList();
        assertEquals(3, saved.size());
        for (Ticket ticket : saved) {
            if (ticket.ticketId == 7002) {
                assertEquals(2, ticket.selledCount);
                assertEquals(1, ticket.checkinCount);
                assertEquals(100, ticket.ticketCount);
            }
        }
    }

    @Test
    public void theRegistrationFormIsKeptForOfflineUseAndTheBadgeFormForBadgeEvents() throws Exception {
        Intent intent = new Intent(context, AcManager.class);
        intent.putExtra("eventName", "Autumn Design Expo");
        // Event 502 with stType 1 keeps both the registration form and a badge form, each
        // serialized under a cache key that ends in the event id.
        intent.putExtra("eventId", 502);
        intent.putExtra("barcode_login", "not");
        intent.putExtra("stType", 1);
        Robolectric.buildActivity(AcManager.class, intent).setup();
        ServerTestSupport.await(() -> StorageNetUtils.readSerializable(context, "Form_offline_cache502") != null
                && StorageNetUtils.readSerializable(context, "Badge_form_offline_cache502") != null);

        FormType form = new Gson().fromJson((String) StorageNetUtils.readSerializable(context, "Form_offline_cache502"), FormType.class);
        // The form has 6 fields, the second a mobile phone field; the badge form has 2, the second
        // with field id 32.
        assertEquals(6, form.getRespObject().size());
        assertEquals("mobile_phone", form.getRespObject().get(1).getFieldTypeName());
        FormType badge = new Gson().fromJson((String) StorageNetUtils.readSerializable(context, "Badge_form_offline_cache502"), FormType.class);
        assertEquals(2, badge.getRespObject().size());
        assertEquals(32, badge.getRespObject().get(1).getFormFieldId());
    }

    @Test
    public void theTabsGetTheirArgumentsBackClosesASearchFirstAndTheTitleOpensScanning() throws Exception {
        AcManager manager = openEvent();
        manager.findViewById(R.id.tv_tab_person).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment people = null;
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingPersonFragment) {
                people = fragment;
            }
        }
        assertEquals(501, people.getArguments().getInt("eventId"));
        assertEquals("not", people.getArguments().getString("barcode_login"));
        assertEquals(0, people.getArguments().getInt("stType"));
        // Showing the attendee tab hides the centre.
        assertTrue(manager.getSupportFragmentManager().getFragments().get(0).isHidden());

        // With a search open, the first back press closes it and shows the title again, and only
        // the second finishes the activity.
        people.getView().findViewById(R.id.ll_search).performClick();
        manager.onBackPressed();
        assertEquals(View.VISIBLE, people.getView().findViewById(R.id.rl_attend_title).getVisibility());
        assertFalse(manager.isFinishing());
        manager.onBackPressed();
        assertTrue(manager.isFinishing());

        // The scan title starts barcode check-in for the same event id.
        manager.findViewById(R.id.tv_ac_scan).performClick();
        Intent scan = shadowOf(manager).getNextStartedActivity();
        assertEquals(BarCodeCheckIn.class.getName(), scan.getComponent().getClassName());
        assertEquals(501, scan.getIntExtra("eventId", 0));
    }

    @Test
    public void offlineTheEventShowsTheTicketsKeptBefore() throws Exception {
        Ticket kept = new Ticket();
        kept.eventId = 501;
        kept.ticketId = 7002;
        kept.ticketName = "Standard";
        kept.selledCount = 2;
        kept.ticketCount = 100;
        // Saved before going offline, so it is the only ticket the offline centre can show.
        kept.save();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        View centre = centre(openEvent());
        ListView tickets = (ListView) centre.findViewById(R.id.lv_ticket);
        assertEquals(1, tickets.getAdapter().getCount());
        View row = tickets.getAdapter().getView(0, null, tickets);
        assertEquals("Standard", text(row, R.id.ticket_name));
        assertEquals("2", text(row, R.id.ticket_sell));
        assertEquals("Spring Developer Forum", text(centre, R.id.text_event_name));
        // With no network the participant count falls back to 0 and a toast with the please_update
        // text is shown.
        assertEquals("0", text(centre, R.id.manager_participants));
        assertEquals(context.getString(R.string.please_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingBuildsTheShareFromTheServersShareInfo() throws Exception {
        View centre = centre(openEvent());
        centre.findViewById(R.id.ll_share).performClick();
        // Waits for the share choice dialog and picks its first item.
        ServerTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        String shared = null;
        // Walks every log item so shared ends as the last one; if nothing was logged it stays
        // null, and the first contains throws NullPointerException.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OnekeyShare")) {
            shared = item.msg;
        }
        assertTrue(shared, shared.contains("title=Spring Developer Forum"));
        assertTrue(shared, shared.contains("text=Two days of talks and workshops for developers."));
        assertTrue(shared, shared.contains("imageUrl=https://img.eventhost.example/logo/501.png"));
        assertTrue(shared, shared.contains("url=https://www.eventhost.example/event/501"));
    }

    /** Records which of the form callbacks ran. */
    private static FormTypeCallback formCallback(final List<String> calls) {
        // Each method appends its own name, so one callback can serve both form loads and the
        // sorted list shows which paths ran.
        return new FormTypeCallback() {
            @Override
            public void onShow(FormType formType) {
                calls.add("onShow");
            }

            @Override
            public void onShowError(String message) {
                calls.add("onShowError");
            }

            @Override
            public void onHide(FormType formType) {
                calls.add("onHide");
            }

            @Override
            public void onHideError(String message) {
                calls.add("onHideError");
            }
        };
    }

    @Test
    public void theEventsLoadersReportARequestThatGetsNoReply() throws Exception {
        // With the server stopped, every request fails before any reply.
        server.stop();
        final List<String> calls = new ArrayList<>();

        // Between them, the two form loads must report onShowError and onHideError, one each, and
        // no shown or hidden form.
        new FormLoaderImpl().loadFormByType(context, "501", 1, formCallback(calls));
        new FormLoaderImpl().loadForm(context, "501", formCallback(calls));
        new ShareInfoLoaderImpl().loadShareInfo(context, "501", "1001", new ShareInfoCallback() {
            @Override
            public void onShareInfo(ShareInfoData data) {
                calls.add("onShareInfo");
            }

            @Override
            public void onError(String message) {
                calls.add("share onError");
            }
        });
        new InVenueCountLoaderImpl().loadInVenueCount(context, "501", new MessageCallback() {
            @Override
            public void onSuccess(String message) {
                calls.add("count onSuccess");
            }

            @Override
            public void onFailure(String message) {
                calls.add("count onFailure");
            }
        });
        // A fresh empty temp file is enough, since the upload fails before any reply.
        new OkHttpImageUploader().uploadFile(context, File.createTempFile("logo", ".png"), "1001", new ReplyCallback() {
            @Override
            public void onSuccess(String message) {
                calls.add("upload onSuccess");
            }

            @Override
            public void onFailure(String error) {
                calls.add("upload onFailure");
            }
        });
        new MessageRepository().searchAttendees(context, "1001", "501", "wang", "50", new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                calls.add("search onSuccess");
            }

            @Override
            public void onFailure(String message) {
                calls.add("search onFailure");
            }
        });
        // settle lets every failed request call back before the list is read.
        ServerTestSupport.settle();

        // Callbacks can arrive in any order, so the names are sorted as strings before comparing;
        // all six begin in lower case, so plain ordering applies.
        Collections.sort(calls);
        assertEquals(Arrays.asList("count onFailure", "onHideError", "onShowError", "search onFailure",
                "share onError", "upload onFailure"), calls);
    }

    @Test
    public void theLoginQrCodeCarriesTokenAndEventAndLogsAnotherDeviceIn() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class).putExtra("eventId", 501)).setup().get();
        // The login QR row in settings, opened for event 501, starts LoginQrCode.
        settings.findViewById(R.id.rl_login_qrcode).performClick();
        Intent qrIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginQrCode.class.getName(), qrIntent.getComponent().getClassName());

        LoginQrCode qrCode = Robolectric.buildActivity(LoginQrCode.class, qrIntent).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qrCode.findViewById(R.id.iv_login_qrcode)).getDrawable()).getBitmap();
        // getPixels copies the ARGB pixels row by row, using the width as stride, into an array of
        // width times height.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The bitmap holds nothing but the code, so it is read as a pure barcode.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code text is the token followed directly by eventId:501.
        assertEquals(token + "eventId:501", text);

        // Clearing the saved login means the scanned code is the only source of the user.
        UserPrefs.clearUserInfo(context);
        // The camera permission is granted so the scanner screen can be set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        final BarCodeLoginActivity login = Robolectric.buildActivity(BarCodeLoginActivity.class).setup().get();
        // The scan result is passed straight to the completion callback, bypassing the camera.
        login.OnScannerCompletion(new Result(text, null, null, BarcodeFormat.QR_CODE), null, null);
        ServerTestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(AcManager.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, opened.getIntExtra("eventId", 0));
        assertEquals("barcode_login", opened.getStringExtra("barcode_login"));
        // After the scan the login screen opens the event's manager marked as a barcode login and
        // saves user 1001 again.
        assertEquals("1001", UserPrefs.getString(context, "userId", ""));
    }

    @Test
    public void theCentreMadeAgainShowsTheEventAgainAndStoresEveryChangeSince() throws Exception {
        AcManager manager = openEvent();
        final Fragment centre = manager.getSupportFragmentManager().getFragments().get(0);
        // Lets the first load finish, so the changes below come after what the app already stored.
        ServerTestSupport.settle();
        // Four attendees change elsewhere: more than one page of changes.
        for (String attendeeId : new String[]{"5001", "5003", "5004", "5008"}) {
            server.find("attendees", "attendeeId", attendeeId).addProperty("notes", "changed");
            server.find("attendees", "attendeeId", attendeeId).addProperty("updateTime", "" + (System.currentTimeMillis() + 1000));
        }

        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // right away, which makes the centre load the event again.
        manager.getSupportFragmentManager().beginTransaction().detach(centre).commitNow();
        manager.getSupportFragmentManager().beginTransaction().attach(centre).commitNow();
        ServerTestSupport.settle();

        // The header comes back with the same count, and all four changed notes reach the local
        // database.
        assertEquals("6", text(centre.getView(), R.id.manager_participants));
        for (int attendeeId : new int[]{5001, 5003, 5004, 5008}) {
            assertEquals("changed", new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(501))
                    .and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle().notes);
        }
    }
}
