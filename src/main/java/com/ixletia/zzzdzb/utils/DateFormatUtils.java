package com.ixletia.zzzdzb.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String YMD = "yyyy-MM-dd";

    /**
     * "2020-05-08", the form dates are sent in.
     */
    public static String formatWithYMD(long time) {
        return format(time, YMD);
    }

    /**
     * "2020年05月08日", for display.
     */
    public static String formatWithYMDCN(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /**
     * "2020-05-08 14:30:00".
     */
    public static String formatWithYMDHms(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Moves a "yyyy-MM-dd" date (a time part after it is ignored) forward by the given number of
     * years: ("2020-05-08", 5) gives "2025-05-08". An empty date or one that does not parse
     * gives "".
     */
    public static String getPreYearMonth(String date, int years) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(YMD, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
