/*
 * Serializable model contract whose one requirement is a String id.
 */
package com.beldavik.model.data.model;

import java.io.Serializable;

public interface CommonBaseModel extends Serializable {

    String getId();

}
