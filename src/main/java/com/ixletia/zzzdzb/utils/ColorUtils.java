/*
 * Resolves a color resource id to its color int for the given context through ContextCompat.
 */
package com.ixletia.zzzdzb.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
