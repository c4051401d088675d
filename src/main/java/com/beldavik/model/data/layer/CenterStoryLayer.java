/*
 * Contract for a center story: text, date, an optional image or video and a share URL, passable as
 * Serializable or Parcelable.
 */
package com.beldavik.model.data.layer;

import android.os.Parcelable;

import java.io.Serializable;

public interface CenterStoryLayer extends Serializable, Parcelable {
    String getId();
    String getTitle();
    String getContent();
    String getDate();
    String getThumb();
    String getImageUrl();
    boolean hasImage();
    boolean hasVideo();
    String getVideoId();
    String getShareUrl();
}
