/*
 * Formats and parses dates with a new SimpleDateFormat on each call, using the default locale and
 * time zone, and returns null for null input.
 */
package com.platform.chart.platform_chart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static int getDateMonth(Date date) {
        if (date == null) return 0;
        return Integer.parseInt(parseTextDate(date,"MM"));
    }

    public static int getDateYear(Date date) {
        if (date == null) return 0;
        return Integer.parseInt(parseTextDate(date,"yyyy"));
    }

    public static int getMonthDiff(Date minDate,Date maxDate)
    {
        int minMonth=DateUtils.getDateMonth(minDate);
        int minYear=DateUtils.getDateYear(minDate);
        int maxMonth=DateUtils.getDateMonth(maxDate);
        int maxYear=DateUtils.getDateYear(maxDate);
        // Counts calendar months between the two dates and ignores days, e.g. minMonth 11 and
        // maxMonth 2 of the next year give 12 - 11 + 2 = 3; a null date counts as year 0, month 0.
        return (maxYear - minYear) * 12 - minMonth + maxMonth;
    }

    public static String now() {
        // Today's date with the time part fixed as midnight text, returned as a string rather than
        // a Date.
        return parseTextDate(new Date(),"yyyy-MM-dd 00:00:00");
    }

    public static Date parseText(String source) throws ParseException {
        return parseDateText(source,"yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDateText(String source, String format) throws ParseException {
        // A null source or format yields null; unparseable text throws ParseException.
        if (source == null || format == null)return null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(source);
    }

    public static String parseTextDate(Date date, String format) {
        if (date == null || format == null)return null;
        SimpleDateFormat sdf  = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
