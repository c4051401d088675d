/*
 * Keeps a list of PerTokenTypeAvailabilityDates entries in one DBFlow text column as a JSON array
 * and rebuilds the typed list when the row is read.
 */
package com.beldavik.model.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.beldavik.model.data.model.PerTokenTypeAvailabilityDates;

import java.util.ArrayList;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class
PurchaseAvailabilityDateListTypeConverter extends TypeConverter<String, ArrayList<PerTokenTypeAvailabilityDates>> {

  @Override
  public String getDBValue(ArrayList<PerTokenTypeAvailabilityDates> model) {
    Gson gson = new Gson();
    return gson.toJson(model);
  }

  @Override
  public ArrayList<PerTokenTypeAvailabilityDates> getModelValue(String data) {
    Gson gson = new Gson();
    // The anonymous TypeToken subclass captures the full generic list type, so each array element
    // is parsed as a PerTokenTypeAvailabilityDates object.
    return gson.fromJson(data, new TypeToken<ArrayList<PerTokenTypeAvailabilityDates>>() {
    }.getType());
  }
}
