/*
 * Each method passes its tag, message and optional throwable straight to the matching
 * android.util.Log call.
 */
package com.htc.appsharing.util;

import android.util.Log;

/**
 * The app's logging, handed on to android.util.Log.
 */
public final class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
