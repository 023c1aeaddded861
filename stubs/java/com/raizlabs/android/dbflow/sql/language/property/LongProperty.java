/*
 * Stand-in for DBFlow 3's LongProperty (see sql/language/o.java): an INTEGER column read as long.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.d;

public class LongProperty extends Property<Long> {

    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public d eq(long value) {
        return d.a(c()).a(value);
    }

    /** eq(value) */
    public d a(long value) {
        return eq(value);
    }
}
