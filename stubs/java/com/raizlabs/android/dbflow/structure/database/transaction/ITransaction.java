/*
 * Stand-in for DBFlow 3's ITransaction (see sql/language/SQLCondition.java): work done inside one database
 * transaction.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface ITransaction {

    void execute(DatabaseWrapper database);
}
