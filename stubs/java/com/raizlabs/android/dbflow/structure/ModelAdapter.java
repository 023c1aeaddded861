/*
 * Stand-in for DBFlow 3's ModelAdapter (see sql/language/o.java): the app's adapters map a model
 * class to its table. Some adapters override the short names (a(), b(), ...), others the full
 * names; each name falls back on its twin, so the runtime may call either.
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

@SuppressWarnings("unchecked")
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public Class<T> getModelClass() {
        return a();
    }

    public ConditionGroup getPrimaryConditionClause(T model) {
        return a((e) model);
    }

    /** Values of every column but the primary key; the runtime inserts through the statement. */
    public void bindToInsertValues(ContentValues values, T model) {
        throw new UnsupportedOperationException("bindToInsertValues is not written for " + getTableName());
    }

    public void bindToContentValues(ContentValues values, T model) {
        a(values, (e) model);
    }

    public void loadFromCursor(Cursor cursor, T model) {
        a(cursor, (e) model);
    }

    public void updateAutoIncrement(T model, Number id) {
        a((e) model, id);
    }

    public void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
        a(statement, (e) model, start);
    }

    public boolean exists(T model, DatabaseWrapper database) {
        return a((e) model, database);
    }

    public String getInsertStatementQuery() {
        return c();
    }

    public String getCreationQuery() {
        return d();
    }

    /** The table name, quoted. */
    public String getTableName() {
        return b();
    }

    public T newInstance() {
        return (T) f();
    }

    /** getModelClass() */
    public Class<T> a() {
        return getModelClass();
    }

    /** getPrimaryConditionClause(model) */
    public ConditionGroup a(e model) {
        return getPrimaryConditionClause((T) model);
    }

    /** bindToContentValues(values, model), primary key included */
    public void a(ContentValues values, e model) {
        bindToContentValues(values, (T) model);
    }

    /** loadFromCursor(cursor, model) */
    public void a(Cursor cursor, e model) {
        loadFromCursor(cursor, (T) model);
    }

    /** updateAutoIncrement(model, id) */
    public void a(e model, Number id) {
        updateAutoIncrement((T) model, id);
    }

    /** exists(model, database) */
    public boolean a(e model, DatabaseWrapper database) {
        return exists((T) model, database);
    }

    /** bindToInsertStatement(statement, model, start) */
    public void a(DatabaseStatement statement, e model, int start) {
        bindToInsertStatement(statement, (T) model, start);
    }

    /** getTableName() */
    public String b() {
        return getTableName();
    }

    /** getInsertStatementQuery() */
    public String c() {
        return getInsertStatementQuery();
    }

    /** getCreationQuery() */
    public String d() {
        return getCreationQuery();
    }

    /** newInstance() */
    public e f() {
        return (e) newInstance();
    }

    /** Updates the row when it exists, else inserts it and takes the new id. */
    public void save(T model) {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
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
