/*
 * Stand-in for DBFlow 3's IntProperty (see sql/language/o.java): an INTEGER column.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.d;

public class IntProperty extends Property<Integer> {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /** eq(value) */
    public d a(int value) {
        return d.a(c()).a(value);
    }

    /** notEq(value) */
    public d c(int value) {
        return d.a(c()).notEq(value);
    }
}
