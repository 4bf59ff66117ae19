package com.ixletia.zzzdzb.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel, so 10dp at density 1.5 gives 15px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
