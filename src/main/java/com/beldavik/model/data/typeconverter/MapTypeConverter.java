/*
 * Saves a string-to-string map in a DBFlow column as a JSON object, for example {"a":"1"}, and
 * parses it back into a Map on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Map;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class MapTypeConverter extends TypeConverter<String, Map<String, String>> {

  @Override
  public String getDBValue(Map<String, String> model) {
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public Map<String, String> getModelValue(String data) {
    Gson gson = new Gson();
    // The TypeToken supplies both type arguments, which a plain Map.class could not carry.
    return gson.fromJson(data, new TypeToken<Map<String, String>>() {
    }.getType());
  }
}
