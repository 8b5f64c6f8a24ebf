package com.bradeno.baselib.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bradeno.baselib.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局键值存储：SharedPreferences 持久化，外加一层内存缓存。
 * open(Context) 须在任何读写之前调用（TfApplication.onCreate）；clearData() 只清内存缓存，
 * 已保存的值下次读取时从 SharedPreferences 重新载入。
 */
public class SaveDataGlobal {
    private static final String PREFS_NAME = "save_data_global";

    private static SharedPreferences prefs;
    private static final Map<String, Object> cache = new HashMap<>();

    public static synchronized void open(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        cache.clear();
    }

    public static synchronized void clearData() {
        cache.clear();
    }

    private static synchronized Object read(String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        Object value = prefs.getAll().get(key);
        cache.put(key, value);
        return value;
    }

    public static synchronized void putString(String key, String value) {
        cache.put(key, value);
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defValue;
    }

    public static synchronized void putBoolean(String key, boolean value) {
        cache.put(key, value);
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static synchronized void putInt(String key, int value) {
        cache.put(key, value);
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        Object value = read(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public static synchronized void putLong(String key, long value) {
        cache.put(key, value);
        prefs.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        Object value = read(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    /**
     * 批量保存，按值的类型分别写入；其它类型按字符串保存
     */
    public static synchronized void putMap(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                putLong(entry.getKey(), (Long) value);
            } else {
                putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
    }

    /**
     * 保存可序列化对象（Base64 字符串）
     */
    public static void saveObject(String key, Object obj) {
        if (obj == null) {
            putString(key, null);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e("SaveDataGlobal", "saveObject " + key + ": " + e.getMessage());
        }
    }

    public static Object readObject(String key) {
        String data = getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            LogUtil.e("SaveDataGlobal", "readObject " + key + ": " + e.getMessage());
            return null;
        }
    }
}
