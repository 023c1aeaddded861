/*
 * Stand-in for DBFlow 3's ProcessModelTransaction (see sql/language/o.java): hands each model of a
 * list, in order, to a ProcessModel inside the transaction.
 */
package com.raizlabs.android.dbflow.structure.a.a;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class e<T> implements ITransaction {

    /** ProcessModel */
    public interface c<T> {

        /** processModel(model) */
        void a(T model);
    }

    /** Builder */
    public static class a<T> {

        private final c<T> processModel;
        private final List<T> models = new ArrayList<>();

        public a(c<T> processModel) {
            this.processModel = processModel;
        }

        /** addAll(models) */
        public a<T> a(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        /** build() */
        public e<T> a() {
            return new e<>(this);
        }
    }

    private final c<T> processModel;
    private final List<T> models;

    private e(a<T> builder) {
        processModel = builder.processModel;
        models = new ArrayList<>(builder.models);
    }

    @Override
    public void execute(DatabaseWrapper database) {
        for (T model : models) {
            processModel.a(model);
        }
    }
}
