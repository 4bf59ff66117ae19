package com.ixletia.zzzdzb.utils;

/**
 * Writes a whole number in Chinese numerals: 1 gives 一, 10 gives 十, 12 gives 十二, 101 gives
 * 一百零一, 10000 gives 一万.
 */
public class ChineseNumberUtils {

    private static final char[] DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Numbers below one are written 零.
     */
    public static String ToCH(int number) {
        if (number <= 0) {
            return "零";
        }
        String text;
        if (number < 10000) {
            text = belowTenThousand(number);
        } else {
            int low = number % 10000;
            text = ToCH(number / 10000) + "万";
            if (low > 0) {
                text += (low < 1000 ? "零" : "") + belowTenThousand(low);
            }
        }
        // 10 to 19 are read 十, 十一 ... rather than 一十, 一十一.
        return text.startsWith("一十") ? text.substring(1) : text;
    }

    private static String belowTenThousand(int number) {
        StringBuilder text = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 3, power = 1000; i >= 0; i--, power /= 10) {
            int digit = number / power % 10;
            if (digit == 0) {
                pendingZero = text.length() > 0;
            } else {
                if (pendingZero) {
                    text.append(DIGITS[0]);
                    pendingZero = false;
                }
                text.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return text.toString();
    }
}
