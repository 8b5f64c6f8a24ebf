/*
 * Wraps one SharedPreferences instance with typed getters and committing setters. One of the two
 * init methods must run first. Until prefs is set, getters return fixed fallbacks (false, 0 or
 * null) regardless of the default passed in, and every setter returns false without writing. Each
 * setter uses commit, so it blocks until the write finishes and reports whether it succeeded.
 */
package com.bradeno.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Map;

public class PrefsHelper {

    private SharedPreferences prefs = null;

    public void initPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Opens preferences stored under another installed package. If that package is not found, the
     * stack trace is printed and prefs keeps its previous value, which may still be null.
     */
    public void initPrefsFromPackage(Context context, String packagename, String name) {
        try {
            Context otherContext = context.createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
            prefs = otherContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean containsKey(String key) {
        if (prefs != null) {
            return prefs.contains(key);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return false;
    }

    public boolean putBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return 0;
    }

    public boolean putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return null;
    }

    public boolean putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * The boxed defaultValue is unboxed for getLong, so passing null throws NullPointerException
     * once prefs is set.
     */
    public long getLong(String key, Long defaultValue) {
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        }
        return 0;
    }

    public boolean putLong(String key, Long value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * All entries go into one editor and are committed together, e.g. {"a": 1, "b": true} is
     * written by putInt and putBoolean in a single commit. A value of any other type, such as
     * Double, throws before commit, so nothing is written. A null value is passed to putString,
     * which SharedPreferences treats as removing the key. A null map returns false.
     */
    public boolean putAll(Map<String, Object> values) {
        if (prefs != null && values != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : values.keySet()) {
                Object value = values.get(key);

                if (value instanceof String) {
                    editor.putString(key, value.toString());
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value == null) {
                    editor.putString(key, null);
                } else {
                    throw new IllegalArgumentException("illegal object type:" + value);
                }
            }
            return editor.commit();
        }
        return false;
    }

}
