/*
 * Keeps a list of LeaderboardColumn values in one DBFlow text column as a JSON array and rebuilds
 * the list on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.LeaderboardColumn;

import java.util.ArrayList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class LeaderboardColumnListTypeConverter
    extends TypeConverter<String, ArrayList<LeaderboardColumn>> {

  @Override
  public String getDBValue(ArrayList<LeaderboardColumn> model) {
    return new Gson().toJson(model);
  }

  @Override public ArrayList<LeaderboardColumn> getModelValue(String data) {
    // The TypeToken keeps the element type lost to erasure, so entries parse as LeaderboardColumn
    // objects rather than generic maps.
    return new Gson().fromJson(
        data, new TypeToken<ArrayList<LeaderboardColumn>>(){}.getType());
  }
}
