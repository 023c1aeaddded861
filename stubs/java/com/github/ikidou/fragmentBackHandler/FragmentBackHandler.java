/*
 * Stand-in for ikidou's FragmentBackHandler (com.github.ikidou:FragmentBackHandler), which Maven
 * Central does not serve: a fragment that may consume the back press (true) before its activity.
 */
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
