/*
 * Image data exposed as Parcelable, from which Slide builds image carousel pages.
 */
package com.beldavik.model.data.layer;

import android.os.Parcelable;

public interface ImageLayer extends Parcelable {

    String getUrl();

    String getId();

    String getCaption();

    String getDescription();

    String getThumb();
}
