/*
 * Checks the screen that splits user 1001's events and collection points into a running tab and a
 * finished tab, against a local test server. Each test logs in by storing an issued token, builds
 * ExerciseActivity, waits with settle, and reads rows by asking each list's adapter for new views.
 * Some tests edit the server's rows before building or reloading, which moves items between tabs
 * or empties one. Going offline clears the shadow's active network, and the saved network object
 * is put back to return online.
 */
package com.miradex.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miradex.R;
import com.miradex.ServerTestSupport;
import com.miradex.home.fragment.ExercisingFragment;
import com.miradex.home.fragment.FinishedExerciseFragment;
import com.miradex.new_home.HomePage;
import com.miradex.server.MiradexServer;
import com.miradex.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.miradex.ServerTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The running and the finished lists of the user's events and collection points. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListsTest {
    private MiradexServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        UserPrefs.saveString(context, "autoLoginToken", server.issueToken(server.find("users", "userId", "1001")));
        UserPrefs.saveString(context, "userId", "1001");
    }

    @After
    public void tearDown() {
        ServerTestSupport.stopServer(server);
    }

    /** Each row's event name, or collection-point name on collection rows. */
    private static List<String> names(Fragment fragment, int listId, int eventNameId) {
        // Collection rows carry tv_collect_name and event rows do not, so the caller's event-name
        // id is used for those rows; each row is built new rather than taken from the list's
        // children.
        ListView list = (ListView) fragment.getView().findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.tv_collect_name);
            names.add((name != null ? name : (TextView) row.findViewById(eventNameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void runningAndFinishedListsSplitTheEventsAndCollectionPointsByTheirTimes() throws Exception {
        // The path a user takes, user settings and then my events, must start ExerciseActivity.
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.ll_user_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_my_events).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent opens the screen as the home page asked for it.
        ExerciseActivity lists = Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();
        settle();
        Fragment running = fragment(lists, ExercisingFragment.class);
        // The running tab holds one event followed by the two running points.
        assertEquals(Arrays.asList("Spring Developer Forum", "Main Entrance", "VIP Lounge"), names(running, R.id.lv_exercising, R.id.text_activity_name));

        // The finished list shows what is stored at once and loads when pulled.
        TextView finishedTab = (TextView) lists.findViewById(R.id.tv_finished_tab);
        // The finished tab's label is the same stop string that ended points show in the point
        // list.
        assertEquals(context.getString(R.string.stop), finishedTab.getText().toString());
        finishedTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment finished = fragment(lists, FinishedExerciseFragment.class);
        // Switching tabs hides the running fragment rather than removing it.
        assertTrue(running.isHidden());
        ((SwipeRefreshLayout.OnRefreshListener) finished).onRefresh();
        // The fragment is its own refresh listener and is called directly in place of a pull;
        // settle waits for the load this starts.
        settle();
        assertEquals(Arrays.asList("Autumn Design Expo", "Workshop Sign-up", "Expo Gate"), names(finished, R.id.lv_finished, R.id.text_finished_activity_name));
    }

    private static Fragment fragment(ExerciseActivity lists, Class<? extends Fragment> type) {
        // Returns the first fragment of the given type; the AssertionError turns a missing tab
        // into a test failure.
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger's pull on the layout: its listener runs. */
    private static void pull(Fragment fragment, int swipeId) throws Exception {
        // Reads the layout's listener from its private field mListener by reflection and runs the
        // same callback a real pull would, so this depends on that field's name in the support
        // library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.getView().findViewById(swipeId))).onRefresh();
    }

    @Test
    public void openedOfflineWithNothingStoredAPullOnTheEmptyListLoadsOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No network before the screen opens and nothing stored, so the running tab shows its
        // error view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ExerciseActivity lists = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        settle();
        Fragment running = fragment(lists, ExercisingFragment.class);
        assertEquals(View.VISIBLE, running.getView().findViewById(R.id.err_exercise).getVisibility());

        // With the saved network restored, a pull loads the same three rows as in the first test.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        pull(running, R.id.swipe_exercising_fraLayout);
        settle();
        assertEquals(Arrays.asList("Spring Developer Forum", "Main Entrance", "VIP Lounge"), names(running, R.id.lv_exercising, R.id.text_activity_name));
    }

    @Test
    public void aRunningRowReusedForAnEventStillSellingTicketsShowsItsDaysAndState() throws Exception {
        // Moving event 502's times far ahead turns it into a running event that has not started
        // yet.
        JsonObject expo = server.find("events", "eventId", "502");
        expo.addProperty("startTime", "2098-09-01 10:00");
        expo.addProperty("endTime", "2098-09-03 17:00");
        ExerciseActivity lists = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        settle();
        ListView list = (ListView) fragment(lists, ExercisingFragment.class).getView().findViewById(R.id.lv_exercising);
        // Row 0 is the started event: its state text is set and its time view is hidden.
        View row = list.getAdapter().getView(0, null, list);
        TextView state = (TextView) row.findViewById(R.id.text_activity_state);
        assertEquals("进行中", state.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.text_activity_time).getVisibility());

        // getView must hand back the recycled row itself, and binding row 1 into it must reset
        // every view: the state text, both time views shown, and the state background.
        assertEquals(row, list.getAdapter().getView(1, row, list));
        assertEquals("Autumn Design Expo", ((TextView) row.findViewById(R.id.text_activity_name)).getText().toString());
        assertEquals("售票中", state.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_activity_time).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_activity_times).getVisibility());
        assertEquals(R.drawable.buttonback, shadowOf(state.getBackground()).getCreatedFromResId());
    }

    @Test
    public void whenNothingIsLeftFinishedTheListDropsItsRows() throws Exception {
        ExerciseActivity lists = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        settle();
        // The finished tab loads by itself the first time it is shown, and settle waits for that
        // load.
        lists.findViewById(R.id.tv_finished_tab).performClick();
        settle();
        Fragment finished = fragment(lists, FinishedExerciseFragment.class);
        ListView list = (ListView) finished.getView().findViewById(R.id.lv_finished);
        // getChildCount counts the rows the list has laid out, here three finished items.
        assertEquals(3, list.getChildCount());

        // The organiser moves the finished event and points to next year; the reload finds none.
        server.find("events", "eventId", "502").addProperty("endTime", "2099-09-03 17:00");
        server.find("collections", "collectPointId", "603").addProperty("endTime", "2099-12-31 20:00");
        server.find("collections", "collectPointId", "611").addProperty("endTime", "2099-09-03 18:00");
        ((SwipeRefreshLayout.OnRefreshListener) finished).onRefresh();
        settle();
        assertEquals(View.VISIBLE, finished.getView().findViewById(R.id.err_finished).getVisibility());
        // The error view shows and the laid-out rows drop to zero, so the earlier rows are not
        // kept.
        assertEquals(0, list.getChildCount());
    }
}
