package com.miradex.activity_manager.manager_fragment.data;

/**
 * The reply to a check-in (or its undo): {"retStatus"}; callers treat -1 as failure.
 */
public class CheckIn {

    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
