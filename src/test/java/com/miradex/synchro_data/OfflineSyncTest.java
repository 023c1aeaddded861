/*
 * Runs the app's offline sync against a local test server under Robolectric, which turns
 * connectivity on and off. setUp starts the server and stores a login for user 1001. Each test
 * then opens screens through the helpers, which keep every controller in opened so tearDown can
 * close them before stopping the server. Tests make changes offline by writing rows straight into
 * the local database through AttendeeSql or DBFlow models. They then send the connectivity
 * broadcast and compare the server's tables with the stored sync-state fields.
 */
package com.miradex.synchro_data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.AcManager;
import com.miradex.activity_manager.attendee.AttendeeSql;
import com.miradex.activity_manager.detail.AttendPeopleDetailInfo;
import com.miradex.activity_manager.manager_fragment.MeetingPersonFragment;
import com.miradex.activity_manager.manager_fragment.MsgEvent;
import com.miradex.common.Constants;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.CollectRecord;
import com.miradex.new_home.HomePage;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Working offline: pending changes sent when the network is back, attendee pictures kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {
    /**
     * Started fresh before each test and stopped after it, so the server's tables begin from the
     * same data in every test.
     */
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured once, while Robolectric still reports a network, so connectivityChanges(true) can
     * put the same NetworkInfo back after going offline.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // The token is issued by the server for the "users" row with userId 1001, so screens
        // opened later can authenticate without a login screen.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
        // The default EventBus is shared by the whole process, so a sticky MsgEvent left by one
        // test would otherwise satisfy another test's wait at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Closes every activity the test opened, in lifecycle order, before the server goes away,
        // so no activity is still receiving callbacks when its server stops.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ServerTestSupport.stopServer(server);
    }

    /** Opens an event as the home list does and waits until its attendees are stored. */
    private AcManager openEvent(int eventId, int stType) throws Exception {
        Intent intent = new Intent(context, AcManager.class).putExtra("eventName", "Event " + eventId)
                .putExtra("eventId", eventId).putExtra("barcode_login", "not").putExtra("stType", stType);
        // setup() takes the activity through create, start and resume, which starts its download;
        // settle() then waits for that work before the activity is handed back.
        ActivityController<AcManager> controller = Robolectric.buildActivity(AcManager.class, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The home page, which listens for connectivity changes while open. */
    private void openHome() {
        opened.add(Robolectric.buildActivity(HomePage.class).setup());
    }

    /** The network comes or goes, and Android tells whoever listens. */
    private void connectivityChanges(boolean online) throws Exception {
        // A null active network is how Robolectric reports no connection; the broadcast that
        // follows is what a registered receiver such as the home page reacts to.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    private static Attendee stored(int eventId, int attendeeId) {
        // Attendee rows are keyed by the event and attendee ids together, so both conditions are
        // needed; querySingle gives null when no row matches.
        return new Select().from(Attendee.class).where(AttendeeColumns.eventId.eq(eventId))
                .and(AttendeeColumns.attendeeId.eq(attendeeId)).querySingle();
    }

    private JsonObject onServer(String attendeeId) {
        return server.find("attendees", "attendeeId", attendeeId);
    }

    /** Checked in offline, as the screens keep it, each with its own name for "pending". */
    private static void checkInOffline(int attendeeId, int pending) {
        Attendee attendee = stored(501, attendeeId);
        // Reads the attendee first because updateCheckin needs the row's barcode; every call uses
        // event 501 and the same check-in time, which the first test expects to find on the
        // server.
        AttendeeSql.updateCheckin(1, 501, attendeeId, attendee.barcode, "2024-05-01 09:30", pending);
    }

    @Test
    public void threeCheckInsAndAnAuditMadeOfflineReachTheServerWhenTheNetworkIsBack() throws Exception {
        openEvent(501, 0);
        openHome();
        // Three attendees, each marked with a different pending constant, all of which must end up
        // SYNCED once sync runs.
        checkInOffline(5001, Constants.ATTENDEE_IS_UPDATE);
        checkInOffline(5003, Constants.CHECK_IN_PENDING);
        checkInOffline(5008, Constants.SYNC_PENDING);
        AttendeeSql.updateAudit(2, 501, 5009, "2024-05-01 09:40", Constants.AUDIT_PENDING);

        // Going offline first shows that the offline change does not reach the server before the
        // network returns: 5001 must still read 0.
        connectivityChanges(false);
        assertEquals(0, onServer("5001").get("checkin").getAsInt());

        // The broadcast with the network restored is the only trigger here; nothing else calls the
        // sync.
        connectivityChanges(true);
        for (String attendeeId : new String[]{"5001", "5003", "5008"}) {
            assertEquals(1, onServer(attendeeId).get("checkin").getAsInt());
            assertEquals("2024-05-01 09:30", onServer(attendeeId).get("checkinTime").getAsString());
            assertEquals(Constants.SYNCED, stored(501, Integer.parseInt(attendeeId)).checkinSyncState);
        }
        // The server's audit value is the 2 passed as the first argument to updateAudit above.
        assertEquals(2, onServer("5009").get("audit").getAsInt());
        assertEquals(Constants.AUDIT_SYNCED, stored(501, 5009).auditSyncState);
    }

    @Test
    public void whatTheServerRefusesStaysPendingWhileTheRestGoes() throws Exception {
        openEvent(501, 0);
        openHome();
        checkInOffline(5001, Constants.NOT_SYNCED);
        checkInOffline(5003, Constants.NOT_SYNCED);
        AttendeeSql.updateAudit(3, 501, 5003, "2024-05-01 09:40", Constants.AUDIT_UNSYNCED);
        // An edit as ModifyUserInfo keeps it offline.
        Attendee wang = stored(501, 5002);
        wang.formValuesJson = wang.formValuesJson.replace("Blue Fin", "Globex");
        wang.save();
        AttendeeSql.updateNameAndEmail(501, 5002, "王芳", "wang.fang@mail.example", false, "", wang.barcode, Constants.NOT_SYNCED);
        AttendeeSql.updateNameAndRemark(501, "VIP", "王芳", wang.barcode, Constants.NOT_SYNCED);
        // A pass at a collection point kept offline.
        CollectRecord pass = new CollectRecord();
        pass.eventId = 501;
        pass.collectionId = 601;
        pass.attendeeCheckInTime = "2024-05-01 09:50";
        pass.attendeeBarcode = "5500011";
        pass.isLegal = 1;
        pass.collectIsSync = Constants.NOT_SYNCED;
        pass.save();
        // The server no longer knows 5003.
        server.table("attendees").remove(onServer("5003"));

        connectivityChanges(true);

        assertEquals(Constants.NOT_SYNCED, stored(501, 5003).checkinSyncState);
        assertEquals(Constants.AUDIT_UNSYNCED, stored(501, 5003).auditSyncState);
        assertEquals(1, onServer("5001").get("checkin").getAsInt());
        assertEquals(Constants.SYNCED, stored(501, 5001).checkinSyncState);
        // The form edit made above, "Blue Fin" to "Globex", must reach the attendee's attendeeMap
        // on the server under key "14".
        assertEquals("Globex", onServer("5002").getAsJsonObject("attendeeMap").get("14").getAsString());
        assertEquals("VIP", onServer("5002").get("notes").getAsString());
        assertEquals(Constants.SYNCED, stored(501, 5002).modifyIsSync);
        // Only one CollectRecord is saved in this test, so querySingle with no condition returns
        // that pass.
        assertEquals(Constants.SYNCED, ((CollectRecord) new Select().from(CollectRecord.class).where().querySingle()).collectIsSync);
        // Counts the matching rows rather than only finding one, so the pass must be uploaded
        // exactly once, not once per sync attempt.
        int passes = 0;
        for (JsonElement row : server.table("collectionCheckins")) {
            JsonObject checkin = row.getAsJsonObject();
            if (checkin.get("collectionId").getAsInt() == 601 && checkin.get("attendeeBarcode").getAsString().equals("5500011")) {
                passes++;
            }
        }
        assertEquals(1, passes);
    }

    @Test
    public void afterADownloadWithStorageGrantedThePicturesAreKeptForTheDetailScreenOffline() throws Exception {
        // With stType 1 the opened event asks for storage permission during its download, as the
        // assertion below requires.
        AcManager manager = openEvent(502, 1);
        // The download asked for storage; the user grants it.
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared just before granting, so the MsgEvent awaited next can only come from the
        // download that runs after the grant.
        EventBus.getDefault().removeAllStickyEvents();
        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ServerTestSupport.await(() -> EventBus.getDefault().getStickyEvent(MsgEvent.class) != null);
        assertEquals("success", EventBus.getDefault().getStickyEvent(MsgEvent.class).message);

        // Where FormAdapter looks for a picture offline.
        File kept = new File(Environment.getExternalStorageDirectory() + "/acmeCacheImage/" + "/avatar/5021.png".replace("/", "_"));
        // The server holds the picture as Base64, so it is decoded before the byte-for-byte
        // comparison. The kept file's name is the picture path with each "/" made "_":
        // "/avatar/5021.png" gives "acmeCacheImage/_avatar_5021.png" under external storage.
        byte[] held = Base64.getDecoder().decode(server.find("pictures", "path", "/avatar/5021.png").get("data").getAsString());
        assertArrayEquals(held, Files.readAllBytes(kept.toPath()));
        // The cache folder must hold exactly two entries after the download for event 502.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "acmeCacheImage").list().length);

        // The network is removed without a broadcast, so no receiver reacts, but the detail screen
        // opens offline and must show the picture from the kept file.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(context, AttendPeopleDetailInfo.class).putExtra("eventId", 502)
                .putExtra("attendId", 5021).putExtra("ticketId", 7011).putExtra("userName", "周杰");
        ActivityController<AttendPeopleDetailInfo> detail = Robolectric.buildActivity(AttendPeopleDetailInfo.class, intent).setup();
        opened.add(detail);
        ListView fields = (ListView) detail.get().findViewById(R.id.lv_attend_detail);
        // The picture is the last field in the detail list, so its row is built from the adapter
        // at count minus one.
        View row = fields.getAdapter().getView(fields.getAdapter().getCount() - 1, null, fields);
        assertEquals("头像", ((TextView) row.findViewById(R.id.tv_form)).getText().toString());
        ImageView picture = (ImageView) row.findViewById(R.id.attendee_avatars);
        // The drawable may be set asynchronously, so the test polls until the ImageView has one.
        ServerTestSupport.await(() -> picture.getDrawable() != null);
    }

    @Test
    public void aDownloadAfterOneOfSeveralPagesBringsEveryChangeSince() throws Exception {
        AcManager manager = openEvent(501, 0);
        manager.findViewById(R.id.tv_tab_person).performClick();
        // The tab click commits a fragment transaction through the main looper; idling it makes
        // the fragment exist before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        MeetingPersonFragment people = null;
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingPersonFragment) {
                people = (MeetingPersonFragment) fragment;
            }
        }
        assertNotNull(people);
        // The attendee tab downloads everything afresh, over several pages.
        UserPrefs.saveString(context, "currentTime501", "");
        people.onRefresh();
        settle();
        // Four attendees change elsewhere: more than one page of changes.
        for (String attendeeId : new String[]{"5001", "5003", "5004", "5008"}) {
            onServer(attendeeId).addProperty("notes", "changed");
            // Sets each updateTime one second past now, so the four changes are newer than the
            // download just made.
            onServer(attendeeId).addProperty("updateTime", "" + (System.currentTimeMillis() + 1000));
        }

        // This second refresh must bring all four changes, although they span more than one page,
        // as every stored row must now read "changed".
        people.onRefresh();
        settle();

        for (int attendeeId : new int[]{5001, 5003, 5004, 5008}) {
            assertEquals("changed", stored(501, attendeeId).notes);
        }
    }
}
