/*
 * Stand-in for DBFlow 3's AsyncQuery (see sql/language/SQLCondition.java). It runs on the calling thread, so
 * the rows have changed when execute returns and the callers' re-queries see the change.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.Where;

public class AsyncQuery {

    private final Where<?> query;

    public AsyncQuery(Where<?> query) {
        this.query = query;
    }

    public void execute() {
        query.execute();
    }
}
