/*
 * Process-wide store wrapping a b_2 database named "garvimex", version 1, opened in init with a
 * DbUpgradeListener attached. save and query first call database.b(clazz) whenever
 * database.a(clazz) returns false; exists skips that step. flush is empty, so calls to it have no
 * effect.
 */
package com.garvimex.mobile.db;

import android.content.Context;

import com.lorvarix.util.db.b_2;

import java.util.ArrayList;
import java.util.List;

public class DbStore implements DataStore {
    public static volatile DbStore instance = null;
    public static b_2 database = null;

    /**
     * Double-checked locking: instance is volatile and assigned only after init finishes, so no
     * thread sees a store without its database.
     */
    public static DbStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DbStore.class) {
                if (instance == null) {
                    DbStore store = new DbStore();
                    store.init(context);
                    instance = store;
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        com.lorvarix.util.db.b_2.a_2 config = new b_2.a_2("garvimex", 1);
        database = new b_2(context, config);
        database.a(new DbUpgradeListener(this), true);

    }

    @Override
    public void flush() {

    }

    @Override
    public void save(Class<?> clazz, Object object) {
        if (!database.a(clazz)) {
            database.b(clazz);
        }
        database.a(object);
        flush();
    }

    @Override
    public List<Object> query(Class<?> clazz, String where) {
        new ArrayList<Object>();
        if (!database.a(clazz)) {
            database.b(clazz);
        }
        // Passes the where string plus four nulls and returns the resulting list directly.
        List list = database.a(clazz, false, where, null, null, null, null);
        flush();
        return list;
    }

    @Override
    public boolean exists(Class<?> clazz, String where) {
        return database.a(clazz, where);
    }
}
