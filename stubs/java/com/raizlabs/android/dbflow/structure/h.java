/*
 * Stand-in for DBFlow 3's QueryModelAdapter (see sql/language/o.java): loads query models from a
 * cursor.
 */
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class h {

    public h(DatabaseDefinition databaseDefinition) {
    }

    /** getModelClass() */
    public abstract Class a();

    /** loadFromCursor(cursor, model) */
    public abstract void a(Cursor cursor, e model);

    /** newInstance() */
    public abstract e f();
}
