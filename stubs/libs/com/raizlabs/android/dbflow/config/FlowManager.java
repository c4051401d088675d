// Stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow.config): init loads the app's
// generated holder (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder) with its databases,
// adapters and converters; the lookups below find them by model or database class. A later init
// (a new start of the app) closes the databases opened before and starts afresh with its context.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            holder.close();
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
    }

    static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return config.getContext();
    }

    private static DatabaseHolder getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition databaseDefinition = getHolder().databaseForClass.get(databaseClass);
        if (databaseDefinition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return databaseDefinition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition databaseDefinition = getHolder().databaseForTable.get(table);
        if (databaseDefinition == null) {
            throw new IllegalArgumentException("No table registered for " + table.getName());
        }
        return databaseDefinition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** The registered adapter, for the generated adapters to reach its converters. */
    public static ModelAdapter getInstanceAdapter(Class<?> table) {
        return getModelAdapter(table);
    }
}
