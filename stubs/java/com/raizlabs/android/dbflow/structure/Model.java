/*
 * Stand-in for DBFlow 3's Model (see sql/language/SQLCondition.java): a row object that stores itself.
 */
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /** Inserts the row, or updates it when it is already stored. */
    void save();
}
