/*
 * Keeps two in-process key maps, one for JSONObject values and one for arbitrary objects, both
 * guarded by a single ReentrantLock. The get and put methods wait up to 50 seconds for the lock,
 * while clearJsonCache waits without limit. If the lock is not acquired in time, or the wait is
 * interrupted, a get or put returns null. Callers cannot tell that null apart from a missing key
 * or a stored null.
 */
package com.bradeno.baselib.utils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class MemoryCache {


    private HashMap<String, JSONObject> jsonCache;
    private final ReentrantLock lock = new ReentrantLock();
    private final int capacity = 50;

    private HashMap<String, Object> objectCache;

    public MemoryCache() {
        objectCache = new HashMap<String, Object>();
        jsonCache = new HashMap<String, JSONObject>();
    }


    /**
     * Only the JSON map is cleared; objects stored with putObject survive.
     */
    public void clearJsonCache() {
        lock.lock();
        try {
            jsonCache.clear();
        } finally {
            lock.unlock();
        }
    }

    public JSONObject getJson(String key) {
        return this.getJson(key, false);
    }

    /**
     * With isRemove, the entry is overwritten with null rather than removed, so the key stays
     * present and the earlier value is returned.
     */
    public JSONObject getJson(String key, boolean isRemove) {

        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {
                JSONObject result = null;
                if (jsonCache != null)
                    if (isRemove) {
                        result = jsonCache.put(key, null);
                    } else {
                        result = jsonCache.get(key);
                    }
                lock.unlock();
                return result;
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Returns the value previously held under key, or null.
     */
    public JSONObject putJson(String key, JSONObject json) {
        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {
                JSONObject result = jsonCache.put(key, json);
                lock.unlock();
                return result;
            }
        } catch (Exception ex) {

        }
        return null;
    }

    public Object getObject(String key) {
        return getObject(key, false);
    }

    /**
     * A key that was never stored returns null without touching the map; with isRemove the key
     * remains, mapped to null.
     */
    public Object getObject(String key, boolean isRemove) {

        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {
                Object result = null;
                if (objectCache.containsKey(key)) {
                    if (isRemove) {
                        result = objectCache.put(key, null);
                    } else {
                        result = objectCache.get(key);
                    }
                }
                lock.unlock();
                return result;
            }
        } catch (Exception ex) {

        }
        return null;
    }

    public Object putObject(String key, Object object) {
        try {
            if (lock.tryLock(50, TimeUnit.SECONDS)) {

                Object result = objectCache.put(key, object);
                lock.unlock();
                return result;

            }
        } catch (Exception ex) {

        }
        return null;
    }
}
