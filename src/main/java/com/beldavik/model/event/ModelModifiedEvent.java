/*
 * Immutable message naming a changed resource by id and type, optionally with the object itself;
 * all three final fields are set once in the constructor and only read afterwards.
 */
package com.beldavik.model.event;

public class ModelModifiedEvent {
  private final String resourceId;
  private final String resourceType;
  /**
   * Typed as Object so any model can ride along.
   */
  private final Object resourceObject;

  public ModelModifiedEvent(String resourceId, String resourceType, Object resourceObject) {

    this.resourceId = resourceId;
    this.resourceType = resourceType;
    this.resourceObject = resourceObject;
  }

  public String getResourceId() {
    return resourceId;
  }

  public String getResourceType() {
    return resourceType;
  }

  public Object getResourceObject() {
    return resourceObject;
  }
}
