/*
 * Holds one news story of a branch building. Gson fills the fields from the API keys, DBFlow
 * stores them as a row keyed by id, and writeToParcel with the Parcel constructor carries a copy
 * between screens. The layer methods derive display values. getDate formats publishAt. getThumb
 * and getImageUrl read through the nested Image. hasImage and hasVideo test for a non-empty URL or
 * YouTube id. fromList widens a list of stories for code that knows only the interface.
 */
package com.beldavik.model.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * News story of a branch building for the home feed: a title, HTML content, and a picture or a
 * YouTube video. Shown through CenterStoryLayer, so it travels in parcels as well as through Java
 * serialization.
 */
@Table(database = AppDatabase.class)
public class CenterStory extends BaseModel implements CommonBaseModel, CenterStoryLayer {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    /**
     * Boxed, so a missing key stays null. The parcel code uses writeValue and readValue, which
     * keep that null.
     */
    @SerializedName("center_id")
    @Column
    private Integer centerId;

    @SerializedName("title")
    @Column
    private String title;

    @SerializedName("content")
    @Column
    private String content;

    @SerializedName("youtube_id")
    @Column
    private String youtubeId;

    @SerializedName("publish_at")
    @Column
    private Date publishAt;

    @SerializedName("share_url")
    @Column
    private String shareUrl;

    /**
     * Kept in one column as JSON text by ImageTypeConverter. It is the only source for getThumb,
     * getImageUrl and hasImage.
     */
    @SerializedName("image")
    @Column
    private Image image;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public Date getPublishAt() {
        return publishAt;
    }

    public void setPublishAt(Date publishAt) {
        this.publishAt = publishAt;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * No-argument constructor used to build an empty instance before the fields are filled.
     */
    public CenterStory() {
    }

    /**
     * Short date style of the default locale, printed in the DateUtils zone. Null without a
     * publish date, so the date is hidden.
     */
    @Override
    public String getDate() {
        // The Date becomes a Joda DateTime, is moved to the DateUtils zone, then printed in
        // shortDate style. An instant late in the evening in UTC can therefore print as the next
        // day in a zone ahead of UTC.
        return getPublishAt() != null ? DateTimeFormat.shortDate().withZone(DateUtils.getDateTimeZone()).print(new DateTime(getPublishAt())) : null;
    }

    /**
     * Null when the story has no image.
     */
    @Override
    public String getThumb() {
        String thumb = null;
        // The catch takes the place of a null check. Image.getThumb only returns a field, so the
        // only exception here comes from a missing image.
        try {
            thumb = getImage().getThumb();
        } catch (NullPointerException e) {
        }

        return thumb;
    }

    /**
     * Null when the story has no image.
     */
    @Override
    public String getImageUrl() {
        String imageUrl = null;
        try {
            imageUrl = getImage().getUrl();
        } catch (NullPointerException e) {
        }

        return imageUrl;
    }

    @Override
    public boolean hasImage() {
        // An empty URL counts as no image, like null. getImageUrl runs twice, each time through
        // the same catch.
        return getImageUrl() != null && !getImageUrl().isEmpty();
    }

    @Override
    public boolean hasVideo() {
        // An empty id counts as no video, so an empty string from the API hides the player the
        // same way null does.
        return getYoutubeId() != null && !getYoutubeId().isEmpty();
    }

    /**
     * The YouTube video id.
     */
    @Override
    public String getVideoId() {
        return getYoutubeId();
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<CenterStoryLayer> fromList(ArrayList<CenterStory> centerStories) {
        ArrayList<CenterStoryLayer> centerStoryLayers = new ArrayList<>();
        centerStoryLayers.addAll(centerStories);
        return centerStoryLayers;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The order must match the Parcel constructor. A null publish date is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeValue(this.centerId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.youtubeId);
        // Date is not parcelable, so it travels as epoch milliseconds from getTime.
        dest.writeLong(this.publishAt != null ? this.publishAt.getTime() : -1);
        dest.writeString(this.shareUrl);
        // Written as a nested parcelable with its class name. A null image is written as null and
        // read back as null.
        dest.writeParcelable(this.image, flags);
    }

    protected CenterStory(Parcel in) {
        this.id = in.readString();
        // readValue returns Object, hence the cast. A null written earlier comes back as null.
        this.centerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.youtubeId = in.readString();
        long tmpPublishAt = in.readLong();
        // Undoes the marker from writeToParcel, turning -1 back into a null date.
        this.publishAt = tmpPublishAt == -1 ? null : new Date(tmpPublishAt);
        this.shareUrl = in.readString();
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    /**
     * Android looks up this field by name to rebuild stories from a parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<CenterStory> CREATOR = new Parcelable.Creator<CenterStory>() {
        @Override
        public CenterStory createFromParcel(Parcel source) {
            return new CenterStory(source);
        }

        @Override
        public CenterStory[] newArray(int size) {
            // Used when an array of stories is unparcelled. Every element starts null until it is
            // filled.
            return new CenterStory[size];
        }
    };
}
