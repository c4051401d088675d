package com.beldavik.util;

import android.util.Patterns;

/**
 * Form and version checks shared by the login, register and settings code.
 */
public class ValidatorUtil {

    /**
     * The shortest password accepted, the same minimum the change-password form's @Password
     * field applies.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * Null, blank or anything not shaped like name@domain.tld is invalid. Surrounding spaces are
     * ignored.
     */
    public static boolean isEmailInvalid(String email) {
        return email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Null or shorter than six characters is invalid; "12345" fails and "123456" passes.
     */
    public static boolean isPassInvalid(String pass) {
        return pass == null || pass.length() < PASSWORD_MIN_LENGTH;
    }

    /**
     * A name needs at least one character other than spaces.
     */
    public static boolean isNameValid(String name) {
        return name != null && !name.trim().isEmpty();
    }

    /**
     * Compares dotted versions part by part as numbers: negative when first is older, 0 when
     * equal, positive when newer. "4.10.0" is newer than "4.9.1", and a missing part counts as 0,
     * so "4.9" equals "4.9.0". Non-digits in a part are ignored. A null or empty version on
     * either side means there is nothing to compare and gives 0.
     */
    public static int versionCompare(String first, String second) {
        if (first == null || second == null || first.trim().isEmpty() || second.trim().isEmpty()) {
            return 0;
        }
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            long a = i < firstParts.length ? versionPart(firstParts[i]) : 0;
            long b = i < secondParts.length ? versionPart(secondParts[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
