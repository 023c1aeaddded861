/*
 * Reads and writes values in two SharedPreferences files. "UserInfo" holds login-bound values, and
 * "AccountInfo" is kept apart. Every write uses commit, which blocks until the change is stored on
 * disk.
 */
package com.miradex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	/**
	 * Wipes only "UserInfo", including the token used by TokenHttpRequests, so values in
	 * "AccountInfo" survive.
	 */
	public static void clearUserInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	public static void saveLong(Context context, String keyStr, long value) {
		SharedPreferences prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(keyStr, value);
		editor.commit();
	}
	
	public static void saveString(Context context, String keyStr, String value) {
		// Only this method tolerates a null context by skipping the write. The other methods call
		// the context directly.
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(keyStr, value);
			editor.commit();
		}
	}
	
	public static long getLong(Context context, String keyStr, long defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		return prefs.getLong(keyStr, defaultValue);
	}
	
	public static String getString(Context context, String keyStr, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		return prefs.getString(keyStr, defaultValue);
	}

	/**
	 * These go to "AccountInfo", so clearUserInfo does not remove them.
	 */
	public static void saveAccountString(Context context, String keyStr, String value) {
		SharedPreferences prefs = context.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyStr, value);
		editor.commit();
	}

	public static String getAccountString(Context context, String keyStr, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		return prefs.getString(keyStr, defaultValue);
	}
}
