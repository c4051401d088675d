/*
 * Parses a yyyy-MM-dd day string into a Calendar and formats it back out as day number, month and
 * weekday names, the same date string, an ISO timestamp or a Joda DateTime. fromList wraps each
 * array string in order, and each instance carries an indicator flag that callers set and read.
 */
package com.beldavik.model.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date model transformation to extract it from the calendar;
 */
public class ActivityDaysTransformer {
  private Calendar calendar;
  private boolean indicatorEnable;

  /**
   * If parsing fails the exception is only printed and calendar stays null, which every getter
   * below dereferences.
   */
  public ActivityDaysTransformer(String day) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      Date date = formatter.parse(day);
      calendar = Calendar.getInstance();
      calendar.setTime(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  public static ArrayList<ActivityDaysTransformer> fromList(String[] activityDays) {
    ArrayList<ActivityDaysTransformer> activityDaysTransformers = new ArrayList<>();
    for (String d : activityDays) {
      activityDaysTransformers.add(new ActivityDaysTransformer(d));
    }
    return activityDaysTransformers;
  }

  public String getDay() {
    // Two-digit day of month in the default time zone, for example the fifth gives "05".
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
    return simpleDateFormat.format(calendar.getTime());
  }

  public String getMonth() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM");
    return simpleDateFormat.format(calendar.getTime());
  }

  public String getWeek() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
    return simpleDateFormat.format(calendar.getTime());
  }

  public String getDate() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    return formatter.format(calendar.getTime());
  }

  public String getFullDate() {
    // Converts the calendar's instant to UTC before printing, so a local midnight may print with a
    // nonzero hour or the previous day depending on the zone offset.
    DateTime dt = new DateTime(calendar, DateTimeZone.UTC);
    return ISODateTimeFormat.dateTime().print(dt);
  }

  public DateTime getDateTime() {
    // Keeps the calendar's own zone, unlike getFullDate.
    return new DateTime(calendar);
  }

  public void setIndicatorEnabled(boolean indicatorEnable) {
    this.indicatorEnable = indicatorEnable;
  }

  public boolean isIndicatorEnable() {
    return indicatorEnable;
  }

  @Override
  public String toString() {
    // Full weekday name in the default locale, unlike the abbreviated getWeek.
    return calendar.getDisplayName(
        Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
  }
}
