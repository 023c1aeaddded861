/*
 * Maps Attendee objects to and from rows of the SQLite table `Attends` for the DBFlow ORM. Writes
 * take one of two paths. toContentValues fills a ContentValues keyed by AttendeeColumns cursor
 * keys, while bindToInsertStatement binds the same fields by position into the INSERT text from
 * getInsertStatementQuery. Reads go through loadFromCursor, which finds each column by its literal
 * SQL name and falls back to 0 or null. The column list appears in the creation query, the insert
 * query with its bind positions, the content values and the cursor names, and any column change
 * must touch all of them; each override taking a generic Model casts to Attendee and delegates to
 * the typed overload.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Holds no fields of its own; every method reads or writes only the Attendee or statement passed
 * in, so one adapter instance can serve any number of models.
 */
public final class AttendAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
    public AttendAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    /**
     * Builds the WHERE condition that picks out exactly one row, the one whose id equals the
     * model's id; exists runs its count query with this clause.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(Attendee model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        // Only id is part of the key, so two models with the same id address the same row whatever
        // their other fields hold.
        clause.and(AttendeeColumns.id.eq(model.id));
        return clause;
    }

    /**
     * Generic entry point called through the DBFlow base class; a model of any other class throws
     * ClassCastException at the cast.
     */
    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(com.raizlabs.android.dbflow.structure.Model model) {
        return getPrimaryConditionClause((Attendee) model);
    }

    @Override
    public final Class<Attendee> getModelClass() {
        return Attendee.class;
    }

    /**
     * Writes the id it is given into the model; longValue() accepts any Number subtype, so an
     * Integer 42 becomes 42L and a Long passes through unchanged.
     */
    public final void updateAutoIncrement(Attendee model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public void updateAutoIncrement(com.raizlabs.android.dbflow.structure.Model model, Number id) {
        updateAutoIncrement((Attendee) model, id);
    }

    /**
     * Backtick-quoted so the name can be placed straight into SQL, matching the quoting used in
     * getCreationQuery and getInsertStatementQuery.
     */
    @Override
    public final String getTableName() {
        return "`Attends`";
    }

    /**
     * Fills every column except id, so the map leaves the primary key untouched. Primitive fields
     * are put directly, and each reference field goes through a null check, so a null field writes
     * an explicit SQL NULL instead of being skipped and leaving the stored value in place.
     */
    public final void toContentValues(ContentValues contentValues, Attendee model) {
        // Keys come from AttendeeColumns, while loadFromCursor reads by literal names such as
        // auditSync and isSync. Each key must resolve to the same column that loadFromCursor
        // reads, or a saved value reads back as 0.
        contentValues.put(AttendeeColumns.auditSyncState.getCursorKey(), model.auditSyncState);
        contentValues.put(AttendeeColumns.addSync.getCursorKey(), model.addSync);
        contentValues.put(AttendeeColumns.modifyIsSync.getCursorKey(), model.modifyIsSync);
        contentValues.put(AttendeeColumns.checkinSyncState.getCursorKey(), model.checkinSyncState);
        // This null-or-value pattern repeats for every String-like field below; a new text column
        // needs the same two branches here and in bindToInsertStatement.
        if (model.attendeeAvatar != null) {
            contentValues.put(AttendeeColumns.attendeeAvatar.getCursorKey(), model.attendeeAvatar);
        } else {
            contentValues.putNull(AttendeeColumns.attendeeAvatar.getCursorKey());
        }
        if (model.sortLetter != null) {
            contentValues.put(AttendeeColumns.sortLetter.getCursorKey(), model.sortLetter);
        } else {
            contentValues.putNull(AttendeeColumns.sortLetter.getCursorKey());
        }
        // Numeric fields have no null branch, so an unset number is stored as 0, and
        // loadFromCursor cannot tell that 0 apart from a NULL column.
        contentValues.put(AttendeeColumns.eventId.getCursorKey(), model.eventId);
        contentValues.put(AttendeeColumns.attendeeId.getCursorKey(), model.attendeeId);
        contentValues.put(AttendeeColumns.auditStatus.getCursorKey(), model.auditStatus);
        if (model.auditTime != null) {
            contentValues.put(AttendeeColumns.auditTime.getCursorKey(), model.auditTime);
        } else {
            contentValues.putNull(AttendeeColumns.auditTime.getCursorKey());
        }
        if (model.avatar != null) {
            contentValues.put(AttendeeColumns.avatar.getCursorKey(), model.avatar);
        } else {
            contentValues.putNull(AttendeeColumns.avatar.getCursorKey());
        }
        if (model.barcode != null) {
            contentValues.put(AttendeeColumns.barcode.getCursorKey(), model.barcode);
        } else {
            contentValues.putNull(AttendeeColumns.barcode.getCursorKey());
        }
        contentValues.put(AttendeeColumns.buyWay.getCursorKey(), model.buyWay);
        if (model.cellphone != null) {
            contentValues.put(AttendeeColumns.cellphone.getCursorKey(), model.cellphone);
        } else {
            contentValues.putNull(AttendeeColumns.cellphone.getCursorKey());
        }
        contentValues.put(AttendeeColumns.checkinStatus.getCursorKey(), model.checkinStatus);
        if (model.checkinCode != null) {
            contentValues.put(AttendeeColumns.checkinCode.getCursorKey(), model.checkinCode);
        } else {
            contentValues.putNull(AttendeeColumns.checkinCode.getCursorKey());
        }
        if (model.checkinTime != null) {
            contentValues.put(AttendeeColumns.checkinTime.getCursorKey(), model.checkinTime);
        } else {
            contentValues.putNull(AttendeeColumns.checkinTime.getCursorKey());
        }
        if (model.emailAddr != null) {
            contentValues.put(AttendeeColumns.emailAddr.getCursorKey(), model.emailAddr);
        } else {
            contentValues.putNull(AttendeeColumns.emailAddr.getCursorKey());
        }
        if (model.name != null) {
            contentValues.put(AttendeeColumns.name.getCursorKey(), model.name);
        } else {
            contentValues.putNull(AttendeeColumns.name.getCursorKey());
        }
        if (model.notes != null) {
            contentValues.put(AttendeeColumns.notes.getCursorKey(), model.notes);
        } else {
            contentValues.putNull(AttendeeColumns.notes.getCursorKey());
        }
        contentValues.put(AttendeeColumns.orderId.getCursorKey(), model.orderId);
        contentValues.put(AttendeeColumns.payStatus.getCursorKey(), model.payStatus);
        if (model.pinyinName != null) {
            contentValues.put(AttendeeColumns.pinyinName.getCursorKey(), model.pinyinName);
        } else {
            contentValues.putNull(AttendeeColumns.pinyinName.getCursorKey());
        }
        if (model.refCode != null) {
            contentValues.put(AttendeeColumns.refCode.getCursorKey(), model.refCode);
        } else {
            contentValues.putNull(AttendeeColumns.refCode.getCursorKey());
        }
        contentValues.put(AttendeeColumns.ticketId.getCursorKey(), model.ticketId);
        // Stored in the REAL column ticketPrices and read back with getDouble in loadFromCursor.
        contentValues.put(AttendeeColumns.ticketPrice.getCursorKey(), model.ticketPrice);
        if (model.updateTime != null) {
            contentValues.put(AttendeeColumns.updateTime.getCursorKey(), model.updateTime);
        } else {
            contentValues.putNull(AttendeeColumns.updateTime.getCursorKey());
        }
        if (model.weixinId != null) {
            contentValues.put(AttendeeColumns.weixinId.getCursorKey(), model.weixinId);
        } else {
            contentValues.putNull(AttendeeColumns.weixinId.getCursorKey());
        }
        if (model.formValuesJson != null) {
            contentValues.put(AttendeeColumns.formValuesJson.getCursorKey(), model.formValuesJson);
        } else {
            contentValues.putNull(AttendeeColumns.formValuesJson.getCursorKey());
        }
        if (model.addMap != null) {
            contentValues.put(AttendeeColumns.addMap.getCursorKey(), model.addMap);
        } else {
            contentValues.putNull(AttendeeColumns.addMap.getCursorKey());
        }
        if (model.badgeMap != null) {
            contentValues.put(AttendeeColumns.badgeMap.getCursorKey(), model.badgeMap);
        } else {
            contentValues.putNull(AttendeeColumns.badgeMap.getCursorKey());
        }
        if (model.modifyMap != null) {
            contentValues.put(AttendeeColumns.modifyMap.getCursorKey(), model.modifyMap);
        } else {
            contentValues.putNull(AttendeeColumns.modifyMap.getCursorKey());
        }
        // userId is the INTEGER column that AttendMigration adds to existing tables.
        contentValues.put(AttendeeColumns.userId.getCursorKey(), model.userId);
        if (model.imgPath != null) {
            contentValues.put(AttendeeColumns.imgPath.getCursorKey(), model.imgPath);
        } else {
            contentValues.putNull(AttendeeColumns.imgPath.getCursorKey());
        }
    }

    /**
     * Puts the primary key first and then every other column, so the map carries all 35 columns of
     * the table. Unlike the insert statement, which omits id so SQLite assigns it, a model with id
     * 0 puts 0 here explicitly.
     */
    public final void toContentValuesWithId(ContentValues contentValues, Attendee model) {
        contentValues.put(AttendeeColumns.id.getCursorKey(), model.id);
        toContentValues(contentValues, model);
    }

    /**
     * DBFlow's content-values path always receives the id too, so writes through it address the
     * row by the model's current id.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, com.raizlabs.android.dbflow.structure.Model model) {
        toContentValuesWithId(contentValues, (Attendee) model);
    }

    /**
     * Reads one row into an existing Attendee and overwrites every field. Each column is found by
     * name with getColumnIndex, so the cursor may hold the columns in any order, or only some of
     * them. A column that is absent (index -1) or NULL resets the field to 0 for numbers or null
     * for strings instead of keeping its old value. Example: with a cursor projecting only id and
     * names, eventId ends as 0 and cellphone as null.
     */
    public final void loadFromCursor(Cursor cursor, Attendee model) {

        // Names here are the SQL column names from getCreationQuery, several of which differ from
        // the field names: isSync feeds checkinSyncState, strSort feeds sortLetter, attendId feeds
        // attendeeId and gsonUser feeds formValuesJson.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            // An id of 0 makes exists return false without querying, so a row read without its id
            // column looks unsaved.
            model.id = 0;
        }
        int index_auditSync = cursor.getColumnIndex("auditSync");
        if (index_auditSync != -1 && !cursor.isNull(index_auditSync)) {
            model.auditSyncState = cursor.getInt(index_auditSync);
        } else {
            model.auditSyncState = 0;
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
        // The SQL column isSync backs checkinSyncState. Renaming either one means changing this
        // literal, the creation query, the insert query and the matching AttendeeColumns entry
        // together.
        int index_isSync = cursor.getColumnIndex("isSync");
        if (index_isSync != -1 && !cursor.isNull(index_isSync)) {
            model.checkinSyncState = cursor.getInt(index_isSync);
        } else {
            model.checkinSyncState = 0;
        }
        int index_attendeeAvatar = cursor.getColumnIndex("attendeeAvatar");
        if (index_attendeeAvatar != -1 && !cursor.isNull(index_attendeeAvatar)) {
            model.attendeeAvatar = cursor.getString(index_attendeeAvatar);
        } else {
            model.attendeeAvatar = null;
        }
        // strSort holds sortLetter; the value is read back as stored, with no case or length
        // change.
        int index_strSort = cursor.getColumnIndex("strSort");
        if (index_strSort != -1 && !cursor.isNull(index_strSort)) {
            model.sortLetter = cursor.getString(index_strSort);
        } else {
            model.sortLetter = null;
        }
        int index_eventId = cursor.getColumnIndex("eventId");
        if (index_eventId != -1 && !cursor.isNull(index_eventId)) {
            model.eventId = cursor.getInt(index_eventId);
        } else {
            model.eventId = 0;
        }
        // attendId holds attendeeId, which is a different value from the row's own id primary key.
        int index_attendId = cursor.getColumnIndex("attendId");
        if (index_attendId != -1 && !cursor.isNull(index_attendId)) {
            model.attendeeId = cursor.getInt(index_attendId);
        } else {
            model.attendeeId = 0;
        }
        // audits holds the numeric auditStatus, and auditTimes below is plain text, so its format
        // is whatever string was written.
        int index_audits = cursor.getColumnIndex("audits");
        if (index_audits != -1 && !cursor.isNull(index_audits)) {
            model.auditStatus = cursor.getInt(index_audits);
        } else {
            model.auditStatus = 0;
        }
        int index_auditTimes = cursor.getColumnIndex("auditTimes");
        if (index_auditTimes != -1 && !cursor.isNull(index_auditTimes)) {
            model.auditTime = cursor.getString(index_auditTimes);
        } else {
            model.auditTime = null;
        }
        int index_avatars = cursor.getColumnIndex("avatars");
        if (index_avatars != -1 && !cursor.isNull(index_avatars)) {
            model.avatar = cursor.getString(index_avatars);
        } else {
            model.avatar = null;
        }
        int index_barcodes = cursor.getColumnIndex("barcodes");
        if (index_barcodes != -1 && !cursor.isNull(index_barcodes)) {
            model.barcode = cursor.getString(index_barcodes);
        } else {
            model.barcode = null;
        }
        int index_buyWays = cursor.getColumnIndex("buyWays");
        if (index_buyWays != -1 && !cursor.isNull(index_buyWays)) {
            model.buyWay = cursor.getInt(index_buyWays);
        } else {
            model.buyWay = 0;
        }
        int index_cellphones = cursor.getColumnIndex("cellphones");
        if (index_cellphones != -1 && !cursor.isNull(index_cellphones)) {
            model.cellphone = cursor.getString(index_cellphones);
        } else {
            model.cellphone = null;
        }
        int index_checkins = cursor.getColumnIndex("checkins");
        if (index_checkins != -1 && !cursor.isNull(index_checkins)) {
            model.checkinStatus = cursor.getInt(index_checkins);
        } else {
            model.checkinStatus = 0;
        }
        int index_checkinCodes = cursor.getColumnIndex("checkinCodes");
        if (index_checkinCodes != -1 && !cursor.isNull(index_checkinCodes)) {
            model.checkinCode = cursor.getString(index_checkinCodes);
        } else {
            model.checkinCode = null;
        }
        int index_checkinTimes = cursor.getColumnIndex("checkinTimes");
        if (index_checkinTimes != -1 && !cursor.isNull(index_checkinTimes)) {
            model.checkinTime = cursor.getString(index_checkinTimes);
        } else {
            model.checkinTime = null;
        }
        int index_emailAddrs = cursor.getColumnIndex("emailAddrs");
        if (index_emailAddrs != -1 && !cursor.isNull(index_emailAddrs)) {
            model.emailAddr = cursor.getString(index_emailAddrs);
        } else {
            model.emailAddr = null;
        }
        int index_names = cursor.getColumnIndex("names");
        if (index_names != -1 && !cursor.isNull(index_names)) {
            model.name = cursor.getString(index_names);
        } else {
            model.name = null;
        }
        int index_notes = cursor.getColumnIndex("notes");
        if (index_notes != -1 && !cursor.isNull(index_notes)) {
            model.notes = cursor.getString(index_notes);
        } else {
            model.notes = null;
        }
        int index_orderIds = cursor.getColumnIndex("orderIds");
        if (index_orderIds != -1 && !cursor.isNull(index_orderIds)) {
            model.orderId = cursor.getInt(index_orderIds);
        } else {
            model.orderId = 0;
        }
        // The column is spelled payStatuss in the table as well, so this literal must stay exactly
        // so to match it.
        int index_payStatuss = cursor.getColumnIndex("payStatuss");
        if (index_payStatuss != -1 && !cursor.isNull(index_payStatuss)) {
            model.payStatus = cursor.getInt(index_payStatuss);
        } else {
            model.payStatus = 0;
        }
        int index_pinyinNames = cursor.getColumnIndex("pinyinNames");
        if (index_pinyinNames != -1 && !cursor.isNull(index_pinyinNames)) {
            model.pinyinName = cursor.getString(index_pinyinNames);
        } else {
            model.pinyinName = null;
        }
        int index_refCodes = cursor.getColumnIndex("refCodes");
        if (index_refCodes != -1 && !cursor.isNull(index_refCodes)) {
            model.refCode = cursor.getString(index_refCodes);
        } else {
            model.refCode = null;
        }
        int index_ticketIds = cursor.getColumnIndex("ticketIds");
        if (index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
            model.ticketId = cursor.getInt(index_ticketIds);
        } else {
            model.ticketId = 0;
        }
        // Read as a double to match the REAL column; an absent or NULL price becomes 0.
        int index_ticketPrices = cursor.getColumnIndex("ticketPrices");
        if (index_ticketPrices != -1 && !cursor.isNull(index_ticketPrices)) {
            model.ticketPrice = cursor.getDouble(index_ticketPrices);
        } else {
            model.ticketPrice = 0;
        }
        int index_updateTimes = cursor.getColumnIndex("updateTimes");
        if (index_updateTimes != -1 && !cursor.isNull(index_updateTimes)) {
            model.updateTime = cursor.getString(index_updateTimes);
        } else {
            model.updateTime = null;
        }
        int index_weixinIds = cursor.getColumnIndex("weixinIds");
        if (index_weixinIds != -1 && !cursor.isNull(index_weixinIds)) {
            model.weixinId = cursor.getString(index_weixinIds);
        } else {
            model.weixinId = null;
        }
        // gsonUser holds formValuesJson; the string is stored and returned as is, with no parsing
        // here.
        int index_gsonUser = cursor.getColumnIndex("gsonUser");
        if (index_gsonUser != -1 && !cursor.isNull(index_gsonUser)) {
            model.formValuesJson = cursor.getString(index_gsonUser);
        } else {
            model.formValuesJson = null;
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
        // On a table that AttendMigration has not yet altered, userId is missing, so
        // getColumnIndex returns -1 and the field becomes 0.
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
    public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
        loadFromCursor(cursor, (Attendee) model);
    }

    /**
     * Counts rows carrying this id, but only when id > 0. A fresh model with id 0, or any negative
     * id, returns false without touching the database. Example: with id 7, it runs a count query
     * filtered by id = 7 and returns true when the count is 1.
     */
    public final boolean exists(Attendee model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.count())
                .from(Attendee.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public boolean exists(com.raizlabs.android.dbflow.structure.Model model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return exists((Attendee) model, wrapper);
    }

    @Override
    public final String getCreationQuery() {
        // Declares 35 columns, with id as INTEGER PRIMARY KEY AUTOINCREMENT. IF NOT EXISTS turns
        // this into a no-op when the table already exists, so on such a database any missing
        // columns arrive only through AttendMigration's ALTER TABLE steps.
        return "CREATE TABLE IF NOT EXISTS `Attends`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`auditSync` INTEGER,`addSync` INTEGER,`modifyIsSync` INTEGER,`isSync` INTEGER,`attendeeAvatar` TEXT,`strSort` TEXT,`eventId` INTEGER,`attendId` INTEGER,`audits` INTEGER,`auditTimes` TEXT,`avatars` TEXT,`barcodes` TEXT,`buyWays` INTEGER,`cellphones` TEXT,`checkins` INTEGER,`checkinCodes` TEXT,`checkinTimes` TEXT,`emailAddrs` TEXT,`names` TEXT,`notes` TEXT,`orderIds` INTEGER,`payStatuss` INTEGER,`pinyinNames` TEXT,`refCodes` TEXT,`ticketIds` INTEGER,`ticketPrices` REAL,`updateTimes` TEXT,`weixinIds` TEXT,`gsonUser` TEXT,`addMap` TEXT,`badgeMap` TEXT,`modifyMap` TEXT,`userId` INTEGER,`imgPath` TEXT);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists the 34 non-id columns in the order bindToInsertStatement binds them, and leaves id
        // out so SQLite assigns it. Adding a column means adding its name here, another ? and
        // another bind position.
        return "INSERT INTO `Attends`(`auditSync`,`addSync`,`modifyIsSync`,`isSync`,`attendeeAvatar`,`strSort`,`eventId`,`attendId`,`audits`,`auditTimes`,`avatars`,`barcodes`,`buyWays`,`cellphones`,`checkins`,`checkinCodes`,`checkinTimes`,`emailAddrs`,`names`,`notes`,`orderIds`,`payStatuss`,`pinyinNames`,`refCodes`,`ticketIds`,`ticketPrices`,`updateTimes`,`weixinIds`,`gsonUser`,`addMap`,`badgeMap`,`modifyMap`,`userId`,`imgPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the 34 insert parameters at positions start + 1 through start + 34, in the column
     * order of getInsertStatementQuery. With start 0, auditSync is parameter 1 and imgPath is
     * parameter 34; a nonzero start shifts every index by that amount.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Attendee model, int start) {
        // Numeric fields are always bound with bindLong, so a 0 field is written as 0, never as
        // NULL.
        statement.bindLong(start + 1, model.auditSyncState);
        statement.bindLong(start + 2, model.addSync);
        statement.bindLong(start + 3, model.modifyIsSync);
        statement.bindLong(start + 4, model.checkinSyncState);
        // Every position is bound on each call, either to a value or to NULL, so nothing bound for
        // an earlier model carries over to this one.
        if (model.attendeeAvatar != null) {
            statement.bindString(start + 5, model.attendeeAvatar);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.sortLetter != null) {
            statement.bindString(start + 6, model.sortLetter);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.eventId);
        statement.bindLong(start + 8, model.attendeeId);
        statement.bindLong(start + 9, model.auditStatus);
        if (model.auditTime != null) {
            statement.bindString(start + 10, model.auditTime);
        } else {
            statement.bindNull(start + 10);
        }
        if (model.avatar != null) {
            statement.bindString(start + 11, model.avatar);
        } else {
            statement.bindNull(start + 11);
        }
        if (model.barcode != null) {
            statement.bindString(start + 12, model.barcode);
        } else {
            statement.bindNull(start + 12);
        }
        // The position numbers must follow the column list exactly; a slip here silently stores a
        // value in the neighbouring column.
        statement.bindLong(start + 13, model.buyWay);
        if (model.cellphone != null) {
            statement.bindString(start + 14, model.cellphone);
        } else {
            statement.bindNull(start + 14);
        }
        statement.bindLong(start + 15, model.checkinStatus);
        if (model.checkinCode != null) {
            statement.bindString(start + 16, model.checkinCode);
        } else {
            statement.bindNull(start + 16);
        }
        if (model.checkinTime != null) {
            statement.bindString(start + 17, model.checkinTime);
        } else {
            statement.bindNull(start + 17);
        }
        if (model.emailAddr != null) {
            statement.bindString(start + 18, model.emailAddr);
        } else {
            statement.bindNull(start + 18);
        }
        if (model.name != null) {
            statement.bindString(start + 19, model.name);
        } else {
            statement.bindNull(start + 19);
        }
        if (model.notes != null) {
            statement.bindString(start + 20, model.notes);
        } else {
            statement.bindNull(start + 20);
        }
        statement.bindLong(start + 21, model.orderId);
        statement.bindLong(start + 22, model.payStatus);
        if (model.pinyinName != null) {
            statement.bindString(start + 23, model.pinyinName);
        } else {
            statement.bindNull(start + 23);
        }
        if (model.refCode != null) {
            statement.bindString(start + 24, model.refCode);
        } else {
            statement.bindNull(start + 24);
        }
        statement.bindLong(start + 25, model.ticketId);
        // bindDouble matches the REAL column ticketPrices.
        statement.bindDouble(start + 26, model.ticketPrice);
        if (model.updateTime != null) {
            statement.bindString(start + 27, model.updateTime);
        } else {
            statement.bindNull(start + 27);
        }
        if (model.weixinId != null) {
            statement.bindString(start + 28, model.weixinId);
        } else {
            statement.bindNull(start + 28);
        }
        if (model.formValuesJson != null) {
            statement.bindString(start + 29, model.formValuesJson);
        } else {
            statement.bindNull(start + 29);
        }
        if (model.addMap != null) {
            statement.bindString(start + 30, model.addMap);
        } else {
            statement.bindNull(start + 30);
        }
        if (model.badgeMap != null) {
            statement.bindString(start + 31, model.badgeMap);
        } else {
            statement.bindNull(start + 31);
        }
        if (model.modifyMap != null) {
            statement.bindString(start + 32, model.modifyMap);
        } else {
            statement.bindNull(start + 32);
        }
        // Position start + 33 is userId and start + 34 is imgPath, the last two columns of the
        // insert query.
        statement.bindLong(start + 33, model.userId);
        if (model.imgPath != null) {
            statement.bindString(start + 34, model.imgPath);
        } else {
            statement.bindNull(start + 34);
        }
    }

    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.Model model, int start) {
        bindToInsertStatement(statement, (Attendee) model, start);
    }

    /**
     * newInstance delegates here; the typed return lets callers that know they hold an Attendee
     * skip the cast.
     */
    public final Attendee createModel() {
        return new Attendee();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.Model newInstance() {
        return createModel();
    }
}
