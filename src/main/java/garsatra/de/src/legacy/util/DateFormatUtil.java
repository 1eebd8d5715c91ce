/*
 * Collects SimpleDateFormat pattern strings and static helpers that format a Date with one of them
 * or parse a string back into a Date. Every helper builds a new SimpleDateFormat per call, so no
 * formatter is shared between threads. Each uses the default locale and, except in the
 * three-argument getDate, the default time zone. Both parse methods log a ParseException and
 * return null instead of throwing.
 */
package garsatra.de.src.legacy.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {
   // e.g. 01.12, 13.03
   public static final String ALL_DAY_EVENT_START_DATE_FORMAT = "dd.MM";
   public static final String EVENT_DATE_FORMAT = "dd/MM/yy";
   /**
    * Z writes an RFC 822 offset, e.g. 2017-03-13T09:30:00+0100.
    */
   public static final String EVENT_DATE_TZ_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
   public static final String EVENT_DATE_NO_TZ_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
   public static final String EVENT_REC_END_DATE_FORMAT = "EEEE, MMMM dd, yyyy";

   /**
    * The literal dot sits before the offset, e.g. 2017-03-13T09:30:00.+0100.
    */
   public static final String EVENT_DATE_INTERVAL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.Z";
   public static final String EVENT_DATE_V3_INTERVAL_FORMAT = "yyyy-MM-dd";

   /**
    * e.g. 20170313-093000, with no separators inside the date or the time.
    */
   public static final String DATE_TIME_FILE_FORMAT_NO_TZ = "yyyyMMdd-HHmmss";
   public static final String DATE_TIME_ISO_FORMAT = "yyyy-MM-dd'T'HH:mmZ";

   public static final String DATE_TIME_MS_ID_FORMAT_NO_TZ = "yyyyMMddHHmmssSSS";
   /**
    * Day without padding, then minutes, seconds and milliseconds, with no hour: the 13th at
    * 09:30:05.123 gives "133005123"; at most nine digits, so it fits in an int.
    */
   public static final String DATE_TIME_MS_ID_FORMAT_INT_NO_TZ = "dmmssSSS";

   public static final String DATE_DISPLAY_FORMAT = "dd.MM.yyyy HH:mm";

   // e.g. 01.12.2017, 13.03.2017,...
   public static final String ALL_DAY_EVENT_END_DATE_FORMAT = "dd.MM.yyyy";
   // e.g. 01.01.17, 13.03.17,...
   public static final String WIDGET_ALL_DAY_EVENT_END_DATE_FORMAT = "dd.MM.yy";

   public static final String DAY_FORMAT = "EEEE"; // Display week day as long form
   public static final String MAIN_CALENDAR_DATE_MONTH_FORMAT = "MMMM"; // Display month as long text form
   public static final String GROUP_CALENDAR_DATE_MONTH_FORMAT = "MMM yyyy"; // Display month as short text form with year
   public static final String CALENDAR_DATE_MONTH_FORMAT = "MMMM, yyyy";
   public static final String WIDGET_CALENDAR_DATE_MONTH_FORMAT = "dd. MMMM";
   public static final String CALENDAR_EVENT_WEEK_FORMAT = "MMM dd";

   private static final String EVENT_TIME_FORMAT = "HH:mm";
   private static final String EVENT_WEEK_DAY_FORMAT = "EE"; // Display week day as short form (eg. Mon, Tue...)
   private static final String EVENT_MONTH_DAY_FORMAT = "dd."; // Display day of month
   private static final String DATE_DAY_MONTH = "dd MMMM";

   private DateFormatUtil() {}

   /**
    * Day of month plus a literal dot, e.g. "05." for the 5th.
    */
   public static String getMonthDayString(Date date) {
      return new SimpleDateFormat(EVENT_MONTH_DAY_FORMAT).format(date);
   }

   public static String getWeekdayString(Date date) {
      return new SimpleDateFormat(EVENT_WEEK_DAY_FORMAT).format(date);
   }

   public static String getHourAndMinuteString(Date date) {
      return new SimpleDateFormat(EVENT_TIME_FORMAT).format(date);
   }

   public static String getDayString(Date date) {
      return new SimpleDateFormat(DAY_FORMAT).format(date);
   }

   /**
    * Same pattern as getHourAndMinuteString, so both return e.g. "09:30".
    */
   public static String getTimeString(Date date) {
      return new SimpleDateFormat(EVENT_TIME_FORMAT).format(date);
   }

   public static String getDateIntervalString(Date date) {
      return new SimpleDateFormat(EVENT_DATE_INTERVAL_FORMAT).format(date);
   }

   public static String getShortDateIntervalString(Date date) {
      return new SimpleDateFormat(EVENT_DATE_V3_INTERVAL_FORMAT).format(date);
   }

   public static String getDateTimeIsoFormat(Date date) {
      return getDateString(date, DATE_TIME_ISO_FORMAT);
   }

   public static String getDateString(Date date, String dateFormat) {
      return new SimpleDateFormat(dateFormat).format(date);
   }

   public static Date getDate(String dateString, String fromFormat) {
      SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
      Date date = null;

      try {
         // parse reads from the start and may stop before the end, so trailing text after a valid
         // date does not cause a failure.
         date = sdf.parse(dateString);
      } catch (ParseException oops) {
         Log.d("garsatra", "Failed to parse date string ["
               + dateString
               + "] in format ["
               + fromFormat
               + "]");
      }

      return date;
   }

   public static Date getDate(String dateString, String fromFormat, String timeZoneOffset) {
      SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
      // The zone ID is "GMT+" plus the offset, e.g. "02:00" gives GMT+02:00, so the offset is
      // passed without a sign; an ID TimeZone does not recognise falls back to GMT.
      sdf.setTimeZone(TimeZone.getTimeZone("GMT+" + timeZoneOffset));
      Date date = null;

      try {
         date = sdf.parse(dateString);
      } catch (ParseException oops) {
         Log.d("garsatra", "Failed to parse date string ["
               + dateString
               + "] in format ["
               + fromFormat
               + "]");
      }

      return date;
   }

   /**
    * e.g. "13 March" in an English locale.
    */
   public static String getMonthAndDayString(Date date) {
      return new SimpleDateFormat(DATE_DAY_MONTH).format(date);
   }
}
