/*
 * Sends log output to the Logger library and to android Log behind one switch, so nothing is
 * written until setDebug(true) is called.
 */
package com.obveren.woshushop.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LoggerUtils {
	public static final String TAG = "WOSHUSHOP";
	private static boolean isDebug = false;

	/**
	 * 设置是否为Debug模式
	 * 
	 * @param b
	 *            true:可以打印log false:不打印log
	 */
	public static void setDebug(boolean b) {
		LoggerUtils.isDebug = b;
		// Sets the Logger tag and shows three method lines per entry.
		Logger.init(TAG).setMethodCount(3).isShowThreadInfo();
	}

	public static void e(String out) {
		if (isDebug) {
			Logger.e(TAG, out);
			// In debug mode each e call writes the text twice: once through Logger and once
			// through Log.e.
			LoggerUtils.out(out);
		}
	}

	public static void d(String tag, String out) {
		if (isDebug) {
			Logger.d(tag, out);
		}
	}

	public static void d(String out) {
		if (isDebug) {
			Logger.d(TAG, out);
		}
	}

	public static void out(String out) {
		if (isDebug) {
			Log.e(TAG, out);
		}
	}

	public static void json(String jsonStr) {
		if (isDebug) {
			Logger.json(jsonStr);
		}
	}
}
