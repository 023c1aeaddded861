package com.miradex.common;

/**
 * App-wide values: the status bar alpha, the sync states written with local changes (each
 * "pending" differs from its "synced"; rows received from the server are synced), and the
 * current login identity stamped on saved attendees.
 */
public class Constants {

    public static final int STATUS_BAR_ALPHA = 112;

    public static final int SYNCED = 0;
    public static final int NOT_SYNCED = 1;
    public static final int SYNC_DONE = 0;
    public static final int SYNC_PENDING = 1;
    public static final int CHECK_IN_SYNCED = 0;
    public static final int CHECK_IN_PENDING = 1;
    public static final int CHECKIN_SYNCED = 0;
    public static final int CHECKIN_UNSYNCED = 1;
    public static final int AUDIT_SYNCED = 0;
    public static final int AUDIT_PENDING = 1;
    public static final int AUDIT_UNSYNCED = 1;
    public static final int ATTENDEE_NEED_UPDATE = 0;
    public static final int ATTENDEE_IS_UPDATE = 1;

    public static final int MODIFY_SYNC_STATE = 0;
    public static final int SYNC_STATE = 0;
    public static final int CHECKIN_SYNC_STATE = 0;
    public static final int AUDIT_SYNC_STATE = 0;

    public static int loginType;
    public static int userId;
    public static String token;
    public static String account;
}
