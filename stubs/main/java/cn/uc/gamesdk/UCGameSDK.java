package cn.uc.gamesdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves. It calls no
 * network and shows no UI: it keeps the SDK's state here, answers each listener at once, and
 * logs what it was given and what it answered under the tag "UCGameSDK".
 * Billing answers unpaid; only a test's own call to setPaid(true) makes it answer paid.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	/** The pay answer when the payment is not made. */
	private static final int NOT_PAID = -500;
	private static final UCGameSDK sdk = new UCGameSDK();

	private boolean initialised;
	private String sid;
	private boolean floatButton;
	private UCCallbackListener<String> logoutListener;
	private int exitAnswer = -702;
	private boolean paid;
	private int orders;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** For tests: a fresh SDK, not initialised, no one signed in, and the default answers. */
	public void reset() {
		initialised = false;
		sid = null;
		floatButton = false;
		logoutListener = null;
		exitAnswer = -702;
		paid = false;
	}

	/** For tests: the player's choice in the exit dialog, -702 (leave) by default. */
	public void setExitAnswer(int code) {
		exitAnswer = code;
	}

	/** For tests: whether payments from now on are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	private static void log(String message) {
		Log.i(TAG, message);
	}

	private static void require(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	private static <T> void answer(String call, UCCallbackListener<T> listener, int code, T data) {
		log(call + " answers " + code + ", " + data);
		listener.callback(code, data);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		require(listener);
		logoutListener = listener;
		log("setLogoutNotifyListener");
	}

	public void setOrientation(UCOrientation orientation) {
		log("setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		log("setLoginUISwitch " + faceType);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		require(listener);
		log("initSDK " + info + ", logLevel=" + level + ", debugMode=" + debugMode);
		initialised = true;
		answer("initSDK", listener, 0, "initialised");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		require(listener);
		if (!initialised) {
			answer("login", listener, -10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		answer("login", listener, 0, "signed in, sid=" + sid);
	}

	public String getSid() {
		log("getSid " + sid);
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		require(logoutListener);
		log("logout, sid " + sid + " dropped");
		sid = null;
		sendLogoutNotice(0);
	}

	/** The SDK's logout notice; the SDK also sends it on its own, so a test may send any code. */
	public void sendLogoutNotice(int code) {
		answer("logout notice", logoutListener, code, "logout");
	}

	public void createFloatButton(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		require(listener);
		if (sid == null) {
			log("createFloatButton refused: no one is signed in");
			throw new UCFloatButtonCreateException("no one is signed in");
		}
		floatButton = true;
		log("createFloatButton: created");
	}

	public void showFloatButton(Context context, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		log("showFloatButton at " + x + "," + y + ": " + (floatButton ? (visible ? "shown" : "hidden") : "no button"));
	}

	public void destoryFloatButton(Context context) {
		floatButton = false;
		log("destoryFloatButton: removed");
	}

	public void exitSDK(Context context, UCCallbackListener<String> listener) {
		answer("exitSDK", listener, exitAnswer, "exit dialog");
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		require(listener);
		int code = !initialised ? -10 : sid == null ? -11 : 0;
		answer("enterUserCenter", listener, code, "user center");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		require(listener);
		log("pay " + info);
		if (paid) {
			answer("pay", listener, 0, new OrderInfo("order-" + (++orders), info));
		} else {
			answer("pay", listener, NOT_PAID, null);
		}
	}

	public void notifyZone(String zone, String roleId, String roleName) {
		log("notifyZone zone=" + zone + ", roleId=" + roleId + ", roleName=" + roleName);
	}

	public void submitExtendData(String type, JSONObject data) {
		log("submitExtendData " + type + " " + data);
	}
}
