/*
 * Thin wrapper over one private SharedPreferences file. open must be called first with a context
 * and file name; until then each getter returns its own fallback (false, 0, null or -1) rather
 * than the caller's default, and each put returns false without saving. Puts use commit, so they
 * write on the calling thread and return whether the write succeeded. Calling open again switches
 * to another file.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首选项帮助类
 *
 */
public class PreferenceHelper {

    // 首选项
    private SharedPreferences preferences = null;

    // 打开首选项
    public void open(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // 是否存在key
    public boolean contains(String key) {
        boolean result = false;

        if (preferences != null) {
            result = preferences.contains(key);
        }

        return result;
    }

    // 读取key
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result = false;

        if (preferences != null) {
            result = preferences.getBoolean(key, defaultValue);
        }

        return result;
    }

    // 数据保存
    public boolean putBoolean(String key, boolean value) {
        boolean result = false;

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean(key, value);

            // commit returns whether the write reached storage, and that result is passed back to
            // the caller.
            result = editor.commit();
        }

        return result;
    }

    // 读取key
    public int getInt(String key, int defaultValue) {
        int result = 0;

        if (preferences != null) {
            result = preferences.getInt(key, defaultValue);
        }

        return result;
    }

    // 数据保存
    public boolean putInt(String key, int value) {
        boolean result = false;

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt(key, value);

            result = editor.commit();
        }

        return result;
    }

    // 读取key
    public String getString(String key, String defaultValue) {
        String result = null;

        if (preferences != null) {
            result = preferences.getString(key, defaultValue);
        }

        return result;
    }

    // 数据保存
    public boolean putString(String key, String value) {
        boolean result = false;

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(key, value);

            result = editor.commit();
        }

        return result;
    }

    // 读取key
    public long getLong(String key, Long defaultValue) {
        long result = -1L;

        if (preferences != null) {
            // defaultValue is a Long that gets unboxed, so passing null throws
            // NullPointerException once preferences are open; the same holds for value in putLong.
            result = preferences.getLong(key, defaultValue);
        }
        return result;
    }

    // 数据保存
    public boolean putLong(String key, Long value) {
        boolean result = false;

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putLong(key, value);

            result = editor.commit();
        }

        return result;
    }
}
