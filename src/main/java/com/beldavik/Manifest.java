/*
 * Holds the app's custom push-messaging permission name as a string constant.
 */
package com.beldavik;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.beldavik.artmovestudio.permission.C2D_MESSAGE";
  }
}
