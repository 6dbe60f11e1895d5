/*
 * Key strings for PlatformSDK.getValue, matching the keys its comment lists.
 */
package com.sytafen.csdk;

public class KeyNames {
	public static final String AreaGroup = "AreaGroup";
	public static final String InitLoginData = "InitLoginData";
	public static final String DebugMode = "DebugMode";
}
