/*
 * Stand-in for DBFlow 3's Property (see sql/language/SQLCondition.java): one column of a model's table.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> implements IProperty {

    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        // The table argument is ignored in this stub. DBFlow's Property keeps it and returns it as
        // the property's table.
        nameAlias = new NameAlias(columnName);
    }

    public Condition eq(T value) {
        return Condition.column(nameAlias).eq(value);
    }

    public Condition like(String pattern) {
        return Condition.column(nameAlias).like(pattern);
    }

    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public String getCursorKey() {
        return nameAlias.name();
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }
}
