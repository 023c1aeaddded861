/*
 * Stand-in for ikidou's BackHandlerHelper (com.github.ikidou:FragmentBackHandler), which Maven
 * Central does not serve. handleBackPress offers the back press to the visible
 * FragmentBackHandler fragments of the fragment (its children) or of the activity, then pops
 * their back stack; true when the press was consumed.
 */
package com.github.ikidou.fragmentBackHandler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BackHandlerHelper {

    public static boolean handleBackPress(Fragment fragment) {
        return handle(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handle(activity.getSupportFragmentManager());
    }

    private static boolean handle(FragmentManager manager) {
        for (Fragment child : manager.getFragments()) {
            if (child.isVisible() && child instanceof FragmentBackHandler
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
