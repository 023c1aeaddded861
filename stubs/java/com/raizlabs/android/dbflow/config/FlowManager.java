/*
 * Stand-in for DBFlow 3's FlowManager (see sql/language/SQLCondition.java): holds the application context and
 * the databases; init is called once from the Application.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {

    private static Context context;
    private static DatabaseHolder holder = new DatabaseHolder();

    /** Registers the database; it is opened, and its tables created or migrated, on first use. */
    public static synchronized void init(Context context, Class<? extends DatabaseDefinition> database) {
        // This stub takes the database class and builds it through its (DatabaseHolder)
        // constructor. DBFlow 3 is initialised with a FlowConfig instead and finds the generated
        // database holder itself.
        FlowManager.context = context.getApplicationContext();
        holder.close();
        holder = new DatabaseHolder();
        try {
            holder.putDatabase(database.getConstructor(DatabaseHolder.class).newInstance(holder));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the database " + database.getName(), e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> database) {
        DatabaseDefinition definition = holder.getDatabase(database);
        if (definition == null) {
            throw new IllegalStateException("Database " + database.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalStateException("No table is registered for " + table.getName());
        }
        return definition;
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
