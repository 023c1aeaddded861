/*
 * Stand-in for DBFlow 3's Transaction (see sql/language/SQLCondition.java). Executing it runs the work at once
 * on the calling thread inside one SQLite transaction, rolled back when the work throws; then, as
 * in DBFlow, the success or error callback is posted to the main thread. A failure with no error
 * callback is thrown to the caller.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

public class Transaction {

    /** Error */
    public interface Error {

        void onError(Transaction transaction, Throwable error);
    }

    /** Success */
    public interface Success {

        void onSuccess(Transaction transaction);
    }

    /** Builder */
    public static class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Error error;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Error error;
    private final Success success;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        error = builder.error;
        success = builder.success;
    }

    public void execute() {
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
                    success.onSuccess(Transaction.this);
                }
            });
        } else if (thrown != null && error != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    error.onError(Transaction.this, thrown);
                }
            });
        } else if (thrown != null) {
            throw new RuntimeException("An exception occurred while executing a transaction", thrown);
        }
    }
}
