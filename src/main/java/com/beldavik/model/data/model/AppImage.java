package com.beldavik.model.data.model;

import java.io.Serializable;

/**
 * An app picture or uploaded file: its URL and the URL of its SD version. From the API it is built
 * by AppImageJsonConverter, which puts the empty-string resource in place of a missing URL. In the
 * database it is kept as Gson JSON text by AppImageTypeConverter, keyed by these field names.
 */
public class AppImage implements Serializable {

    private String url;
    private String sd;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }
}
