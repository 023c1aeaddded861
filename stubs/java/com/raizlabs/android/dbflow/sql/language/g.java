/*
 * Stand-in for DBFlow 3's Delete (see sql/language/o.java).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class g {

    /** table(table, conditions): deletes the matching rows at once; no condition deletes all. */
    public static void a(Class<?> table, o... conditions) {
        new g().a(table).a(conditions).h();
    }

    /** from(table) */
    public <T> From<T> a(Class<T> table) {
        return new From<>(table, "DELETE FROM " + FlowManager.getModelAdapter(table).getTableName());
    }
}
