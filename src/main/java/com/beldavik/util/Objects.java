/*
 * Null-safe equality checks: two nulls are equal, a single null is not, and otherwise the values
 * themselves are compared.
 */
package com.beldavik.util;

import java.util.Date;

public class Objects {
    public static boolean equals(Object a, Object b) {
        return (a == null) ? (b == null) : (b != null && a.equals(b));
    }

    public static boolean equals(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static boolean equals(Date a, Date b) {
        if (a == null) {
            return b == null;
        } else {
            if (b == null) {
                return false;
            } else {
                // Dates compare by compareTo, so equal instants match.
                return a.compareTo(b) == 0;
            }
        }
    }
}
