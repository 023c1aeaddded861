package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps Attendee rows to the `Attends` table: column values, cursor loading, insert binding and the
 * existence check all have to agree on the same columns.
 */
public final class AttendAdapter extends com.raizlabs.android.dbflow.structure.f {
    /**
     * The holder argument is accepted but not used; only the database definition goes to the
     * superclass.
     */
    public AttendAdapter(com.raizlabs.android.dbflow.config.d holder, com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }


    /**
     * Attendee is matched by its id column only, so updates, deletes and the existence check all
     * key on model.id.
     */
    public final com.raizlabs.android.dbflow.sql.language.e getPrimaryConditionClause(Attendee model) {
        com.raizlabs.android.dbflow.sql.language.e clause = com.raizlabs.android.dbflow.sql.language.e.h();
        clause.b(AttendeeColumns.ID.a(model.id));
        return clause;
    }

    @Override
    public com.raizlabs.android.dbflow.sql.language.e a(com.raizlabs.android.dbflow.structure.e model) {
        return getPrimaryConditionClause((Attendee) model);
    }

    @Override
    public final Class<Attendee> a() {
        return Attendee.class;
    }

    /**
     * Called after an insert with the generated row id; longValue() fits any SQLite rowid because
     * both are 64-bit.
     */
    public final void updateAutoIncrement(Attendee model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.e model, Number id) {
        updateAutoIncrement((Attendee) model, id);
    }

    @Override
    public final String b() {
        return "`Attends`";
    }

    /**
     * Leaves out id, so SQLite assigns it on insert. Primitive fields are always written and 0
     * stands for unset, while null String fields are stored as SQL NULL.
     */
    public final void toContentValues(ContentValues contentValues, Attendee model) {
        contentValues.put(AttendeeColumns.AUDIT_SYNC.f(), model.auditSync);
        contentValues.put(AttendeeColumns.ADD_SYNC.f(), model.addSync);
        contentValues.put(AttendeeColumns.MODIFY_IS_SYNC.f(), model.modifyIsSync);
        contentValues.put(AttendeeColumns.IS_SYNC.f(), model.isSync);
        if (model.attendeeAvatar != null) {
            contentValues.put(AttendeeColumns.ATTENDEE_AVATAR.f(), model.attendeeAvatar);
        } else {
            contentValues.putNull(AttendeeColumns.ATTENDEE_AVATAR.f());
        }
        if (model.strSort != null) {
            contentValues.put(AttendeeColumns.STR_SORT.f(), model.strSort);
        } else {
            contentValues.putNull(AttendeeColumns.STR_SORT.f());
        }
        contentValues.put(AttendeeColumns.EVENT_ID.f(), model.eventId);
        contentValues.put(AttendeeColumns.ATTEND_ID.f(), model.attendId);
        contentValues.put(AttendeeColumns.AUDITS.f(), model.audits);
        if (model.auditTimes != null) {
            contentValues.put(AttendeeColumns.AUDIT_TIMES.f(), model.auditTimes);
        } else {
            contentValues.putNull(AttendeeColumns.AUDIT_TIMES.f());
        }
        if (model.avatars != null) {
            contentValues.put(AttendeeColumns.AVATARS.f(), model.avatars);
        } else {
            contentValues.putNull(AttendeeColumns.AVATARS.f());
        }
        if (model.barcodes != null) {
            contentValues.put(AttendeeColumns.BARCODES.f(), model.barcodes);
        } else {
            contentValues.putNull(AttendeeColumns.BARCODES.f());
        }
        contentValues.put(AttendeeColumns.BUY_WAYS.f(), model.buyWays);
        if (model.cellphones != null) {
            contentValues.put(AttendeeColumns.CELLPHONES.f(), model.cellphones);
        } else {
            contentValues.putNull(AttendeeColumns.CELLPHONES.f());
        }
        contentValues.put(AttendeeColumns.CHECKINS.f(), model.checkins);
        if (model.checkinCodes != null) {
            contentValues.put(AttendeeColumns.CHECKIN_CODES.f(), model.checkinCodes);
        } else {
            contentValues.putNull(AttendeeColumns.CHECKIN_CODES.f());
        }
        if (model.checkinTimes != null) {
            contentValues.put(AttendeeColumns.CHECKIN_TIMES.f(), model.checkinTimes);
        } else {
            contentValues.putNull(AttendeeColumns.CHECKIN_TIMES.f());
        }
        if (model.emailAddrs != null) {
            contentValues.put(AttendeeColumns.EMAIL_ADDRS.f(), model.emailAddrs);
        } else {
            contentValues.putNull(AttendeeColumns.EMAIL_ADDRS.f());
        }
        if (model.names != null) {
            contentValues.put(AttendeeColumns.NAMES.f(), model.names);
        } else {
            contentValues.putNull(AttendeeColumns.NAMES.f());
        }
        if (model.notes != null) {
            contentValues.put(AttendeeColumns.NOTES.f(), model.notes);
        } else {
            contentValues.putNull(AttendeeColumns.NOTES.f());
        }
        contentValues.put(AttendeeColumns.ORDER_IDS.f(), model.orderIds);
        contentValues.put(AttendeeColumns.PAY_STATUSS.f(), model.payStatuss);
        if (model.pinyinNames != null) {
            contentValues.put(AttendeeColumns.PINYIN_NAMES.f(), model.pinyinNames);
        } else {
            contentValues.putNull(AttendeeColumns.PINYIN_NAMES.f());
        }
        if (model.refCodes != null) {
            contentValues.put(AttendeeColumns.REF_CODES.f(), model.refCodes);
        } else {
            contentValues.putNull(AttendeeColumns.REF_CODES.f());
        }
        contentValues.put(AttendeeColumns.TICKET_IDS.f(), model.ticketIds);
        contentValues.put(AttendeeColumns.TICKET_PRICES.f(), model.ticketPrices);
        if (model.updateTimes != null) {
            contentValues.put(AttendeeColumns.UPDATE_TIMES.f(), model.updateTimes);
        } else {
            contentValues.putNull(AttendeeColumns.UPDATE_TIMES.f());
        }
        if (model.weixinIds != null) {
            contentValues.put(AttendeeColumns.WEIXIN_IDS.f(), model.weixinIds);
        } else {
            contentValues.putNull(AttendeeColumns.WEIXIN_IDS.f());
        }
        if (model.gsonUser != null) {
            contentValues.put(AttendeeColumns.GSON_USER.f(), model.gsonUser);
        } else {
            contentValues.putNull(AttendeeColumns.GSON_USER.f());
        }
        if (model.addMap != null) {
            contentValues.put(AttendeeColumns.ADD_MAP.f(), model.addMap);
        } else {
            contentValues.putNull(AttendeeColumns.ADD_MAP.f());
        }
        if (model.badgeMap != null) {
            contentValues.put(AttendeeColumns.BADGE_MAP.f(), model.badgeMap);
        } else {
            contentValues.putNull(AttendeeColumns.BADGE_MAP.f());
        }
        if (model.modifyMap != null) {
            contentValues.put(AttendeeColumns.MODIFY_MAP.f(), model.modifyMap);
        } else {
            contentValues.putNull(AttendeeColumns.MODIFY_MAP.f());
        }
        contentValues.put(AttendeeColumns.USER_ID.f(), model.userId);
        if (model.imgPath != null) {
            contentValues.put(AttendeeColumns.IMG_PATH.f(), model.imgPath);
        } else {
            contentValues.putNull(AttendeeColumns.IMG_PATH.f());
        }
    }

    /**
     * Adds id before the other columns; used when the row already exists, so the update keeps its
     * primary key.
     */
    public final void toContentValuesWithId(ContentValues contentValues, Attendee model) {
        contentValues.put(AttendeeColumns.ID.f(), model.id);
        toContentValues(contentValues, model);
    }

    @Override
    public void a(ContentValues contentValues, com.raizlabs.android.dbflow.structure.e model) {
        toContentValuesWithId(contentValues, (Attendee) model);
    }

    /**
     * Each column is read only when the cursor has it and its value is not NULL. Otherwise the
     * field is reset to 0 or null, so a reused model never keeps values from an earlier row. A
     * projection without id leaves model.id at 0.
     */
    public final void loadFromCursor(Cursor cursor, Attendee model) {

        // getColumnIndex returns -1 for a column the query did not select, so partial projections
        // load without an exception.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            // 0 means "not stored yet"; exists() depends on this and treats any id of 0 or below
            // as a new row.
            model.id = 0;
        }
        int index_auditSync = cursor.getColumnIndex("auditSync");
        if (index_auditSync != -1 && !cursor.isNull(index_auditSync)) {
            model.auditSync = cursor.getInt(index_auditSync);
        } else {
            model.auditSync = 0;
        }
        int index_addSync = cursor.getColumnIndex("addSync");
        if (index_addSync != -1 && !cursor.isNull(index_addSync)) {
            model.addSync = cursor.getInt(index_addSync);
        } else {
            model.addSync = 0;
        }
        int index_modifyIsSync = cursor.getColumnIndex("modifyIsSync");
        if (index_modifyIsSync != -1 && !cursor.isNull(index_modifyIsSync)) {
            model.modifyIsSync = cursor.getInt(index_modifyIsSync);
        } else {
            model.modifyIsSync = 0;
        }
        int index_isSync = cursor.getColumnIndex("isSync");
        if (index_isSync != -1 && !cursor.isNull(index_isSync)) {
            model.isSync = cursor.getInt(index_isSync);
        } else {
            model.isSync = 0;
        }
        int index_attendeeAvatar = cursor.getColumnIndex("attendeeAvatar");
        if (index_attendeeAvatar != -1 && !cursor.isNull(index_attendeeAvatar)) {
            model.attendeeAvatar = cursor.getString(index_attendeeAvatar);
        } else {
            model.attendeeAvatar = null;
        }
        int index_strSort = cursor.getColumnIndex("strSort");
        if (index_strSort != -1 && !cursor.isNull(index_strSort)) {
            model.strSort = cursor.getString(index_strSort);
        } else {
            model.strSort = null;
        }
        int index_eventId = cursor.getColumnIndex("eventId");
        if (index_eventId != -1 && !cursor.isNull(index_eventId)) {
            model.eventId = cursor.getInt(index_eventId);
        } else {
            model.eventId = 0;
        }
        int index_attendId = cursor.getColumnIndex("attendId");
        if (index_attendId != -1 && !cursor.isNull(index_attendId)) {
            model.attendId = cursor.getInt(index_attendId);
        } else {
            model.attendId = 0;
        }
        int index_audits = cursor.getColumnIndex("audits");
        if (index_audits != -1 && !cursor.isNull(index_audits)) {
            model.audits = cursor.getInt(index_audits);
        } else {
            model.audits = 0;
        }
        int index_auditTimes = cursor.getColumnIndex("auditTimes");
        if (index_auditTimes != -1 && !cursor.isNull(index_auditTimes)) {
            model.auditTimes = cursor.getString(index_auditTimes);
        } else {
            model.auditTimes = null;
        }
        int index_avatars = cursor.getColumnIndex("avatars");
        if (index_avatars != -1 && !cursor.isNull(index_avatars)) {
            model.avatars = cursor.getString(index_avatars);
        } else {
            model.avatars = null;
        }
        int index_barcodes = cursor.getColumnIndex("barcodes");
        if (index_barcodes != -1 && !cursor.isNull(index_barcodes)) {
            model.barcodes = cursor.getString(index_barcodes);
        } else {
            model.barcodes = null;
        }
        int index_buyWays = cursor.getColumnIndex("buyWays");
        if (index_buyWays != -1 && !cursor.isNull(index_buyWays)) {
            model.buyWays = cursor.getInt(index_buyWays);
        } else {
            model.buyWays = 0;
        }
        int index_cellphones = cursor.getColumnIndex("cellphones");
        if (index_cellphones != -1 && !cursor.isNull(index_cellphones)) {
            model.cellphones = cursor.getString(index_cellphones);
        } else {
            model.cellphones = null;
        }
        int index_checkins = cursor.getColumnIndex("checkins");
        if (index_checkins != -1 && !cursor.isNull(index_checkins)) {
            model.checkins = cursor.getInt(index_checkins);
        } else {
            model.checkins = 0;
        }
        int index_checkinCodes = cursor.getColumnIndex("checkinCodes");
        if (index_checkinCodes != -1 && !cursor.isNull(index_checkinCodes)) {
            model.checkinCodes = cursor.getString(index_checkinCodes);
        } else {
            model.checkinCodes = null;
        }
        int index_checkinTimes = cursor.getColumnIndex("checkinTimes");
        if (index_checkinTimes != -1 && !cursor.isNull(index_checkinTimes)) {
            model.checkinTimes = cursor.getString(index_checkinTimes);
        } else {
            model.checkinTimes = null;
        }
        int index_emailAddrs = cursor.getColumnIndex("emailAddrs");
        if (index_emailAddrs != -1 && !cursor.isNull(index_emailAddrs)) {
            model.emailAddrs = cursor.getString(index_emailAddrs);
        } else {
            model.emailAddrs = null;
        }
        int index_names = cursor.getColumnIndex("names");
        if (index_names != -1 && !cursor.isNull(index_names)) {
            model.names = cursor.getString(index_names);
        } else {
            model.names = null;
        }
        int index_notes = cursor.getColumnIndex("notes");
        if (index_notes != -1 && !cursor.isNull(index_notes)) {
            model.notes = cursor.getString(index_notes);
        } else {
            model.notes = null;
        }
        int index_orderIds = cursor.getColumnIndex("orderIds");
        if (index_orderIds != -1 && !cursor.isNull(index_orderIds)) {
            model.orderIds = cursor.getInt(index_orderIds);
        } else {
            model.orderIds = 0;
        }
        int index_payStatuss = cursor.getColumnIndex("payStatuss");
        if (index_payStatuss != -1 && !cursor.isNull(index_payStatuss)) {
            model.payStatuss = cursor.getInt(index_payStatuss);
        } else {
            model.payStatuss = 0;
        }
        int index_pinyinNames = cursor.getColumnIndex("pinyinNames");
        if (index_pinyinNames != -1 && !cursor.isNull(index_pinyinNames)) {
            model.pinyinNames = cursor.getString(index_pinyinNames);
        } else {
            model.pinyinNames = null;
        }
        int index_refCodes = cursor.getColumnIndex("refCodes");
        if (index_refCodes != -1 && !cursor.isNull(index_refCodes)) {
            model.refCodes = cursor.getString(index_refCodes);
        } else {
            model.refCodes = null;
        }
        int index_ticketIds = cursor.getColumnIndex("ticketIds");
        if (index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
            model.ticketIds = cursor.getInt(index_ticketIds);
        } else {
            model.ticketIds = 0;
        }
        // ticketPrices is the only REAL column and is read with getDouble; reading it as an int
        // would drop the fractional part.
        int index_ticketPrices = cursor.getColumnIndex("ticketPrices");
        if (index_ticketPrices != -1 && !cursor.isNull(index_ticketPrices)) {
            model.ticketPrices = cursor.getDouble(index_ticketPrices);
        } else {
            model.ticketPrices = 0;
        }
        int index_updateTimes = cursor.getColumnIndex("updateTimes");
        if (index_updateTimes != -1 && !cursor.isNull(index_updateTimes)) {
            model.updateTimes = cursor.getString(index_updateTimes);
        } else {
            model.updateTimes = null;
        }
        int index_weixinIds = cursor.getColumnIndex("weixinIds");
        if (index_weixinIds != -1 && !cursor.isNull(index_weixinIds)) {
            model.weixinIds = cursor.getString(index_weixinIds);
        } else {
            model.weixinIds = null;
        }
        int index_gsonUser = cursor.getColumnIndex("gsonUser");
        if (index_gsonUser != -1 && !cursor.isNull(index_gsonUser)) {
            model.gsonUser = cursor.getString(index_gsonUser);
        } else {
            model.gsonUser = null;
        }
        int index_addMap = cursor.getColumnIndex("addMap");
        if (index_addMap != -1 && !cursor.isNull(index_addMap)) {
            model.addMap = cursor.getString(index_addMap);
        } else {
            model.addMap = null;
        }
        int index_badgeMap = cursor.getColumnIndex("badgeMap");
        if (index_badgeMap != -1 && !cursor.isNull(index_badgeMap)) {
            model.badgeMap = cursor.getString(index_badgeMap);
        } else {
            model.badgeMap = null;
        }
        int index_modifyMap = cursor.getColumnIndex("modifyMap");
        if (index_modifyMap != -1 && !cursor.isNull(index_modifyMap)) {
            model.modifyMap = cursor.getString(index_modifyMap);
        } else {
            model.modifyMap = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getInt(index_userId);
        } else {
            model.userId = 0;
        }
        int index_imgPath = cursor.getColumnIndex("imgPath");
        if (index_imgPath != -1 && !cursor.isNull(index_imgPath)) {
            model.imgPath = cursor.getString(index_imgPath);
        } else {
            model.imgPath = null;
        }
    }

    @Override
    public void a(Cursor cursor, com.raizlabs.android.dbflow.structure.e model) {
        loadFromCursor(cursor, (Attendee) model);
    }

    /**
     * Skips the query when id is 0 or negative, since AUTOINCREMENT never assigns such ids.
     * Otherwise it counts rows that match the primary key clause and returns true when the count
     * is above 0.
     */
    public final boolean exists(Attendee model, com.raizlabs.android.dbflow.structure.a.g wrapper) {
        return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.q(com.raizlabs.android.dbflow.sql.language.l.a(new com.raizlabs.android.dbflow.sql.language.a.d[0]))
                .a(Attendee.class).a(new com.raizlabs.android.dbflow.sql.language.o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0;
    }

    @Override
    public boolean a(com.raizlabs.android.dbflow.structure.e model, com.raizlabs.android.dbflow.structure.a.g wrapper) {
        return exists((Attendee) model, wrapper);
    }

    @Override
    public final String d() {
        // The column order and types here must match toContentValues, loadFromCursor and the
        // insert statement. A column added here also needs a migration step for existing installs,
        // because IF NOT EXISTS leaves an older table unchanged.
        return "CREATE TABLE IF NOT EXISTS `Attends`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`auditSync` INTEGER,`addSync` INTEGER,`modifyIsSync` INTEGER,`isSync` INTEGER,`attendeeAvatar` TEXT,`strSort` TEXT,`eventId` INTEGER,`attendId` INTEGER,`audits` INTEGER,`auditTimes` TEXT,`avatars` TEXT,`barcodes` TEXT,`buyWays` INTEGER,`cellphones` TEXT,`checkins` INTEGER,`checkinCodes` TEXT,`checkinTimes` TEXT,`emailAddrs` TEXT,`names` TEXT,`notes` TEXT,`orderIds` INTEGER,`payStatuss` INTEGER,`pinyinNames` TEXT,`refCodes` TEXT,`ticketIds` INTEGER,`ticketPrices` REAL,`updateTimes` TEXT,`weixinIds` TEXT,`gsonUser` TEXT,`addMap` TEXT,`badgeMap` TEXT,`modifyMap` TEXT,`userId` INTEGER,`imgPath` TEXT);";
    }

    @Override
    public final String c() {
        // id is left out so AUTOINCREMENT assigns it. The 34 placeholders match, in order, the
        // binding offsets start+1 to start+34 in bindToInsertStatement.
        return "INSERT INTO `Attends`(`auditSync`,`addSync`,`modifyIsSync`,`isSync`,`attendeeAvatar`,`strSort`,`eventId`,`attendId`,`audits`,`auditTimes`,`avatars`,`barcodes`,`buyWays`,`cellphones`,`checkins`,`checkinCodes`,`checkinTimes`,`emailAddrs`,`names`,`notes`,`orderIds`,`payStatuss`,`pinyinNames`,`refCodes`,`ticketIds`,`ticketPrices`,`updateTimes`,`weixinIds`,`gsonUser`,`addMap`,`badgeMap`,`modifyMap`,`userId`,`imgPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binding is 1-based and shifted by start. With start 0 auditSync goes to parameter 1 and
     * imgPath to 34. Null Strings are bound as SQL NULL through the one-argument call.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.a.f statement, Attendee model, int start) {
        statement.a(start + 1, model.auditSync);
        statement.a(start + 2, model.addSync);
        statement.a(start + 3, model.modifyIsSync);
        statement.a(start + 4, model.isSync);
        if (model.attendeeAvatar != null) {
            statement.a(start + 5, model.attendeeAvatar);
        } else {
            // Binds NULL in this slot; an unbound parameter would otherwise keep the value from
            // the previous row when the statement is reused.
            statement.a(start + 5);
        }
        if (model.strSort != null) {
            statement.a(start + 6, model.strSort);
        } else {
            statement.a(start + 6);
        }
        statement.a(start + 7, model.eventId);
        statement.a(start + 8, model.attendId);
        statement.a(start + 9, model.audits);
        if (model.auditTimes != null) {
            statement.a(start + 10, model.auditTimes);
        } else {
            statement.a(start + 10);
        }
        if (model.avatars != null) {
            statement.a(start + 11, model.avatars);
        } else {
            statement.a(start + 11);
        }
        if (model.barcodes != null) {
            statement.a(start + 12, model.barcodes);
        } else {
            statement.a(start + 12);
        }
        statement.a(start + 13, model.buyWays);
        if (model.cellphones != null) {
            statement.a(start + 14, model.cellphones);
        } else {
            statement.a(start + 14);
        }
        statement.a(start + 15, model.checkins);
        if (model.checkinCodes != null) {
            statement.a(start + 16, model.checkinCodes);
        } else {
            statement.a(start + 16);
        }
        if (model.checkinTimes != null) {
            statement.a(start + 17, model.checkinTimes);
        } else {
            statement.a(start + 17);
        }
        if (model.emailAddrs != null) {
            statement.a(start + 18, model.emailAddrs);
        } else {
            statement.a(start + 18);
        }
        if (model.names != null) {
            statement.a(start + 19, model.names);
        } else {
            statement.a(start + 19);
        }
        if (model.notes != null) {
            statement.a(start + 20, model.notes);
        } else {
            statement.a(start + 20);
        }
        statement.a(start + 21, model.orderIds);
        statement.a(start + 22, model.payStatuss);
        if (model.pinyinNames != null) {
            statement.a(start + 23, model.pinyinNames);
        } else {
            statement.a(start + 23);
        }
        if (model.refCodes != null) {
            statement.a(start + 24, model.refCodes);
        } else {
            statement.a(start + 24);
        }
        statement.a(start + 25, model.ticketIds);
        // The price is bound as a double to match the REAL column type.
        statement.a(start + 26, model.ticketPrices);
        if (model.updateTimes != null) {
            statement.a(start + 27, model.updateTimes);
        } else {
            statement.a(start + 27);
        }
        if (model.weixinIds != null) {
            statement.a(start + 28, model.weixinIds);
        } else {
            statement.a(start + 28);
        }
        if (model.gsonUser != null) {
            statement.a(start + 29, model.gsonUser);
        } else {
            statement.a(start + 29);
        }
        if (model.addMap != null) {
            statement.a(start + 30, model.addMap);
        } else {
            statement.a(start + 30);
        }
        if (model.badgeMap != null) {
            statement.a(start + 31, model.badgeMap);
        } else {
            statement.a(start + 31);
        }
        if (model.modifyMap != null) {
            statement.a(start + 32, model.modifyMap);
        } else {
            statement.a(start + 32);
        }
        statement.a(start + 33, model.userId);
        if (model.imgPath != null) {
            statement.a(start + 34, model.imgPath);
        } else {
            statement.a(start + 34);
        }
    }

    /**
     * Callers pass the base model type; the cast fails with ClassCastException for anything that
     * is not an Attendee.
     */
    @Override
    public void a(com.raizlabs.android.dbflow.structure.a.f statement, com.raizlabs.android.dbflow.structure.e model, int start) {
        bindToInsertStatement(statement, (Attendee) model, start);
    }

    public final Attendee createModel() {
        return new Attendee();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.e f() {
        return createModel();
    }
}
