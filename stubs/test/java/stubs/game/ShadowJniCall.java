package stubs.game;

import android.util.Log;

import com.sytafen.csdk.JniCall;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "game" (the cocos2d-x game itself), as a Robolectric shadow of
 * JniCall's native invokeCommandToC: the game's side receives each command, logs it under the tag
 * "game" and keeps it, in order, for a test to read. Tests clear the list themselves.
 */
@Implements(JniCall.class)
public class ShadowJniCall {
	/** Each received command as {cmd, prms}. */
	public static final List<String[]> received = new ArrayList<String[]>();

	@Implementation
	protected static void invokeCommandToC(String cmd, String prms) {
		Log.i("game", "received " + cmd + " " + prms);
		received.add(new String[] {cmd, prms});
	}
}
