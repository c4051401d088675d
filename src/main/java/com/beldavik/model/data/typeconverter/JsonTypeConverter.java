/*
 * Persists a Gson JsonObject as its JSON text in a DBFlow column and parses that text back into a
 * JsonObject when the row is read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class JsonTypeConverter extends TypeConverter<String, JsonObject> {

  @Override
  public String getDBValue(JsonObject model) {
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public JsonObject getModelValue(String data) {
    Gson gson = new Gson();
    // The TypeToken hands Gson the exact JsonObject target, so the text is parsed into a JSON
    // tree.
    return gson.fromJson(data, new TypeToken<JsonObject>() {
    }.getType());
  }
}
