/*
 * Renders weekday numbers as localized names, and builds short display parts for a date in the
 * branch building's time zone taken from the data manager.
 */
package com.beldavik.util;

import android.text.TextUtils;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.manager.DataManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateUtils {

    public static String getWeekDays (ArrayList<Integer> weekDays) {
        ArrayList<String> weekDaysStrings = new ArrayList<>();

        // Week starting on Monday: move Sunday (0) to the end
        if (Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY && weekDays.contains(0)) {
            // This mutates the caller's list. With a Monday-first locale, [0, 1, 3] becomes [1, 3,
            // 0], so Sunday is listed last.
            weekDays.remove(Integer.valueOf(0));
            weekDays.add(0);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEEE", Locale.getDefault());

        for (Integer integer : weekDays) {
            Calendar calendar = Calendar.getInstance();
            // Day numbers run from 0 = Sunday to 6 = Saturday and are shifted by one onto
            // Calendar.SUNDAY (1) to SATURDAY (7) within the current week.
            calendar.set(Calendar.DAY_OF_WEEK, integer + 1);
            weekDaysStrings.add(simpleDateFormat.format(calendar.getTime()));
        }

        return TextUtils.join(", ", weekDaysStrings);

    }

    public static DateTimeZone getDateTimeZone() {
        return DateTimeZone.forID(DataManagerImpl.getInstance().getBranchBuildingTimeZone());
    }

    public static String[] getShortUserFriendlyDate(Date date) {
        String[] values;

        try {

            DateTime dateTime = new DateTime(date, getDateTimeZone());
            // Both dates are cut to midnight in the same zone, so "today" means the same calendar
            // day there, not within 24 hours.
            Boolean today = dateTime.withTimeAtStartOfDay().isEqual(new DateTime(getDateTimeZone()).withTimeAtStartOfDay());

            // The parts are day of month, short weekday and short month. For today, the first part
            // is the uppercased "today" text and the others are empty.
            values = new String[] {
                    today ? Timp.getContext().getString(R.string.generic_today).toUpperCase() : dateTime.dayOfMonth().getAsShortText(Locale.getDefault()),
                    today ? "" : dateTime.dayOfWeek().getAsShortText(Locale.getDefault()),
                    today ? "" : dateTime.monthOfYear().getAsShortText(Locale.getDefault())
            };

        } catch (NullPointerException e) {
            // A NullPointerException anywhere above yields three empty parts.
            values = new String[] {"", "", ""};
        }

        return values;

    }

}
