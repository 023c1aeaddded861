package com.miradex.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.ll_user_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_my_events).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), started.getComponent().getClassName());
        ExerciseActivity lists = Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();
        settle();
        Fragment running = fragment(lists, ExercisingFragment.class);
        assertEquals(Arrays.asList("Spring Developer Forum", "Main Entrance", "VIP Lounge"), names(running, R.id.lv_exercising, R.id.text_activity_name));

        // The finished list shows what is stored at once and loads when pulled.
        TextView finishedTab = (TextView) lists.findViewById(R.id.tv_finished_tab);
        assertEquals(context.getString(R.string.stop), finishedTab.getText().toString());
        finishedTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment finished = fragment(lists, FinishedExerciseFragment.class);
        assertTrue(running.isHidden());
        ((SwipeRefreshLayout.OnRefreshListener) finished).onRefresh();
        settle();
        assertEquals(Arrays.asList("Autumn Design Expo", "Workshop Sign-up", "Expo Gate"), names(finished, R.id.lv_finished, R.id.text_finished_activity_name));
    }

    private static Fragment fragment(ExerciseActivity lists, Class<? extends Fragment> type) {
        for (Fragment fragment : lists.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
