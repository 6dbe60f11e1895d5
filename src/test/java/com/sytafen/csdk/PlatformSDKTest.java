/*
 * Checks that PlatformSDK forwards its notices to the game only after native calls are enabled,
 * and what its getters answer before any initSDK. The game's side is the ShadowJniCall shadow,
 * whose shared received list records each forwarded command in order, so the first test clears it
 * before counting.
 */
package com.sytafen.csdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.game.ShadowJniCall;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
	/**
	 * Sends the four notices that reach the game as commands; each is checked below as a {command,
	 * parameters} pair.
	 */
	private static void notifyAll(PlatformSDK sdk) {
		sdk.notifyUserLogined("sid1");
		sdk.notifyChargeSuc("ext1");
		sdk.showMessageBox("hello");
		sdk.notifySwitchUserBox();
	}

	@Test
	public void noticesWaitForNativeCallsToBeEnabled() {
		ShadowJniCall.received.clear();
		PlatformSDK sdk = new PlatformSDK();
		sdk.initSDK(null, false, false);
		notifyAll(sdk);
		// Before notifyJniCallOk the notices reach nothing.
		assertTrue(ShadowJniCall.received.isEmpty());

		sdk.notifyJniCallOk();
		notifyAll(sdk);
		String[][] expected = {{"game.loginReturn", "sid1"}, {"game.chargeSucReturn", "ext1"},
				{"messagebox", "hello"}, {"game.notifySwitchUser", ""}};
		// Exactly four: the notices sent before notifyJniCallOk are not replayed once calls are
		// enabled, or there would be eight.
		assertEquals(expected.length, ShadowJniCall.received.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], ShadowJniCall.received.get(i)[0]);
			assertEquals(expected[i][1], ShadowJniCall.received.get(i)[1]);
		}
	}

	@Test
	public void gettersBeforeInitSDK() {
		PlatformSDK sdk = new PlatformSDK();
		// Without initSDK the platform code is "-1", an unset key gives null and the initial login
		// data is empty, not null.
		assertEquals("-1", sdk.getPCode());
		assertNull(sdk.getValue(KeyNames.AreaGroup));
		assertEquals("", sdk.getInitLoginData());
	}
}
