package com.beldavik.model.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.model.helper.ImageContent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture of a gallery or of a resource. From the API it is built by ImageJsonConverter, which
 * reads the base URL and both sizes from the nested image_file object. In the database it is kept
 * as Gson JSON text by ImageTypeConverter, keyed by these field names. Any field the JSON lacks
 * stays null.
 */
public class Image implements ImageLayer, ImageContent, Serializable {

    private String id;
    /**
     * Set only when the image belongs to a gallery (resource_type "Gallery").
     */
    private Integer galleryId;
    private String url;
    private String regularImageUrl;
    private String thumb;
    private String caption;
    private String description;
    private String svgPath;

    public Image() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGalleryId(Integer galleryId) {
        this.galleryId = galleryId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRegularImageUrl(String regularImageUrl) {
        this.regularImageUrl = regularImageUrl;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSvgPath(String svgPath) {
        this.svgPath = svgPath;
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<ImageLayer> fromList(ArrayList<Image> images) {
        ArrayList<ImageLayer> imageLayers = new ArrayList<>();
        imageLayers.addAll(images);
        return imageLayers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. galleryId goes through writeValue so that null
     * survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeValue(this.galleryId);
        dest.writeString(this.url);
        dest.writeString(this.regularImageUrl);
        dest.writeString(this.thumb);
        dest.writeString(this.caption);
        dest.writeString(this.description);
        dest.writeString(this.svgPath);
    }

    protected Image(Parcel in) {
        this.id = in.readString();
        this.galleryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.regularImageUrl = in.readString();
        this.thumb = in.readString();
        this.caption = in.readString();
        this.description = in.readString();
        this.svgPath = in.readString();
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
