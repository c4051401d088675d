/*
 * Best-effort Gson deserializer for Image: each field is read in its own try, and any failure
 * silently skips that setter, so the field keeps whatever Image starts with. Only the object
 * conversion at the start can make the whole parse fail.
 */
package com.beldavik.model.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.beldavik.model.data.model.Image;

import java.lang.reflect.Type;

public class ImageJsonConverter implements JsonDeserializer<Image> {

    @Override
    public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Image image = new Image();
        JsonObject obj = json.getAsJsonObject();

        try {
            image.setId(obj.get("id").getAsString());
        } catch (Exception e) {
        }

        try {
            // galleryId is set only when resource_type is exactly "Gallery", for example
            // {"resource_type":"Gallery","resource_id":7} gives 7; any other type leaves it unset.
            if (obj.get("resource_type").getAsString().equals("Gallery")) {
                image.setGalleryId(obj.get("resource_id").getAsInt());
            }
        } catch (Exception e) {
        }

        try {
            // The three image_file reads are separate, so a missing thumb or full_screen entry
            // does not drop the main url.
            image.setUrl(obj.get("image_file").getAsJsonObject().get("url").getAsString());
        } catch (Exception e) {
        }
        try {
            image.setRegularImageUrl(obj.get("image_file").getAsJsonObject().get("full_screen").getAsJsonObject().get("url").getAsString());
        } catch (Exception e) {
        }
        try {
            image.setThumb(obj.get("image_file").getAsJsonObject().get("thumb").getAsJsonObject().get("url").getAsString());
        } catch (Exception e) {
        }
        try {
            image.setCaption(obj.get("caption").getAsString());
        } catch (Exception e) {
        }
        try {
            image.setDescription(obj.get("description").getAsString());
        } catch (Exception e) {
        }
        try {
            image.setSvgPath(obj.get("svgPath").getAsString());
        } catch (Exception e) {
        }
        return image;
    }
}
