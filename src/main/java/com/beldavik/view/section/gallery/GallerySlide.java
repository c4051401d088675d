/*
 * Holds the display fields of one gallery page and carries them to GallerySlideFragment through a
 * Bundle by implementing Parcelable. A slide can be built from a feed slide, an avatar or a
 * gallery image. Avatars keep only their image and thumbnail URLs, and images have no YouTube id.
 * Feed slides copy every field. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.beldavik.view.section.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.model.Avatar;
import com.beldavik.model.data.model.Image;

public class GallerySlide implements Parcelable {
    /**
     * The type travels as its ordinal, so reordering these constants changes how already-parceled
     * slides are read back.
     */
    public enum Type {CenterStory, Avatar, Image }

    private String imageUrl;
    private String title;
    private String message;
    private String youtubeId;
    private String thumbUrl;
    private Type type;

    public GallerySlide(FeedItemLayer.Slide slide) {
        // Only Image and CenterStory are mapped; any other slide type leaves type null.
        switch (slide.getType()) {
            case Image:
                type = Type.Image;
                break;
            case CenterStory:
                type = Type.CenterStory;
        }
        this.imageUrl = slide.getUrl();
        this.title = slide.getTitle();
        this.message = slide.getMessage();
        this.youtubeId = slide.getYoutubeId();
        this.thumbUrl = slide.geThumbtUrl();
    }

    public GallerySlide(Avatar avatar) {
        this.type = Type.Avatar;
        this.imageUrl = avatar.getUrl();
        this.title = null;
        this.message = null;
        this.youtubeId = null;
        this.thumbUrl = avatar.getThumb();
    }

    public GallerySlide(Image image) {
        this.type = Type.Image;
        this.imageUrl = image.getUrl();
        this.title = image.getCaption();
        this.message = image.getDescription();
        this.youtubeId = null;
        this.thumbUrl = image.getThumb();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.youtubeId);
        dest.writeString(this.thumbUrl);
        // A null type is written as -1; for example Avatar is written as 1 and read back through
        // Type.values()[1].
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    /**
     * Reads the five strings and then the type in write order; a shifted read would put, say, the
     * title into imageUrl, and -1 comes back as a null type.
     */
    protected GallerySlide(Parcel in) {
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.youtubeId = in.readString();
        this.thumbUrl = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
    }

    public static final Parcelable.Creator<GallerySlide> CREATOR = new Parcelable.Creator<GallerySlide>() {
        @Override
        public GallerySlide createFromParcel(Parcel source) {
            return new GallerySlide(source);
        }

        @Override
        public GallerySlide[] newArray(int size) {
            return new GallerySlide[size];
        }
    };
}
