/*
 * Keeps an AppImage in one DBFlow text column as Gson JSON and parses it back into an AppImage
 * when the row is read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.AppImage;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AppImageTypeConverter extends TypeConverter<String, AppImage> {

  @Override
  public String getDBValue(AppImage model) {
    // Each call makes its own Gson, so the two directions share no state.
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public AppImage getModelValue(String data) {
    Gson gson = new Gson();
    return gson.fromJson(data, AppImage.class);
  }
}
