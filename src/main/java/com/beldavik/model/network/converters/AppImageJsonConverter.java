/*
 * Gson deserializer that reads url and sd.url into an AppImage. A missing or null field is
 * replaced with the app's generic_empty string resource, so both fields are set whenever the JSON
 * is an object.
 */
package com.beldavik.model.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.AppImage;

import java.lang.reflect.Type;

public class AppImageJsonConverter implements JsonDeserializer<AppImage> {

    @Override
    public AppImage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppImage appImage = new AppImage();
        JsonObject obj = json.getAsJsonObject();

        try {
            // A missing key makes get return null, which throws NullPointerException; a JSON null
            // throws UnsupportedOperationException. Both lead to the fallback.
            appImage.setUrl(obj.get("url").getAsString());
        } catch (NullPointerException | UnsupportedOperationException e) {
            appImage.setUrl(Timp.getContext().getString(R.string.generic_empty));
        }

        try {
            appImage.setSd(obj.get("sd").getAsJsonObject().get("url").getAsString());
        } catch (NullPointerException | UnsupportedOperationException e) {
            appImage.setSd(Timp.getContext().getString(R.string.generic_empty));
        }

        return appImage;
    }
}
