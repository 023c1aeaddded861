/*
 * Stand-in for DBFlow 3's Model (see sql/language/o.java): a row object that stores itself.
 */
package com.raizlabs.android.dbflow.structure;

public interface e {

    /** save(): inserts the row, or updates it when it is already stored. */
    void a();
}
