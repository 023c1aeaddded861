/*
 * Robolectric tests for publishing an event through ReleaseEvent and the pages it opens for time,
 * location and organiser. Before each test, setUp stores a user id and an auto-login token in
 * UserPrefs so that every screen acts as user 1001. A test reads what the screens sent from the
 * server's tables. The main test goes in order: save the title, be refused publishing, then set
 * time, place and organiser, edit the form fields and publish, and finally find the event on the
 * overview. The other tests check refusals (end before start, no organiser name), a double tap
 * that must add only one organiser, and the connection-failure toasts.
 */
package com.miradex.new_home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.new_home.new_activity.ReleaseEvent;
import com.miradex.new_home.new_activity.ReleaseEventAddSponsor;
import com.miradex.new_home.new_activity.ReleaseEventLocation;
import com.miradex.new_home.new_activity.ReleaseEventTime;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an event through ReleaseEvent and its sub-pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseEventTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "userId", "1001");
        // The token is issued by the server for the seeded user 1001, so requests made with the
        // stored id and token belong to that user.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of ReleaseEvent and opens the sub-page it starts, with its intent. */
    private static <T extends Activity> T openFrom(ReleaseEvent event, int row, Class<T> page) {
        event.findViewById(row).performClick();
        // Consumes the started intent so that the next openFrom call sees only the intent its own
        // tap started.
        Intent started = shadowOf(event).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // Built from the started intent, so extras such as the event id reach the sub-page.
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /**
     * Collects NumberPickers depth-first in child order. That order is what pick's wheel index
     * counts in.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Opens a picker by its row, moves the given wheel on by the given steps and confirms. */
    static void pick(Activity screen, int row, int wheel, int steps) {
        screen.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wheels are searched from the dialog's decor view because the picker layout belongs
        // to the dialog, not to the screen.
        List<NumberPicker> found = wheels(dialog.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        // A step count of 0 confirms the wheel's initial value. For example, pick(time, start, 0,
        // 0) keeps the preset start.
        found.get(wheel).setValue(found.get(wheel).getValue() + steps);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets whatever the confirm button posts to the main looper run before the caller reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form field row of ReleaseEvent's list showing that name; its icons carry the listeners. */
    private static View formRow(ReleaseEvent event, String showName) {
        ListView list = event.findViewById(R.id.lv_event_form);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Binds each position from scratch and compares the shown name. The method returns
            // null when no row shows that name.
            View row = adapter.getView(i, null, list);
            if (showName.equals(((TextView) row.findViewById(R.id.tv_form_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private JsonObject field(JsonObject event, String fieldName) {
        // Form fields are matched by the event id's string form. The method returns null once the
        // field has been removed.
        for (JsonObject field : server.findAll("formFields", "eventId", event.get("eventId").getAsString())) {
            if (field.get("fieldName").getAsString().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    @Test
    public void anEventIsCreatedGivenItsTimePlaceOrganiserAndFormAndPublished() throws Exception {
        ReleaseEvent event = Robolectric.buildActivity(ReleaseEvent.class).setup().get();
        ServerTestSupport.settle();
        type(event, R.id.et_event_title, "Summer Product Launch");
        event.findViewById(R.id.tv_event_save).performClick();
        ServerTestSupport.settle();
        JsonObject stored = server.findAll("events", "eventName", "Summer Product Launch").get(0);
        assertEquals(1001, stored.get("userId").getAsInt());
        // A newly saved event starts with three form rows.
        assertEquals(3, ((ListView) event.findViewById(R.id.lv_event_form)).getAdapter().getCount());
        event.findViewById(R.id.ll_release_event_publish).performClick();
        ServerTestSupport.settle();
        // Publishing without a time and place is refused with a toast, and the stored status stays
        // 0.
        assertEquals("请先设置活动时间和地点", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored.get("status").getAsInt());

        ReleaseEventTime time = openFrom(event, R.id.rl_event_time, ReleaseEventTime.class);
        // The start keeps its preset value and the end moves its first wheel one step, so the end
        // comes after the start.
        pick(time, R.id.event_start_time, 0, 0);
        pick(time, R.id.event_end_time, 0, 1);
        String start = text(time, R.id.tv_event_start_time);
        String end = text(time, R.id.tv_event_end_time);
        time.findViewById(R.id.ll_event_time_confirm).performClick();
        ServerTestSupport.settle();
        assertTrue(time.isFinishing());
        // The event row shows the start and end joined by the separator text.
        assertEquals(start + " 至 " + end, text(event, R.id.tv_event_time));

        ReleaseEventLocation location = openFrom(event, R.id.rl_event_location, ReleaseEventLocation.class);
        // Moving the second wheel five steps picks the district. The address row then joins the
        // wheel choices and the typed detail with spaces.
        pick(location, R.id.event_location, 1, 5);
        type(location, R.id.et_event_location, "Hall 2");
        location.findViewById(R.id.ll_event_location_confirm).performClick();
        ServerTestSupport.settle();
        assertTrue(location.isFinishing());
        assertEquals("北京 海淀 Hall 2", text(event, R.id.tv_event_address));

        ReleaseEventAddSponsor sponsor = openFrom(event, R.id.rl_event_sponsor, ReleaseEventAddSponsor.class);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A 300 by 200 PNG is served for the picked content URI, so the page can read real image
        // bytes when the gallery result arrives.
        Bitmap logo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFFE6900);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        sponsor.findViewById(R.id.ll_event_sponsor_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choose tap must start an ACTION_PICK for a result. receiveResult then hands the
        // picked URI back as if the gallery had returned it.
        ShadowActivity.IntentForResult gallery = shadowOf(sponsor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(sponsor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is asynchronous, so the test waits until getHomeCount holds a value. That
        // value then equals the path the server stored for the image.
        ServerTestSupport.await(() -> sponsor.getHomeCount() != null);
        JsonObject image = server.table("images").get(0).getAsJsonObject();
        assertEquals(sponsor.getHomeCount(), image.get("path").getAsString());
        assertTrue(image.get("data").getAsString().length() > 0);
        type(sponsor, R.id.et_sponsor_name, "Miradex Events");
        type(sponsor, R.id.et_sponsor_phone, "13800138000");
        type(sponsor, R.id.et_sponsor_email, "events@organiser.example");
        sponsor.findViewById(R.id.ll_event_sponser_add_confirm).performClick();
        ServerTestSupport.settle();
        assertTrue(sponsor.isFinishing());
        JsonObject organizer = server.find("organizers", "name", "Miradex Events");
        assertEquals(1001, organizer.get("userId").getAsInt());
        assertEquals("13800138000", organizer.get("phone").getAsString());
        // The organiser is stored under user 1001 with the uploaded image's path as its logo.
        assertEquals(image.get("path"), organizer.get("logo"));
        assertEquals("Miradex Events", text(event, R.id.tv_event_sponsors));

        event.findViewById(R.id.tv_add_form).performClick();
        ServerTestSupport.settle();
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The add-field popup offers five choices.
        assertEquals(5, popup.getAdapter().getCount());
        popup.performItemClick(null, 0, 0);
        ServerTestSupport.settle();
        // A field added from the popup starts as not required. Tapping its required icon turns the
        // flag to 1 on the server.
        assertEquals(0, field(stored, "company").get("required").getAsInt());
        formRow(event, "公司").findViewById(R.id.iv_form_required).performClick();
        ServerTestSupport.settle();
        assertEquals(1, field(stored, "company").get("required").getAsInt());
        event.findViewById(R.id.tv_add_form).performClick();
        ServerTestSupport.settle();
        popup.performItemClick(null, 0, 0);
        ServerTestSupport.settle();
        // Deleting the title field's row removes that field on the server. The form now has 3
        // default rows + 2 added − 1 deleted = 4.
        formRow(event, "职位").findViewById(R.id.iv_form_delete).performClick();
        ServerTestSupport.settle();
        assertNull(field(stored, "title"));
        assertEquals(4, ((ListView) event.findViewById(R.id.lv_event_form)).getAdapter().getCount());

        event.findViewById(R.id.ll_release_event_publish).performClick();
        ServerTestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(event.isFinishing());
        // Publishing stores status 1 together with the times and address the sub-pages chose.
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(start, stored.get("startTime").getAsString());
        assertEquals(end, stored.get("endTime").getAsString());
        assertEquals("北京 海淀 Hall 2", stored.get("address").getAsString());

        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ServerTestSupport.settle();
        ListView overview = home.findViewById(R.id.lv_event_pandect);
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the header. Rows without an event name view, such as collection
        // points, add null, so the check uses contains.
        for (int i = 1; i < overview.getAdapter().getCount(); i++) {
            TextView name = overview.getAdapter().getView(i, null, overview).findViewById(R.id.tv_my_event_name);
            names.add(name == null ? null : name.getText().toString());
        }
        assertTrue(names.contains("Summer Product Launch"));
    }

    @Test
    public void anEndTimeBeforeTheStartIsRefused() throws Exception {
        // Opens the time page straight on seeded event 501, with no ReleaseEvent in front.
        Intent intent = new Intent(context, ReleaseEventTime.class).putExtra("eventId", 501);
        ReleaseEventTime time = Robolectric.buildActivity(ReleaseEventTime.class, intent).setup().get();
        // The start moves one step and the end keeps its preset value, so the end comes before the
        // start.
        pick(time, R.id.event_start_time, 0, 1);
        pick(time, R.id.event_end_time, 0, 0);
        time.findViewById(R.id.ll_event_time_confirm).performClick();
        ServerTestSupport.settle();
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
        // After the refusal, event 501 keeps its seeded end time.
        assertEquals("2099-12-31 18:00", server.find("events", "eventId", "501").get("endTime").getAsString());
    }

    @Test
    public void anOrganiserWithoutANameIsNotSent() throws Exception {
        ReleaseEventAddSponsor sponsor = Robolectric.buildActivity(ReleaseEventAddSponsor.class).setup().get();
        type(sponsor, R.id.et_sponsor_phone, "13800138000");
        sponsor.findViewById(R.id.ll_event_sponser_add_confirm).performClick();
        ServerTestSupport.settle();
        assertEquals("请输入主办方名称", ShadowToast.getTextOfLatestToast());
        assertFalse(sponsor.isFinishing());
        // Without a name nothing reaches the server, so the organizers table stays empty.
        assertEquals(0, server.table("organizers").size());
    }

    @Test
    public void aSecondTapWhileTheOrganiserIsBeingSentAddsNoSecondOne() throws Exception {
        ReleaseEventAddSponsor sponsor = Robolectric.buildActivity(ReleaseEventAddSponsor.class).setup().get();
        type(sponsor, R.id.et_sponsor_name, "Miradex Events");
        sponsor.findViewById(R.id.ll_event_sponser_add_confirm).performClick();
        // The second tap comes before the first request is answered. Only one organiser may be
        // stored.
        sponsor.findViewById(R.id.ll_event_sponser_add_confirm).performClick();
        ServerTestSupport.settle();
        assertTrue(sponsor.isFinishing());
        assertEquals(1, server.table("organizers").size());
    }

    @Test
    public void withTheServerGonePublishingAndTheOrganiserListSayWhy() throws Exception {
        ReleaseEvent event = Robolectric.buildActivity(ReleaseEvent.class).setup().get();
        ServerTestSupport.settle();
        type(event, R.id.et_event_title, "Summer Product Launch");
        event.findViewById(R.id.tv_event_save).performClick();
        ServerTestSupport.settle();
        server.stop();
        // Cleared so that an earlier toast cannot satisfy the check that follows.
        ShadowToast.reset();
        event.findViewById(R.id.ll_release_event_publish).performClick();
        ServerTestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertFalse(event.isFinishing());

        ShadowToast.reset();
        // Opening a fresh ReleaseEvent while the server is down must also report the connection
        // failure from its load.
        Robolectric.buildActivity(ReleaseEvent.class).setup();
        ServerTestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }
}
