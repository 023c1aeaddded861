/*
 * Stand-in for DBFlow 3's DatabaseHolder (see sql/language/SQLCondition.java): the registered databases.
 */
package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();

    void putDatabase(DatabaseDefinition definition) {
        databases.put(definition.getClass(), definition);
    }

    DatabaseDefinition getDatabase(Class<?> database) {
        return databases.get(database);
    }

    /**
     * Scans each definition's adapters in registration order, while DBFlow's holder takes the
     * table's database from a map.
     */
    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition definition : databases.values()) {
            if (definition.getModelAdapterForTable(table) != null) {
                return definition;
            }
        }
        return null;
    }

    void close() {
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
    }
}
