/*
 * Row shape for a read-only query: an attendance id plus name, pinyin name, avatar and check-in
 * text columns.
 */
package com.miradex.database;

public class AttendeeSummary extends com.raizlabs.android.dbflow.structure.BaseQueryModel {
    public int  attendId;
    public  String  names;
    public  String  pinyinNames;
    public  String  avatars;
    public  String  attendeeCheckInTime;
    public AttendeeSummary() {
        super();
    }
}
