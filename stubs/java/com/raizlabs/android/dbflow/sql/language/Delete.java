/*
 * Stand-in for DBFlow 3's Delete (see sql/language/SQLCondition.java).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {

    /** Deletes the matching rows at once; no condition deletes all. */
    public static void table(Class<?> table, SQLCondition... conditions) {
        new Delete().from(table).where(conditions).execute();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "DELETE FROM " + FlowManager.getModelAdapter(table).getTableName());
    }
}
