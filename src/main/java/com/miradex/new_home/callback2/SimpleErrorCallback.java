/*
 * Reports a failure as a message string, or a completion with no data.
 */
package com.miradex.new_home.callback2;

public interface SimpleErrorCallback {

    public void onError(String error);

    public void onComplete();

}
