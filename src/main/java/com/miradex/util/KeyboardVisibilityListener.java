package com.miradex.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself in the constructor and never unregisters, so the root view's observer holds it
 * for as long as that view tree lives.
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    //reference to root view
    private final View rootView;
    //keeping track of keyboard visibility
    private boolean keyboardOpen;
    //keeping track of keyboard height
    private int keyboardHeight;

    /**
     * Creates KeyboardVisibilityListener
     */
    public KeyboardVisibilityListener(View rootView) {
        // Assumes the keyboard starts hidden; pass true if it may already be open, or the first
        // hide is missed.
        this(rootView, false);
    }

    /**
     * Creates KeyboardVisibilityListener
     *
     * @param rootView     reference to root view
     * @param keyboardOpen whether keyboard is already open
     */
    public KeyboardVisibilityListener(View rootView, boolean keyboardOpen) {
        //get reference to root view
        this.rootView = rootView;
        //save initial keyboard visibility
        this.keyboardOpen = keyboardOpen;
        //get view tree observer
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        //add self as global layout listener
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    /**
     * Defines interface for components wishing to be notified about keyboard visibility changes
     */
    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /**
     * Listeners are called in the order added; a duplicate add is notified twice.
     */
    private final List<KeyboardListener> listeners = new LinkedList<>();

    private void notifyKeyboardShown(int height) {
        // Stored but never read by the shown code.
        keyboardHeight = height;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(height);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    /**
     * Add KeyboardListener to listeners list
     */
    public void addListener(KeyboardListener keyboardListener) {
        listeners.add(keyboardListener);
    }

    /**
     * Remove KeyboardListener from listeners list
     */
    public void removeListener(KeyboardListener keyboardListener) {
        listeners.remove(keyboardListener);
    }

    /**
     * Implementation of ViewTreeObserver.OnGlobalLayoutListener
     * <p>
     * Interface definition for a callback to be invoked when the global layout state or the visibility of views within the view tree changes
     */
    @Override
    public void onGlobalLayout() {
        //visible rectangle
        Rect visibleFrameRect = new Rect();
        //get view's visible rectangle
        rootView.getWindowVisibleDisplayFrame(visibleFrameRect);
        //height difference between whole view's height and visible rectangle height
        int heightDifference = rootView.getRootView().getHeight() - (visibleFrameRect.bottom - visibleFrameRect.top);

        //check whether keyboard was not open and height difference is greater than 200 pixels -> that means that keyboard has been just opened
        if (!keyboardOpen && heightDifference > 200) {
            //keyboard has been just opened
            //update keyboardOpen flag to true
            keyboardOpen = true;
            //notify listeners
            notifyKeyboardShown(heightDifference);
        }
        //check whether keyboard is open and height difference is greater than 200 pixels -> that means that keyboard is open
        else if (keyboardOpen && heightDifference > 200) {
            //keyboard is still open, notify listeners again with the current height
            keyboardOpen = true;
            // While open, listeners hear onKeyboardShown on every layout pass, not just on a
            // height change.
            notifyKeyboardShown(heightDifference);
        }
        //check whether keyboard is open and height difference is lower than 200 pixels -> that means that keyboard has been just closed
        else if (keyboardOpen && heightDifference < 200) {
            //keyboard has been just closed
            //update keyboardOpen flag to false
            keyboardOpen = false;
            //notify listeners
            notifyKeyboardHidden();
        }

    }
}
