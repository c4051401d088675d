package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The holder FlowManager.init loads by this name, as DBFlow's processor generates it: the type
 * converters that the tables look up by class (the adapters hold their own instances of the
 * others), then AppDatabase with its tables and migrations.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    typeConverters.put(Date.class, new DateConverter());
    new AppDatabaseAppDatabase_Database(this);
  }
}
