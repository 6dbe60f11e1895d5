/*
 * Starts the app as the launcher would, under Robolectric, printing logcat as it goes. The launch
 * intent opens the splash, a real wait lets it hand over, and whatever it started is opened next.
 */
package com.sytafen.stwarm.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of starting the app, as Android does it from the launcher, with logcat on
 * stdout: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Logcat lines are printed as they are written, instead of only being kept for
		// ShadowLog.getLogs.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		// 3.5 s of real time covers the splash's three-second wait; idling then runs the hand-over
		// that was posted.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		// If the splash started nothing, the intent is null and open fails with a
		// NullPointerException.
		open(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		System.out.println("host: starting " + intent.getComponent().getClassName());
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
