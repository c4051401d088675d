/*
 * Turns a fixed table of library names and licences into one block of text and shows it in a
 * themed alert dialog. build wraps the caller's context, and showDialog walks the whole table in
 * order each time it is called, so nothing is cached between calls.
 */
package com.beldavik.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.beldavik.R;

/**
 * Lists the open-source libraries bundled in the app with their licences, in a dialog.
 */
public class AttributionBuilder {

    /**
     * Each row is a pair: index 0 is the name and index 1 the licence. showDialog reads only those
     * two slots, so each row needs both, and the order here is the order shown on screen.
     */
    private static final String[][] LIBRARIES = {
            {"Android Support Library", "Apache License 2.0"},
            {"Butter Knife", "Apache License 2.0"},
            {"EventBus", "Apache License 2.0"},
            {"Gson", "Apache License 2.0"},
            {"Glide", "BSD, part MIT and Apache License 2.0"},
            {"Retrofit", "Apache License 2.0"},
            {"OkHttp", "Apache License 2.0"},
            {"Joda-Time", "Apache License 2.0"},
            {"Mosby", "Apache License 2.0"},
            {"Guava", "Apache License 2.0"},
            {"AndroidAnnotations", "Apache License 2.0"},
            {"Android Saripaar", "Apache License 2.0"},
            {"Lottie", "Apache License 2.0"},
            {"PhotoView", "Apache License 2.0"},
            {"Sticky Headers RecyclerView", "Apache License 2.0"},
            {"Android Device Names", "Apache License 2.0"},
            {"card.io", "MIT License"},
            {"Stripe Android", "MIT License"}
    };

    private final Context context;

    private AttributionBuilder(Context context) {
        this.context = context;
    }

    /**
     * Stands in for the private constructor. The context goes to AlertDialog.Builder, so it has to
     * be one a dialog can be shown from, such as an activity.
     */
    public static AttributionBuilder build(Context context) {
        return new AttributionBuilder(context);
    }

    /**
     * One line per library: its name, then its licence.
     */
    public void showDialog(String title) {
        StringBuilder message = new StringBuilder();
        for (String[] library : LIBRARIES) {
            // The break goes before every row but the first, so the message has no trailing
            // newline; the first two rows read "Android Support Library - Apache License 2.0", a
            // line break, then "Butter Knife - Apache License 2.0".
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(library[0]).append(" - ").append(library[1]);
        }
        // With a null listener, pressing the neutral button just closes the dialog.
        new AlertDialog.Builder(context, R.style.DialogTheme)
                .setTitle(title)
                .setMessage(message.toString())
                .setNeutralButton(R.string.generic_close, null)
                .show();
    }
}
