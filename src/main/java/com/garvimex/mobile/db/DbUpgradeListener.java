/*
 * Listener DbStore.init hands to the database; its a method, given a database and two version
 * numbers, does nothing.
 */
package com.garvimex.mobile.db;

import android.database.sqlite.SQLiteDatabase;

import com.lorvarix.util.db.b_2;

class DbUpgradeListener implements b_2.b {

    final DbStore store;

    DbUpgradeListener(DbStore store) {
        this.store = store;
    }

    @Override
    public void a(SQLiteDatabase database, int oldVersion, int currentVersion) {
    }
}
