/*
 * Robolectric tests for HomePage on its own, with no server. They cover switching between the
 * overview and user-settings tabs, the centre button's popup that starts the two release screens,
 * and the double back press that finishes the page. The exit test swaps in a SecurityManager that
 * turns the exit call into an exception, and restores the previous one afterwards.
 */
package com.miradex.new_home;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.new_home.fragment.EventPandectFragment;
import com.miradex.new_home.fragment.UserSetFragment;
import com.miradex.new_home.new_activity.ReleaseEvent;
import com.miradex.new_home.new_activity.ReleaseRequire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private HomePage open() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /**
     * Reports whether the first added fragment of that class is not hidden, and false when the
     * fragment manager holds none of that class.
     */
    private static boolean shown(HomePage home, Class<?> tab) {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return !fragment.isHidden();
            }
        }
        return false;
    }

    private static int colour(HomePage home, int textId) {
        return ((TextView) home.findViewById(textId)).getCurrentTextColor();
    }

    @Test
    public void opensOnTheOverviewTabAndTheTabButtonsSwitch() {
        HomePage home = open();
        // The highlight colour that the selected tab's text must carry.
        int active = home.getResources().getColor(R.color.ff9a3b);
        assertTrue(shown(home, EventPandectFragment.class));
        assertTrue(home.findViewById(R.id.ll_event_pandect).isSelected());
        assertEquals(active, colour(home, R.id.tv_event_pandect));

        home.findViewById(R.id.ll_user_set).performClick();
        // Runs the main looper so that the fragment transaction from the tab click is applied
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, UserSetFragment.class));
        assertFalse(shown(home, EventPandectFragment.class));
        assertEquals(active, colour(home, R.id.tv_user_set));

        home.findViewById(R.id.ll_event_pandect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, EventPandectFragment.class));
        assertFalse(shown(home, UserSetFragment.class));
    }

    /**
     * Each call taps the centre button again and takes the newest popup. After a button tap the
     * popup must be dismissed, and the returned class name is the activity that was started.
     */
    private static String openFromPopup(HomePage home, int button) {
        home.findViewById(R.id.rl_event_or_need).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCentreButtonsPopupOpensReleaseEventAndReleaseRequire() {
        HomePage home = open();
        assertEquals(ReleaseEvent.class.getName(), openFromPopup(home, R.id.iv_event_create));
        assertEquals(ReleaseRequire.class.getName(), openFromPopup(home, R.id.iv_event_require));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsFinishIt() {
        HomePage home = open();
        // Advances the looper clock by three seconds, more than the two-second window, so the
        // first press counts as a first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // One press only shows the exit toast and leaves the page running.
        assertFalse(home.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so the exit call on the second press surfaces as a SecurityException
        // instead of ending the test JVM. checkPermission is left empty so that every other
        // permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press returned without trying to exit.
            fail("the second press exits");
        } catch (SecurityException expected) {
            // The page must already be finishing by the time the exit is attempted.
            assertTrue(home.isFinishing());
        } finally {
            // Always restores the earlier manager, so later tests run under the usual checks.
            System.setSecurityManager(before);
        }
    }
}
