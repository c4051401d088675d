/*
 * Stores a single LeaderboardColumn as a JSON object in a DBFlow text column and parses it back
 * when the row is read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.LeaderboardColumn;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class LeaderboardColumnTypeConverter extends TypeConverter<String, LeaderboardColumn> {

  @Override
  public String getDBValue(LeaderboardColumn model) {
    // A fresh Gson per call means the converter keeps no state between reads and writes.
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public LeaderboardColumn getModelValue(String data) {
    Gson gson = new Gson();
    return gson.fromJson(data, LeaderboardColumn.class);
  }
}
