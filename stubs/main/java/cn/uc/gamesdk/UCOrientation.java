package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: the screen orientation that UCPlatform passes.
 */
public enum UCOrientation {
	PORTRAIT
}
