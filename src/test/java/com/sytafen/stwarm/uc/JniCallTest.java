/*
 * Exercises the bridge between the game and the UC platform through JniCall. Each test sends
 * commands as the native game would and checks the answers, the commands sent back to the game,
 * and the order of calls in the SDK's log. Before each test the game screen is started and signed
 * in, and then the received list and logcat are cleared, so assertions see only the test's own
 * effects. Some tests then reset or steer the shared SDK to reach other answer codes.
 */
package com.sytafen.stwarm.uc;

import static com.sytafen.stwarm.uc.GameScreen.exitStatus;
import static com.sytafen.stwarm.uc.GameScreen.log;
import static com.sytafen.stwarm.uc.GameScreen.received;
import static com.sytafen.stwarm.uc.GameScreen.send;
import static com.sytafen.stwarm.uc.GameScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sytafen.csdk.JniCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;
import stubs.game.ShadowJniCall;

@RunWith(RobolectricTestRunner.class)
public class JniCallTest {
	private StwarmActivity game;
	private String sid;

	@Before
	public void startGame() {
		game = start().get();
		// The sid of the start-up sign-in, compared against the sids of later logins.
		sid = UCGameSDK.defaultSDK().getSid();
		ShadowJniCall.received.clear();
		ShadowLog.clear();
	}

	/** The sid of the last login the game was told of. */
	private String lastLogin() {
		// Fails the test unless the game's last command was a login notice.
		String last = received().get(received().size() - 1);
		assertTrue(last.startsWith("game.loginReturn "));
		return last.substring("game.loginReturn ".length());
	}

	@Test
	public void queriesFromTheGame() {
		assertEquals("uc", send("platform.getPCode", ""));
		// AreaGroup gives null here, not an empty string.
		assertNull(send("platform.getValue", "AreaGroup"));
		// The initial login data is the sid of the start-up sign-in.
		assertEquals(sid, send("platform.getInitLoginData", ""));
		assertEquals("false", send("platform.isDebugMode", ""));
		// An unknown command answers an empty string, not null.
		assertEquals("", send("platform.unknown", "x"));
		assertEquals("uc", JniCall.getPCode());
		assertEquals("assert/", JniCall.getAppBaseResourcePath());
		assertEquals(2, JniCall.getAppVersionCode());
		assertFalse(JniCall.needInitPlatform());
		JniCall.initPlatform(7);
		// initPlatform only logs its argument under the "[stwarm]" tag.
		assertTrue(log().contains("[stwarm]: initPlatform:7"));
	}

	@Test
	public void loginAndLogoutSendANewSid() {
		send("platform.login", "");
		// A fresh sign-in gives the game a new sid, since the SDK draws a random one per login.
		String first = lastLogin();
		assertFalse(first.equals(sid));
		// Logging out signs in again by itself: the game's last command is another login notice,
		// with yet another sid.
		send("platform.logout", "");
		assertFalse(lastLogin().equals(first));
		// lastIndexOf picks the re-login's answer, which must come after the float button was
		// removed.
		assertTrue(log().indexOf("destoryFloatButton: removed") < log().lastIndexOf("login answers 0"));
	}

	@Test
	public void logoutNoticeCodes() {
		// Each notice code adds exactly one command for the game, counted cumulatively; -10 also
		// runs initSDK again.
		UCGameSDK.defaultSDK().sendLogoutNotice(-10);
		assertTrue(log().contains("initSDK answers 0"));
		assertEquals(1, received().size());
		UCGameSDK.defaultSDK().sendLogoutNotice(-11);
		assertEquals(2, received().size());
		UCGameSDK.defaultSDK().sendLogoutNotice(-2);
		// For -2 the platform calls the SDK's logout, which drops the sid.
		assertTrue(log().contains("UCGameSDK: logout, sid"));
		assertEquals(3, received().size());
	}

	@Test
	public void goHomeOpensTheUserCenter() throws Exception {
		// While signed in, the user center opens with code 0 and the game hears nothing.
		send("platform.goHome", "");
		assertTrue(log().contains("enterUserCenter answers 0"));
		assertTrue(received().isEmpty());

		// After a reset the SDK is not initialised, so the answer is -10 and one command goes to
		// the game.
		UCGameSDK.defaultSDK().reset();
		send("platform.goHome", "");
		assertTrue(log().contains("enterUserCenter answers -10"));
		assertEquals(1, received().size());

		UCGameSDK.defaultSDK().reset();
		// Initialised but not signed in gives -11; received is not cleared, so the count rises to
		// 2.
		UCGameSDK.defaultSDK().initSDK(game, UCLogLevel.DEBUG, false, new GameParamInfo(), new UCCallbackListener<String>() {
			public void callback(int code, String msg) {
			}
		});
		send("platform.goHome", "");
		assertTrue(log().contains("enterUserCenter answers -11"));
		assertEquals(2, received().size());
	}

	@Test
	public void exitDialogLeavesOnlyOn702() {
		Runnable exit = new Runnable() {
			public void run() {
				send("platform.exit", "");
			}
		};
		// -703 is tried first because the -702 case finishes the activity. With -703 nothing exits
		// and the game screen stays.
		UCGameSDK.defaultSDK().setExitAnswer(-703);
		assertNull(exitStatus(exit));
		assertFalse(game.isFinishing());

		// -702 leaves: a process exit with status 0 is asked for, the activity finishes and the
		// float button is removed.
		UCGameSDK.defaultSDK().setExitAnswer(-702);
		assertEquals(Integer.valueOf(0), exitStatus(exit));
		assertTrue(game.isFinishing());
		assertTrue(log().contains("destoryFloatButton: removed"));
	}

	@Test
	public void startPayAsksTheSdkAndResumesWhetherPaidOrNot() {
		// Mapping traced: extValue becomes customInfo, orderId becomes transactionNumCP and money
		// becomes the amount 6.0. No role info was sent, so serverId and roleId are 0, roleName is
		// null and grade is empty.
		send("platform.startPay", "extValue=ext1&orderId=o1&name=gems&serverZoneId=3&money=6&points=60");
		String log = log();
		assertTrue(log.contains("pay customInfo=ext1, serverId=0, roleId=0, roleName=null, grade=, transactionNumCP=o1, notifyUrl="
				+ UCConfigs.ChargeNotifyUrl + ", amount=6.0"));
		// The unpaid answer (-500) still resumes the game screen afterwards.
		assertTrue(log.indexOf("pay answers -500") < log.indexOf("main onResume"));

		// Cleared so the index checks below cannot match the first payment's lines.
		ShadowLog.clear();
		UCGameSDK.defaultSDK().setPaid(true);
		send("platform.startPay", "extValue=ext2&orderId=o2&name=gems&serverZoneId=3&money=12&points=120");
		// A paid answer carries an order, and the game screen resumes after it too.
		assertTrue(log().indexOf("pay answers 0, orderId=") < log().indexOf("main onResume"));
	}

	@Test
	public void nonNumericPayOrRoleValuesThrowBeforeTheSdk() {
		// "six" fails as money and "1.5" fails as a whole-number role level; both throw
		// NumberFormatException out of send.
		String[][] bad = {
				{"platform.startPay", "extValue=e&orderId=o&name=n&serverZoneId=1&money=six&points=60"},
				{"platform.notifyRoleInfo", "roleId=1&roleName=r&roleLevel=1.5&serverId=2&serverName=s"}};
		for (String[] call : bad) {
			try {
				send(call[0], call[1]);
				// Reached only if no exception was thrown, and names the parameters that got
				// through.
				fail(call[1]);
			} catch (NumberFormatException expected) {
			}
		}
		// Nothing was logged under the SDK's tag, so parsing fails before any SDK call.
		assertFalse(log().contains("UCGameSDK"));
	}

	@Test
	public void roleInfoGoesToTheZoneThenTheExtendData() {
		send("platform.notifyRoleInfo", "roleId=r1&roleName=hero&roleLevel=12&serverId=s1&serverName=east");
		String log = log();
		// serverId becomes the zone. The same values then go out as loginGameRole JSON, with
		// serverId as zoneId, serverName as zoneName and every value a string.
		int zone = log.indexOf("notifyZone zone=s1, roleId=r1, roleName=hero");
		int data = log.indexOf("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":\"s1\",\"zoneName\":\"east\"}");
		// zone >= 0 makes sure the zone line exists, and data > zone checks the order.
		assertTrue(zone >= 0 && zone < data);
	}

	@Test
	public void showFloatButtonPayHidesOrShows() {
		send("platform.showFloatButtonPay", "false");
		// The button sits at 100,80 on both calls. The SDK line is the last one before the
		// bridge's own end line, whose return is empty.
		assertTrue(log().endsWith("showFloatButton at 100,80: hidden\n[stwarm]: invokeCommandFromC end,cmd=platform.showFloatButtonPay,return=\n"));
		send("platform.showFloatButtonPay", "true");
		assertTrue(log().endsWith("showFloatButton at 100,80: shown\n[stwarm]: invokeCommandFromC end,cmd=platform.showFloatButtonPay,return=\n"));
	}

	@Test
	public void resetAppStartsTheLauncherInANewClearedTask() {
		send("platform.resetApp", "");
		// resetApp starts the splash again, not the game screen.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(FlashActivity.class.getName(), intent.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Masking checks that both flags are set while allowing any others.
		assertEquals(flags, intent.getFlags() & flags);
	}

	@Test
	public void testPaymentIsOnlyPrinted() {
		// ucSdkPay sends fixed test values with transactionNumCP null. Its answer does not resume
		// the game screen.
		UCPlatform.getInstance().ucSdkPay();
		assertTrue(log().contains("pay customInfo=callback, serverId=0, roleId=102, roleName=游戏角色名, grade=12, transactionNumCP=null, notifyUrl=http://192.168.1.1/notifypage.do, amount=0.0"));
		assertFalse(log().contains("main onResume"));
	}
}
