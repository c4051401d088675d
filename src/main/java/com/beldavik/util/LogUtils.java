/*
 * Logging facade with a Tag enum for grouping, and tagged and untagged overloads for the d, v, i,
 * w, wtf and e levels. Every method body is empty, so calls such as the error report's d call
 * return without writing anything. Only the argument building at the call site runs.
 */
package com.beldavik.util;

public class LogUtils {

    private static final String DEFAULT = "[TIMP]";
    private static final String TIME_DEFAULT = "[TIMESTAP]";

    public enum Tag {
        FRAGMENT,
        PUSH,
        DEEPLINKING,
        MERLIN,
        ERROR_MESSAGE,
        RULES,
        COLOR,
        NETWORK
    }

    public static void d(Tag tag, String message) {
    }

    public static void d(String message) {
    }

    public static void v(Tag tag, String message) {
    }

    public static void v(String message) {
    }

    public static void i(Tag tag, String message) {
    }

    public static void i(String message) {
    }

    public static void w(Tag tag, String message) {
    }

    public static void w(String message) {
    }

    public static void wtf(Tag tag, String message) {
    }

    public static void wtf(String message) {
    }

    public static void e(Tag tag, String message) {
    }

    public static void e(String message) {
    }

}
