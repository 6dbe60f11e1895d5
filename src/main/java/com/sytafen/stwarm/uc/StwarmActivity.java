/*
 * Game activity on top of Cocos2dxActivity that serves as the IPlatformAdapter. onCreate registers
 * it with PlatformSDK, which enables native callbacks, and then initialises UCPlatform. Its
 * adapter methods forward login, logout, user center, role info, payment, float button and exit to
 * the UCPlatform singleton. A static initializer loads the native "game" library when the class is
 * initialised, and JniCall.invokeCommandToC depends on that library. Some adapter answers are
 * fixed values rather than forwarded.
 */
package com.sytafen.stwarm.uc;

import android.os.Bundle;
import android.view.WindowManager;

import com.sytafen.csdk.CLog;
import com.sytafen.csdk.IPlatformAdapter;
import com.sytafen.csdk.PaymentItem;
import com.sytafen.csdk.PlatformSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class StwarmActivity extends Cocos2dxActivity implements IPlatformAdapter{
	
	/**
	 * Taken from UCPlatform.getInstance when the activity is constructed; only getInitLoginData
	 * checks it for null.
	 */
	private UCPlatform _platform = UCPlatform.getInstance();
	
	final StwarmActivity me = this;
	static {
        System.loadLibrary("game");      
    }
	//////////////////////////////////////
    //android life time draw.
    //////////////////////////////////////	
	@Override
    public void onCreate(Bundle b) {
		super.onCreate(b);

		CLog.Info("main onCreate");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registering here, after super.onCreate, turns on PlatformSDK's native callbacks, because
		// the two-argument initSDK sets that flag to true.
		PlatformSDK.getInstance().initSDK(this, false);
		UCPlatform.getInstance().init(this);
	}
	public void doResume(){	
		this.onResume();
	}
	
	@Override
	protected void onStart() {
		CLog.Info("main onStart");
		super.onStart();	
	}
	@Override
	protected void onRestart() {
		CLog.Info("main onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		CLog.Info("main onResume");
		// Updates UCPlatform's current activity on every resume, before the framework's resume
		// runs.
		UCPlatform.getInstance().SetCurActivity(this);
		super.onResume();
	}

	@Override
	public String getInitLoginData() {
		return _platform == null ? "" : _platform.getInitLoginData();
	}
	
	@Override
	protected void onPause() {
		CLog.Info("main onPause");
		super.onPause();
	}
	@Override
	protected void onStop() {
		CLog.Info("main onStop");
		super.onStop();	
	}
	@Override
	protected void onDestroy() {
		// Exceptions from destroying the float button or from super.onDestroy are caught and
		// dropped.
		try {
		CLog.Info("main onDestroy");
		_platform.ucSdkDestoryFloatButton();
		super.onDestroy();
		} catch (Exception e) {
		}
	}
	
	@Override
	public String GetPCode() {
		return "uc";
	}
	@Override
	public void login() {
		_platform.ucSdkLogin();
	}
	@Override
	public void logout() {
		_platform.ucSdkLogout();
	}
	@Override
	public void showHome() {
		_platform.ucSdkEnterUserCenter();
	}
	@Override
	public void notifyRoleInfo(String prms) {
		_platform.notifyRoleInfo(prms);
	}
	@Override
	public boolean canShowFloatButton() {
		// Always reports the float button as available.
		return true;
	}
	@Override
	public String getValue(String key) {
		// Returns null for every key, so PlatformSDK.getValue and the platform.getValue command
		// yield null here.
		return null;
	}
	@Override
	public void showFloatButton(boolean bShow) {
        if (bShow) {
        	_platform.ucSdkShowFloatButton();
        } else {
        	_platform.ucSdkHideFloatButton();
        }
	}
	@Override
	public void startPay(PaymentItem payment) {
		_platform.startPay(payment);
	}
	@Override
	public void exit() {
		_platform.ucSdkExit(this);	
	}
}
