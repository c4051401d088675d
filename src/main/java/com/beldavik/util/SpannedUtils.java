/*
 * Converts an HTML string to styled text, using the paragraph line-break flag on Android N and
 * later and the single-argument call before that; a NullPointerException during conversion yields
 * an empty Spanned.
 */
package com.beldavik.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

public class SpannedUtils {
    public static Spanned getFromHtmlString(String htmlString) {
        Spanned spannedString;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedString = Html.fromHtml(htmlString, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
            } else {
                spannedString = Html.fromHtml(htmlString);
            }
        } catch (NullPointerException e) {
            spannedString = new SpannedString("");
        }

        return spannedString;
    }
}
