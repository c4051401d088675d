/*
 * Holds the request code for the confirm-device-credentials activity result.
 */
package com.beldavik.util;

public class ActivityRequestCode {

    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1;

}
