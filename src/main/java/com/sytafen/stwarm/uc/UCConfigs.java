/*
 * Static, mutable settings: numeric ids that start at zero, a charge-notification address and a
 * debug flag.
 */
package com.sytafen.stwarm.uc;

public class UCConfigs {

	public static int cpId = 0;
	public static int gameId = 0;
	public static int serverId = 0;
	public static String ChargeNotifyUrl = "http://uc.games.example/center/api/common/Post.aspx?ccmd=uc.cnotify";
	public static boolean debugMode = false;

}
