package com.beldavik.model.helper;

/**
 * Common interface methods to provide set of images.
 */
public interface ImageContent {
  /**
   * Implementers provide a main image URL and a separate thumb URL.
   */
  String getUrl();
  String getThumb();
}
