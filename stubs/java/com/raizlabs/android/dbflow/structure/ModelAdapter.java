/*
 * Stand-in for DBFlow 3's ModelAdapter (see sql/language/SQLCondition.java): the app's adapters
 * map a model class to its table.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T extends Model> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    /** Values of every column but the primary key; the runtime inserts through the statement. */
    public void bindToInsertValues(ContentValues values, T model) {
        throw new UnsupportedOperationException("bindToInsertValues is not written for " + getTableName());
    }

    /** Values of every column, primary key included. */
    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract boolean exists(T model, DatabaseWrapper database);

    public abstract String getInsertStatementQuery();

    public abstract String getCreationQuery();

    /** The table name, quoted. */
    public abstract String getTableName();

    public abstract T newInstance();

    /** Updates the row when it exists, else inserts it and takes the new id. */
    public void save(T model) {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        // When the row exists, this stub only updates it. DBFlow's ModelSaver falls back to an
        // insert when that update changes no row, and it also notifies model-change listeners
        // after saving; this stub does neither.
        if (exists(model, database)) {
            update(model, database);
        } else {
            insert(model, database);
        }
    }

    private void insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    private void update(T model, DatabaseWrapper database) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            sql.append(args.isEmpty() ? "" : ",").append('`').append(column).append("`=?");
            args.add(values.get(column));
        }
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        database.execSQL(sql.toString(), args);
    }
}
