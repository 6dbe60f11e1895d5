package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's answer listener (see UCGameSDK).
 */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
