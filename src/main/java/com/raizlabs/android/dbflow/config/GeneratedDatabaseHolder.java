package com.raizlabs.android.dbflow.config;

import com.beldavik.model.data.model.AppImage;
import com.beldavik.model.data.model.Avatar;
import com.beldavik.model.data.model.Gallery;
import com.beldavik.model.data.model.Image;
import com.beldavik.model.data.model.LeaderboardColumn;
import com.beldavik.model.data.typeconverter.AppImageTypeConverter;
import com.beldavik.model.data.typeconverter.AvatarTypeConverter;
import com.beldavik.model.data.typeconverter.GalleryTypeConverter;
import com.beldavik.model.data.typeconverter.ImageTypeConverter;
import com.beldavik.model.data.typeconverter.JsonTypeConverter;
import com.beldavik.model.data.typeconverter.LeaderboardColumnListTypeConverter;
import com.beldavik.model.data.typeconverter.LeaderboardColumnTypeConverter;
import com.beldavik.model.data.typeconverter.MapTypeConverter;
import com.beldavik.model.data.typeconverter.PurchaseAvailabilityDateListTypeConverter;
import com.beldavik.model.data.typeconverter.StringrArrayListTypeConverter;
import com.beldavik.model.data.typeconverter.TokenTypeListTypeConverter;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * The holder FlowManager.init loads by this name, as DBFlow's processor generates it: the type
 * converters by the model class they convert, then AppDatabase with its tables and migrations.
 * The four list converters all convert an ArrayList, so a lookup by ArrayList gives the last one;
 * the adapters that store lists hold their own instances of them.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    typeConverters.put(Date.class, new DateConverter());
    typeConverters.put(AppImage.class, new AppImageTypeConverter());
    typeConverters.put(Avatar.class, new AvatarTypeConverter());
    typeConverters.put(Gallery.class, new GalleryTypeConverter());
    typeConverters.put(Image.class, new ImageTypeConverter());
    typeConverters.put(JsonObject.class, new JsonTypeConverter());
    typeConverters.put(LeaderboardColumn.class, new LeaderboardColumnTypeConverter());
    typeConverters.put(Map.class, new MapTypeConverter());
    typeConverters.put(ArrayList.class, new LeaderboardColumnListTypeConverter());
    typeConverters.put(ArrayList.class, new PurchaseAvailabilityDateListTypeConverter());
    typeConverters.put(ArrayList.class, new StringrArrayListTypeConverter());
    typeConverters.put(ArrayList.class, new TokenTypeListTypeConverter());
    new AppDatabaseAppDatabase_Database(this);
  }
}
