/*
 * Writes messages to the Android debug log under one fixed tag.
 */
package com.sytafen.csdk;

import android.util.Log;

public class CLog {
	public static void Info(String info)
	{
		Log.d("[stwarm]", info);
	}
}
