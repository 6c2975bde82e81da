/*
 * Stores and reads simple values in one private preferences file. The typed SharedPreferences call
 * is chosen from the runtime type of the value on put and of the default on get. A value must be
 * read back with a default of the type it was stored as. For example, put(ctx, "token", "abc")
 * followed by get(ctx, "token", "") returns "abc" as an Object that the caller casts to String.
 */
package com.ixveria.microclass.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件里。
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * The stored type is chosen by the value's type; other values are stored as their string.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // A null object also lands here and is stored as the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, so put returns before the file is saved, while
        // later reads in this process already see the value.
        editor.apply();
    }

    /**
     * The type read is chosen by the default's type; an unknown default type gives null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return null;
    }
}
