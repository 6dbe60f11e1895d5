/*
 * Shared helpers for the game-screen tests. start builds a fresh StwarmActivity, and send plays
 * the game's side by calling JniCall as the native code would. received and log read back what the
 * game and logcat got, and exitStatus runs code with System.exit turned into a recorded status.
 * start resets the singleton SDK and the shared received list first, so results never carry over
 * from an earlier test.
 */
package com.sytafen.stwarm.uc;

import com.sytafen.csdk.JniCall;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.UCGameSDK;
import stubs.game.ShadowJniCall;

/** Test helpers: a started game screen, what the game received, and logcat. */
class GameScreen {
	/**
	 * setup takes the activity through create, start and resume, so the start-up sign-in has
	 * already happened on return.
	 */
	static ActivityController<StwarmActivity> start() {
		UCGameSDK.defaultSDK().reset();
		ShadowJniCall.received.clear();
		return Robolectric.buildActivity(StwarmActivity.class).setup();
	}

	static String send(String cmd, String prms) {
		// Returns whatever the platform side answers, as the game's native code would receive it.
		return JniCall.invokeCommandFromC(cmd, prms);
	}

	/** The commands the game received, as "cmd prms". */
	static List<String> received() {
		List<String> list = new ArrayList<String>();
		// For a command with empty parameters the entry ends in a space, as in
		// "game.notifySwitchUser ".
		for (String[] c : ShadowJniCall.received) list.add(c[0] + " " + c[1]);
		return list;
	}

	/** All of logcat since the test began, a "tag: message" line each. */
	static String log() {
		StringBuilder sb = new StringBuilder();
		// Tests check order with indexOf and endsWith on this text, so each entry keeps its place
		// in logcat.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) sb.append(item.tag).append(": ").append(item.msg).append('\n');
		return sb.toString();
	}

	/** Refuses System.exit and keeps its status; not instrumented, as it sees every permission check. */
	@DoNotInstrument
	static class ExitRefused extends SecurityManager {
		/**
		 * Stays null until something asks to exit.
		 */
		Integer status;

		/**
		 * Left empty so that only exit is refused; the default check could refuse other actions,
		 * among them removing this manager again in exitStatus.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int code) {
			// The status is kept before throwing, and the throw stops System.exit from ending the
			// JVM.
			status = code;
			throw new SecurityException("exit " + code);
		}
	}

	/** Runs the action with System.exit refused; returns the exit status asked for, or null. */
	static Integer exitStatus(Runnable action) {
		ExitRefused refused = new ExitRefused();
		// Installed for this action only; the finally clause removes it even when the action
		// throws something else.
		System.setSecurityManager(refused);
		try {
			action.run();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		// null means the action never asked to exit, as with the -703 exit answer in JniCallTest.
		return refused.status;
	}
}
