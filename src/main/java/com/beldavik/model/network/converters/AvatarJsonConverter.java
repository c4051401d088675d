/*
 * Gson deserializer that fills url, thumb.url and icon.url on an Avatar, all or nothing.
 */
package com.beldavik.model.network.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.beldavik.model.data.model.Avatar;

import java.lang.reflect.Type;

public class AvatarJsonConverter implements JsonDeserializer<Avatar> {
    @Override
    public Avatar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Avatar avatar = new Avatar();
        JsonObject obj = json.getAsJsonObject();

        try {
            avatar.setUrl(obj.get("url").getAsString());
            avatar.setThumb(obj.get("thumb").getAsJsonObject().get("url").getAsString());
            avatar.setIcon(obj.get("icon").getAsJsonObject().get("url").getAsString());
        } catch (UnsupportedOperationException | NullPointerException e) {
            // Example: {"url":"a","thumb":{"url":"b"}} with no icon has already set url and thumb,
            // but the whole avatar becomes null, so Gson stores null for that field.
            avatar = null;
        }
        return avatar;
    }
}
