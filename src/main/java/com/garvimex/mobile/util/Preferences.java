/*
 * Process-wide wrapper around one private SharedPreferences file. The first getInstance call opens
 * the file and its editor into static fields, and every later call reuses them whatever Context is
 * passed. Each put commits at once, so writes are synchronous.
 */
package com.garvimex.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private static SharedPreferences preferences;

	private static SharedPreferences.Editor editor;

	public static Preferences instance = new Preferences();

	private Preferences() {
	}

	public static Preferences getInstance(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("perference", Context.MODE_PRIVATE);
			editor = preferences.edit();
		}
		return instance;
	}

	/**
	 * getInstance must have run first, because the editor stays null until then even though the
	 * public instance field already exists.
	 */
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

}
