package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: the login screen's face that UCPlatform passes.
 */
public enum UCLoginFaceType {
	USE_WIDGET
}
