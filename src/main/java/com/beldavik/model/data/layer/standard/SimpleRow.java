/*
 * Contract for a list row that supplies an icon URL and a title.
 */
package com.beldavik.model.data.layer.standard;

public interface SimpleRow {
    String getIconUrl();
    String getRowTitle();
}
