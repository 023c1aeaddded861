/*
 * Stand-in for DBFlow 3's QueryModelAdapter (see sql/language/SQLCondition.java): loads query models from a
 * cursor.
 */
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class QueryModelAdapter {

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class getModelClass();

    public abstract void loadFromCursor(Cursor cursor, Model model);

    public abstract Model newInstance();
}
