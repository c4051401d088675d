package com.beldavik.model.helper;

/**
 * Base model for a row. Represent
 * the data to be shown
 */
public interface BaseRowModelTransformer {
  /**
   * Each row exposes an id, display texts and the resource type it belongs to.
   */
  String getId();

  String getTitle();
  String getCaption();
  String getResourceType();
}
