/*
 * Stand-in for DBFlow 3's LongProperty (see sql/language/SQLCondition.java): an INTEGER column read as long.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class LongProperty extends Property<Long> {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return Condition.column(getNameAlias()).eq(value);
    }
}
