package com.ixletia.zzzdzb.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.common.PhotoDetailActivity;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.lxj.xpopup.XPopup;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.popup.ConfirmDialog;
import app.popup.ReservationPopup2;
import cn.qqtheme.framework.picker.DatePicker;

/**
 * Number formatting for prices, amounts and quantities, plus the shared tourist gate, date picker
 * and image viewer.
 * <p>
 * The string formatters turn null or "" into zero and return any other text that is not a number
 * unchanged. Rounding is half up.
 */
public class NumberUtils {

    private static final String PATTERN_INT = "0";
    private static final String PATTERN_DOUBLE = "0.00";
    /**
     * At most two decimals, trailing zeros dropped.
     */
    private static final String PATTERN_STR = "0.##";

    private static final String DEFAULT_RESERVE_MSG = "您当前尚未量房，此套为体验户型，暂不能做最终更改";

    /**
     * Formats with a DecimalFormat pattern: (12.5, "##.00") gives "12.50", (0.5, "##.00")
     * gives "0.50".
     */
    public static String doubleNumber(double value, String pattern) {
        return format(value, pattern);
    }

    /**
     * Formats a score with a DecimalFormat pattern: (4, "#.0") gives "4.0", (0, "#.0") gives
     * "0.0".
     */
    public static String doubleProcessFloat(double value, String pattern) {
        return format(value, pattern);
    }

    /**
     * Whole number: 3600.0 gives "3600", 150.5 gives "151".
     */
    public static String doubleProcessInt(double value) {
        return format(value, PATTERN_INT);
    }

    public static String doubleProcessInt(String value) {
        return doubleProcessStrInt(value);
    }

    /**
     * Up to two decimals without trailing zeros: "120.00" gives "120", "12.50" gives "12.5",
     * null gives "0".
     */
    public static String doubleProcessStr(String value) {
        return formatString(value, PATTERN_STR);
    }

    /**
     * Whole number: "3600.00" gives "3600", null gives "0".
     */
    public static String doubleProcessStrInt(String value) {
        return formatString(value, PATTERN_INT);
    }

    /**
     * Always two decimals: "85" gives "85.00", null gives "0.00".
     */
    public static String doubleProcessStrDouble(String value) {
        return formatString(value, PATTERN_DOUBLE);
    }

    /**
     * The tourist gate, with the default message.
     */
    public static boolean noLoginReserve(Context context) {
        return noLoginReserve(context, DEFAULT_RESERVE_MSG);
    }

    /**
     * Returns true, and stops the caller, when the user is not logged in: the current layout is
     * then a trial one, so a dialog shows msg and offers "预约量房", which opens the
     * measurement booking popup. Returns false for a logged-in user, showing nothing.
     */
    public static boolean noLoginReserve(final Context context, String msg) {
        if (AccountHelper.isLogined()) {
            return false;
        }
        // ConfirmDialog closes itself after running the confirm listener.
        XPopup.get(context).asCustom(new ConfirmDialog(context, msg, "取消", "预约量房",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReservation(context);
                    }
                })).show();
        return true;
    }

    /**
     * The booking popup with a selectable type, as the configuration screens show it.
     */
    private static void showReservation(Context context) {
        List<BuildTypeModel> buildTypeModels = CacheUtils.getDataList(context, "KEY_BUILD_TYPE_MODELS",
                new TypeToken<List<BuildTypeModel>>() {
                }.getType());
        final XPopup[] bookDialog = new XPopup[1];
        bookDialog[0] = XPopup.get(context).asCustom(new ReservationPopup2(context, ReservationPopup2.TYPE_SELECTABLE,
                buildTypeModels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookDialog[0].dismiss();
            }
        }));
        bookDialog[0].show();
    }

    /**
     * A year-month-day picker from ten years back up to today, starting on today. The caller
     * sets the listener and shows it; the picked month and day come zero-padded.
     */
    public static DatePicker showDatePicker(Activity activity) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(activity);
        picker.setRangeStart(year - 10, 1, 1);
        picker.setRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day);
        return picker;
    }

    /**
     * Opens the image full screen, zoomable.
     */
    public static void showImgBig(Context context, String url) {
        PhotoDetailActivity.start(context, url);
    }

    private static String formatString(String value, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return format(0, pattern);
        }
        try {
            return format(Double.parseDouble(value.trim()), pattern);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String format(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Patterns such as "#.0" would print zero as ".0"; a leading digit is always kept.
        decimalFormat.setMinimumIntegerDigits(Math.max(1, decimalFormat.getMinimumIntegerDigits()));
        return decimalFormat.format(value);
    }
}
