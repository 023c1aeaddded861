/*
 * Fills AttendeeSummary objects from query result cursors, in DBFlow's QueryModelAdapter role. The
 * library asks newInstance for an empty model and then passes it, with a cursor on the current
 * row, to the generic loadFromCursor. That method casts and hands off to the typed version. The
 * typed version copies each of the five columns by name into the model's public fields. Nothing is
 * written back, so the adapter only reads.
 */
package com.miradex.database;

import android.database.Cursor;

public final class AttendeeSummaryAdapter extends com.raizlabs.android.dbflow.structure.QueryModelAdapter {
    /**
     * The holder argument is accepted but not used; only the database definition reaches the
     * superclass.
     */
    public AttendeeSummaryAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AttendeeSummary> getModelClass() {
        return AttendeeSummary.class;
    }

    /**
     * Each column is found by name rather than position, so the query's column order does not
     * matter. A column the query did not select (index -1) or a SQL NULL gives 0 for attendId and
     * null for the strings. Every field is assigned on every call, so a reused model keeps no
     * values from an earlier row.
     */
    public final void loadFromCursor(Cursor cursor, AttendeeSummary model) {
        int index_attendId = cursor.getColumnIndex("attendId");
        if (index_attendId != -1 && !cursor.isNull(index_attendId)) {
            model.attendId = cursor.getInt(index_attendId);
        } else {
            model.attendId = 0;
        }
        int index_names = cursor.getColumnIndex("names");
        if (index_names != -1 && !cursor.isNull(index_names)) {
            model.names = cursor.getString(index_names);
        } else {
            model.names = null;
        }
        int index_pinyinNames = cursor.getColumnIndex("pinyinNames");
        if (index_pinyinNames != -1 && !cursor.isNull(index_pinyinNames)) {
            model.pinyinNames = cursor.getString(index_pinyinNames);
        } else {
            model.pinyinNames = null;
        }
        int index_avatars = cursor.getColumnIndex("avatars");
        if (index_avatars != -1 && !cursor.isNull(index_avatars)) {
            model.avatars = cursor.getString(index_avatars);
        } else {
            model.avatars = null;
        }
        int index_attendeeCheckInTime = cursor.getColumnIndex("attendeeCheckInTime");
        if (index_attendeeCheckInTime != -1 && !cursor.isNull(index_attendeeCheckInTime)) {
            model.attendeeCheckInTime = cursor.getString(index_attendeeCheckInTime);
        } else {
            model.attendeeCheckInTime = null;
        }
    }

    @Override
    public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
        loadFromCursor(cursor, (AttendeeSummary) model);
    }

    public final AttendeeSummary createModel() {
        return new AttendeeSummary();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.Model newInstance() {
        return createModel();
    }
}
