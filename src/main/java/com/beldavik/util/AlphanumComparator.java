package com.beldavik.util;

import java.util.Comparator;

/**
 * Orders strings the way people read them: runs of digits compare by their numeric value and
 * everything else by character, so "row 2" comes before "row 10" and "9" before "10". Leading
 * zeros do not change a number's value; when two runs are equal in value the shorter one comes
 * first.
 */
public class AlphanumComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        int i = 0;
        int j = 0;
        while (i < first.length() && j < second.length()) {
            String firstChunk = chunk(first, i);
            String secondChunk = chunk(second, j);
            i += firstChunk.length();
            j += secondChunk.length();

            int result;
            if (Character.isDigit(firstChunk.charAt(0)) && Character.isDigit(secondChunk.charAt(0))) {
                result = compareNumbers(firstChunk, secondChunk);
            } else {
                result = firstChunk.compareTo(secondChunk);
            }
            if (result != 0) {
                return result;
            }
        }
        return (first.length() - i) - (second.length() - j);
    }

    /**
     * The run of all digits or all non-digits that starts at index.
     */
    private static String chunk(String s, int index) {
        boolean digit = Character.isDigit(s.charAt(index));
        int end = index + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
            end++;
        }
        return s.substring(index, end);
    }

    private static int compareNumbers(String first, String second) {
        String a = stripLeadingZeros(first);
        String b = stripLeadingZeros(second);
        // With leading zeros gone, a longer run of digits is the larger number.
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        int result = a.compareTo(b);
        return result != 0 ? result : first.length() - second.length();
    }

    private static String stripLeadingZeros(String digits) {
        int k = 0;
        while (k < digits.length() - 1 && digits.charAt(k) == '0') {
            k++;
        }
        return digits.substring(k);
    }
}
