package com.ixletia.zzzdzb.utils;

import android.text.TextUtils;

public class ValidateUtils {

    /**
     * True only for a non-empty string made entirely of Chinese characters.
     */
    public static boolean isChinese(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19. Spaces are ignored, so the
     * 3-4-4 form typed on the login screen ("138 1234 5678") passes too.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PhoneUtils.handle344ToPhone(phone).matches("1[3-9]\\d{9}");
    }
}
