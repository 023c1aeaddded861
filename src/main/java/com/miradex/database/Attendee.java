package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One attendee of one event, stored in the `Attends` table by AttendAdapter. The sync states hold
 * Constants' synced or pending values; formValuesJson is the attendee's form answers as JSON.
 * loginType, token, account, ticketName, company and title are carried but not stored.
 */
public class Attendee extends BaseModel {
    public long id;
    public int auditSyncState;
    public int addSync;
    public int modifyIsSync;
    public int checkinSyncState;
    public String attendeeAvatar;
    public String sortLetter;
    public int eventId;
    public int attendeeId;
    public int auditStatus;
    public String auditTime;
    public String avatar;
    public String barcode;
    public int buyWay;
    public String cellphone;
    public int checkinStatus;
    public String checkinCode;
    public String checkinTime;
    public String emailAddr;
    public String name;
    public String notes;
    public int orderId;
    public int payStatus;
    public String pinyinName;
    public String refCode;
    public int ticketId;
    public double ticketPrice;
    public String updateTime;
    public String weixinId;
    public String formValuesJson;
    public String addMap;
    public String badgeMap;
    public String modifyMap;
    public int userId;
    public String imgPath;
    public int loginType;
    public String token;
    public String account;
    public String ticketName;
    public String company;
    public String title;
}
