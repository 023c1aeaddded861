/*
 * Stand-in for DBFlow 3's BaseQueryModel (see sql/language/SQLCondition.java): a row shape read from a query,
 * with no table of its own, so it cannot be saved.
 */
package com.raizlabs.android.dbflow.structure;

public class BaseQueryModel implements Model {

    @Override
    public void save() {
        throw new UnsupportedOperationException("A query model has no table to be saved in");
    }
}
