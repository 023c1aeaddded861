package com.miradex.new_home.data;

/**
 * The organiser's organizers: {"retStatus", ...}.
 */
public class SponsorData {

    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
