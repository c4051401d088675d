package com.beldavik.model.data.model;

import com.beldavik.model.helper.ImageContent;

import java.io.Serializable;

/**
 * An uploaded picture in three sizes: the original URL, a thumb and an icon. From the API it is
 * built by AvatarJsonConverter, which reads the nested thumb.url and icon.url. In the database it
 * is kept as Gson JSON text by AvatarTypeConverter, keyed by these field names.
 */
public class Avatar implements ImageContent, Serializable {

    private String url;
    private String thumb;
    private String icon;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
