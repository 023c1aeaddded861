/*
 * Calls the attendee-search and check-in-code presenters directly, against an in-process server.
 * The anonymous views answer the presenters' getters with fixed values. Every view callback writes
 * into the outcome field, and each test idles the main looper until that field is set, so a test
 * sees only the first answer.
 */
package com.miradex.activity_manager;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.miradex.ServerTestSupport;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.activity_manager.manager_fragment.mvp.view.MessageView;
import com.miradex.activity_manager.manager_fragment.mvp.view.ModifyView;
import com.miradex.activity_manager.manager_fragment.presenter.MessagePresenter;
import com.miradex.activity_manager.manager_fragment.presenter.ModifyPresenter;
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

/** Searching an event's attendees on the server and giving one a new check-in code. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeSearchAndCodeTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until a view callback fires. JUnit creates a new instance for each test, so every test
     * starts with it unset.
     */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        // Stores a token the server issued for user 1001, as the app holds after a login, before
        // any presenter runs.
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    private void search(final String eventId, final String key, final String pageSize) throws InterruptedException {
        new MessagePresenter(new MessageView() {
            public Context getContext() { return context; }
            public String getUserId() { return "1001"; }
            public String getActivityId() { return eventId; }
            public String getSearchKey() { return key; }
            public String getPageSize() { return pageSize; }
            // The raw response is kept so the test can parse it as JSON. A failure gets a prefix
            // so the two paths cannot be mistaken for each other in assertions.
            public void showSuccess(String response) { outcome = response; }
            public void showFailure(String message) { outcome = "failure: " + message; }
        }).loadMessages();
        ServerTestSupport.await(() -> outcome != null);
    }

    @Test
    public void theSearchGivesTheFirstMatchingAttendees() throws Exception {
        // Key "ANG" with page size 3 limits the reply for event 501 to at most three rows.
        search("501", "ANG", "3");
        List<String> names = new ArrayList<>();
        // Walks respObject.objects of the success reply and collects each entry's name in the
        // order given.
        for (JsonElement attendee : JsonParser.parseString(outcome).getAsJsonObject()
                .getAsJsonObject("respObject").getAsJsonArray("objects")) {
            names.add(attendee.getAsJsonObject().get("name").getAsString());
        }
        // By pinyin: zhang wei, wang fang, liu yang, yang lei, huang qiang match; the first three come.
        assertEquals("[张伟, 王芳, 刘洋]", names.toString());
    }

    @Test
    public void aSearchOfAnEventNotTheUsersShowsTheErrorMessagesText() throws Exception {
        // Event 999 is not one of user 1001's events, so the failure callback gets the text
        // ErrorMessages gives for code 253.
        search("999", "li", "5");
        assertEquals("failure: " + ErrorMessages.getErrorMessage(253), outcome);
    }

    @Test
    public void anAttendeeGetsANewCheckInCode() throws Exception {
        new ModifyPresenter(new ModifyView() {
            public Context getContext() { return context; }
            public String getUserId() { return "1001"; }
            // The attendee is given by a reference code, but the server record is then read by
            // attendeeId 5001. The test therefore expects that code to resolve to that record.
            public String getAttendee() { return "R5015001"; }
            public String getCheckinCode() { return "900001"; }
            public void showModify(ModifyData data) { outcome = data.getRespObject(); }
            public void showModifyFailed(ModifyData data) { outcome = "failure: " + data.getRespObject(); }
        }).loadModify();
        ServerTestSupport.await(() -> outcome != null);
        // On success showModify receives the reply, and its respObject text is compared here.
        assertEquals("修改成功", outcome);
        assertEquals("900001", server.find("attendees", "attendeeId", "5001").get("checkinCode").getAsString());
    }
}
