/*
 * Stand-in for DBFlow 3's FloatProperty (see sql/language/SQLCondition.java): a REAL column read as float.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class FloatProperty extends Property<Float> {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
