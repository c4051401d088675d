package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A resource's gallery, read by Gson from the "gallery" object of the API. Each image in it goes
 * through ImageJsonConverter when read with the app's Gson. GalleryTypeConverter keeps the whole
 * gallery as one JSON text column.
 */
public class Gallery implements Serializable {

    /**
     * Starts empty, so a gallery without the images key still gives an empty list.
     */
    @SerializedName("images")
    private ArrayList<Image> images = new ArrayList<>();

    public ArrayList<Image> getImages() {
        return images;
    }
}
