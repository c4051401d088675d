/*
 * Turns an Image into JSON text for a DBFlow column and rebuilds the Image from that text on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.Image;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ImageTypeConverter extends TypeConverter<String, Image> {

  @Override
  public String getDBValue(Image model) {
    // Gson is created per call, so the converter holds no state.
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public Image getModelValue(String data) {
    Gson gson = new Gson();
    return gson.fromJson(data, Image.class);
  }
}
