/*
 * Persists a Gallery as JSON text in a single DBFlow column and parses the text back into a
 * Gallery on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.Gallery;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GalleryTypeConverter extends TypeConverter<String, Gallery> {

  @Override
  public String getDBValue(Gallery model) {
    // Each direction builds its own Gson instance, so nothing is shared between calls.
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public Gallery getModelValue(String data) {
    Gson gson = new Gson();
    return gson.fromJson(data, Gallery.class);
  }
}
