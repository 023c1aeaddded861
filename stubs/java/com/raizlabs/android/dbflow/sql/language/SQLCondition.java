/*
 * Stand-in for DBFlow 3 (com.raizlabs.android.dbflow), which Maven Central does not serve: a small
 * replacement running real SQL through android.database.sqlite, with only the members the app calls.
 * This is SQLCondition: one piece of a WHERE (or SET) clause.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /** Appends this condition's SQL, with a '?' for each value, and adds the values to args. */
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
