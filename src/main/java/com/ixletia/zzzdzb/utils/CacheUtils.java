package com.ixletia.zzzdzb.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads lists cached as JSON under a key in SpUtils.
 */
public class CacheUtils {

    /**
     * Parses the JSON stored under key as the given type, e.g.
     * new TypeToken&lt;List&lt;BuildTypeModel&gt;&gt;(){}.getType(). Returns null when nothing is
     * stored.
     */
    public static <T> T getDataList(Context context, String key, Type type) {
        String json = SpUtils.getValue(context, key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }
}
