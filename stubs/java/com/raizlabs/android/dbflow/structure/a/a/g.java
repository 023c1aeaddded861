/*
 * Stand-in for DBFlow 3's Transaction (see sql/language/o.java). Executing it runs the work at once
 * on the calling thread inside one SQLite transaction, rolled back when the work throws; then, as
 * in DBFlow, the success or error callback is posted to the main thread. A failure with no error
 * callback is thrown to the caller.
 */
package com.raizlabs.android.dbflow.structure.a.a;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

public class g {

    /** Error */
    public interface b {

        void a(g transaction, Throwable error);
    }

    /** Success */
    public interface c {

        void a(g transaction);
    }

    /** Builder */
    public static class a {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private b error;
        private c success;

        public a(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        /** error(callback) */
        public a a(b error) {
            this.error = error;
            return this;
        }

        /** success(callback) */
        public a a(c success) {
            this.success = success;
            return this;
        }

        /** build() */
        public g a() {
            return new g(this);
        }
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final b error;
    private final c success;

    private g(a builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        error = builder.error;
        success = builder.success;
    }

    /** execute() */
    public void a() {
        Throwable failure = null;
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            failure = e;
        } finally {
            database.endTransaction();
        }
        final Throwable thrown = failure;
        Handler main = new Handler(Looper.getMainLooper());
        if (thrown == null && success != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    success.a(g.this);
                }
            });
        } else if (thrown != null && error != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    error.a(g.this, thrown);
                }
            });
        } else if (thrown != null) {
            throw new RuntimeException("An exception occurred while executing a transaction", thrown);
        }
    }
}
