/*
 * Drives the launcher's splash screen under Robolectric. With a network it shows a plain-colour
 * splash, initialises the UC SDK and, after a real-time wait, starts StwarmActivity once and
 * finishes. Without a network it shows a dialog whose buttons open system settings or exit the
 * process. The SDK is one shared instance read back through GameScreen.log, so each test starts
 * from a reset SDK.
 */
package com.sytafen.stwarm.uc;

import static com.sytafen.stwarm.uc.GameScreen.exitStatus;
import static com.sytafen.stwarm.uc.GameScreen.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import cn.uc.gamesdk.UCGameSDK;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
	/**
	 * UCGameSDK.defaultSDK() is one static instance for the whole run, so an init or sign-in left
	 * by another test would otherwise change what the splash sees.
	 */
	@Before
	public void freshSdk() {
		UCGameSDK.defaultSDK().reset();
	}

	@Test
	public void launcherShowsSplashInitsSdkAndOpensGameOnceAfterThreeSecondsThenFinishes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher entry must resolve to FlashActivity; this is the intent Android
		// itself would use.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(FlashActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class, launch).setup();
		// Recreating runs the splash's start-up a second time, so the single hand-over checked
		// below holds even after a recreation.
		FlashActivity splash = controller.recreate().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The splash view is the content's first child and has a plain colour background.
		assertTrue(content.getChildAt(0).getBackground() instanceof ColorDrawable);
		// "answers 0" is the SDK's log line for a successful init.
		assertTrue(log().contains("UCGameSDK: initSDK answers 0"));

		ShadowActivity shadow = shadowOf(splash);
		// Running everything already posted starts nothing yet, because the hand-over waits about
		// three seconds.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadow.getNextStartedActivity());
		Intent next = null;
		// The wait is in real time, not on Robolectric's clock, so each round sleeps 100 ms and
		// then idles the main looper to run what was posted. 50 rounds give up to 5 s before next
		// stays null and the check below fails.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadow.getNextStartedActivity();
		}
		assertEquals(StwarmActivity.class.getName(), next.getComponent().getClassName());
		// The splash finishes itself right after starting the game, so Back does not return to it.
		assertTrue(splash.isFinishing());
		// Half a second more with nothing started shows that no second hand-over is queued.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheDialogOffersSettingsOrExit() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, APNUtil.isNetworkAvailable answers false, which takes the dialog
		// path.
		shadowOf(cm).setActiveNetworkInfo(null);
		FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).create().get();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		// Without a network the SDK is never initialised.
		assertFalse(log().contains("initSDK"));

		// The positive button opens the system settings screen for a result, with request code 0.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
		assertEquals(0, settings.requestCode);

		// The negative button calls System.exit(0). exitStatus refuses the exit, so the test JVM
		// survives and the status that was asked for comes back.
		assertEquals(Integer.valueOf(0), exitStatus(new Runnable() {
			public void run() {
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}));
	}
}
