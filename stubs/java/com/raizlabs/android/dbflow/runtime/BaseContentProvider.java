/*
 * Stand-in for DBFlow 3's BaseContentProvider (see sql/language/SQLCondition.java): only its PropertyConverter,
 * which maps a column name to the table's property.
 */
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    public interface PropertyConverter {

        /** The property of the named column; null when this converter knows no such column. */
        default IProperty fromName(String columnName) {
            return null;
        }
    }
}
