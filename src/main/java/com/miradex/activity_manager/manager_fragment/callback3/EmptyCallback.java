/*
 * Declares no methods, so implementers serve only as a marker argument.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

public interface EmptyCallback {
}
