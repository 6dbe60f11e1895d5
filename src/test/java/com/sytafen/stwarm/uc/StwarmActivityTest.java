/*
 * Checks the game screen's own life cycle. On start it initialises the SDK, signs in, tells the
 * game the sid and shows the float button. On resume it becomes the activity that the pay answer
 * resumes, and on destroy it removes the float button.
 */
package com.sytafen.stwarm.uc;

import static com.sytafen.stwarm.uc.GameScreen.log;
import static com.sytafen.stwarm.uc.GameScreen.received;
import static com.sytafen.stwarm.uc.GameScreen.send;
import static com.sytafen.stwarm.uc.GameScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cn.uc.gamesdk.UCGameSDK;

@RunWith(RobolectricTestRunner.class)
public class StwarmActivityTest {
	@Test
	public void signInSendsTheSidToTheGameAndShowsTheFloatButton() {
		start();
		String sid = UCGameSDK.defaultSDK().getSid();
		// Exactly one command reaches the game: the login notice with the SDK's sid.
		assertEquals(Arrays.asList("game.loginReturn " + sid), received());
		assertEquals(sid, send("platform.getInitLoginData", ""));
		String log = log();
		// The exact init line pins every value the platform passes at start-up.
		assertTrue(log.contains("UCGameSDK: initSDK cpId=0, gameId=0, featureSwitch=true,false, logLevel=DEBUG, debugMode=false"));
		assertTrue(log.contains("UCGameSDK: setLoginUISwitch USE_WIDGET"));
		// The button must be created before it is shown.
		assertTrue(log.indexOf("createFloatButton: created") < log.indexOf("showFloatButton at 100,80: shown"));
	}

	@Test
	public void resumeMakesTheGameScreenCurrentAndDestroyRemovesTheFloatButton() {
		ActivityController<StwarmActivity> game = start();
		// A newer splash activity is created so that the game screen is no longer the latest one;
		// pausing and resuming the game screen must make it current again.
		Robolectric.buildActivity(FlashActivity.class).create();
		game.pause().resume();
		// The pay answer resumes the current activity, which must be the game screen.
		send("platform.startPay", "extValue=e&orderId=o&name=n&serverZoneId=1&money=6&points=60");
		assertTrue(log().endsWith("[stwarm]: main onResume\n[stwarm]: invokeCommandFromC end,cmd=platform.startPay,return=\n"));

		// Destroying the game screen removes the float button.
		game.pause().stop().destroy();
		assertTrue(log().contains("UCGameSDK: destoryFloatButton: removed"));
	}
}
