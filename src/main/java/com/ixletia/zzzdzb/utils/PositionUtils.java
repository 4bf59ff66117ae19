package com.ixletia.zzzdzb.utils;

/**
 * Numbers list rows for titles: adapter position 0 gives "一、", 1 gives "二、".
 */
public class PositionUtils {

    public static String positionToTip(int position) {
        return ChineseNumberUtils.ToCH(position + 1) + "、";
    }
}
