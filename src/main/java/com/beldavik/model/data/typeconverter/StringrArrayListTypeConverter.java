/*
 * Stores an ArrayList of strings in a DBFlow column as a JSON array such as ["x","y"] and parses
 * that array back on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class StringrArrayListTypeConverter extends TypeConverter<String, ArrayList<String>> {

  @Override
  public String getDBValue(ArrayList<String> model) {
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public ArrayList<String> getModelValue(String data) {
    Gson gson = new Gson();
    // The TypeToken preserves the String element type that ArrayList.class alone would lose.
    return gson.fromJson(data, new TypeToken<ArrayList<String>>() {
    }.getType());
  }
}
