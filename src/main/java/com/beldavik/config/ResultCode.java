/*
 * Holds one shared integer result code, 1050, for terms-of-service signing.
 */
package com.beldavik.config;

public class ResultCode {
    public static final int ON_USER_SIGN_TOS = 1050;
}
