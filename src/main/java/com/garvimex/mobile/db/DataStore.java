/*
 * Storage contract keyed by class: set up with a Context, then save objects, query with a where
 * string, or test existence.
 */
package com.garvimex.mobile.db;

import android.content.Context;

import java.util.List;

interface DataStore {
    public void init(Context context);

    public void flush();

    public void save(Class<?> clazz, Object object);

    public List<Object> query(Class<?> clazz, String where);

    public boolean exists(Class<?> clazz, String where);
}
