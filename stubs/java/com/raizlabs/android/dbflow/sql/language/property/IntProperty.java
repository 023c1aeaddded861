/*
 * Stand-in for DBFlow 3's IntProperty (see sql/language/SQLCondition.java): an INTEGER column.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends Property<Integer> {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return Condition.column(getNameAlias()).eq(value);
    }

    public Condition notEq(int value) {
        return Condition.column(getNameAlias()).notEq(value);
    }
}
