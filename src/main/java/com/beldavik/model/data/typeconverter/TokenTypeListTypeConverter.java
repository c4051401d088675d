/*
 * Persists a list of TokenType values as a JSON array in a single DBFlow text column and rebuilds
 * the typed list on read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.TokenType;

import java.util.ArrayList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class TokenTypeListTypeConverter extends TypeConverter<String, ArrayList<TokenType>> {

  @Override
  public String getDBValue(ArrayList<TokenType> model) {
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public ArrayList<TokenType> getModelValue(String data) {
    Gson gson = new Gson();
    // The TypeToken keeps the generic element type, so Gson builds TokenType objects instead of
    // untyped maps.
    return gson.fromJson(data, new TypeToken<ArrayList<TokenType>>() {
    }.getType());
  }
}
