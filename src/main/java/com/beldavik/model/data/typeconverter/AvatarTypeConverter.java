/*
 * Stores an Avatar as a JSON string in a DBFlow column and restores it with Gson when the row is
 * loaded.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.Avatar;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AvatarTypeConverter extends TypeConverter<String, Avatar> {

  @Override
  public String getDBValue(Avatar model) {
    // A new Gson per call keeps the converter free of shared state.
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public Avatar getModelValue(String data) {
    Gson gson = new Gson();
    return gson.fromJson(data, Avatar.class);
  }
}
