package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: the log level that UCPlatform passes.
 */
public enum UCLogLevel {
	DEBUG
}
