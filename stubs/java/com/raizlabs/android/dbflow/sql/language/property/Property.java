/*
 * Stand-in for DBFlow 3's Property (see sql/language/o.java): one column of a model's table.
 * a(T) is eq and a(String) is like, as the app's calls resolve them.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.d;

public class Property<T> implements IProperty {

    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        nameAlias = new NameAlias(columnName);
    }

    /** eq(value) */
    public d a(T value) {
        return d.a(nameAlias).a(value);
    }

    /** like(pattern) */
    public d a(String pattern) {
        return d.a(nameAlias).like(pattern);
    }

    /** getNameAlias() */
    public NameAlias c() {
        return nameAlias;
    }

    /** getCursorKey() */
    public String f() {
        return getCursorKey();
    }

    public String getCursorKey() {
        return nameAlias.b();
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }
}
