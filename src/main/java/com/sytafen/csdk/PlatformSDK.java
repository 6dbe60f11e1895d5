/*
 * Process-wide hub between the game's native side and one IPlatformAdapter. initSDK stores the
 * adapter, keeps it as a Context when it is one for relaunching, and sets the flag that lets
 * notify methods and showMessageBox call JniCall.invokeCommandToC; until that flag is set those
 * events are only logged or dropped. Adapter-facing methods forward straight to the adapter, and
 * only getPCode, getValue and getInitLoginData handle a missing adapter, returning "-1", null and
 * "". All callers share the instance from getInstance.
 */
package com.sytafen.csdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/*
 * 基础服务：
 * 	退出
 * 	重启
 * 	用户登陆
 * 	用户注销
 * 	得到ＰＣＯＤＥ
 * 浮动框
 * 支付
 * 到渠道自已的首页或用户中心
 * 通知事件
 * 支付通知
 * 自定义设置项
 * 渠道值
 */
public class PlatformSDK {
	
	/**
	 * Created on the first getInstance call and then shared; the public constructor does not store
	 * itself here.
	 */
	private static PlatformSDK _inst = null;
			
	private Context _context;
	/**
	 * Starts as "" and changes only through setServerId.
	 */
	private String _serverId = "";
	private boolean _isDebugMode = false;
	/**
	 * Gates every outbound call to native code (notifyChargeSuc, notifyUserLogined,
	 * showMessageBox, notifySwitchUserBox); while false, those calls only log or do nothing.
	 */
	private boolean _isJniCallOk = false;
	private IPlatformAdapter _adapter;
	
	public PlatformSDK(){
		CLog.Info("PlatformSDK ctor.");
	}
	
	/**
	 * StwarmActivity uses this form, and its static block has loaded the native library before
	 * onCreate runs, so native callbacks are enabled at once.
	 */
	public void initSDK(IPlatformAdapter adapter, boolean debugMode){
		
		JniCall.tmp();
		this._adapter = adapter;
		// _context is set only for Context adapters; restartApp relies on it.
		if(adapter instanceof Context) _context = (Context) adapter;
		_isDebugMode = debugMode;
		_isJniCallOk = true;
	}
	/**
	 * Passing false defers native callbacks until notifyJniCallOk; it also clears a flag that was
	 * set earlier.
	 */
	public void initSDK(IPlatformAdapter adapter, boolean debugMode, boolean isJniCallOk){
		JniCall.tmp();
		this._adapter = adapter;
		if(adapter instanceof Context) _context = (Context) adapter;
		_isDebugMode = debugMode;
		if(_isJniCallOk){
			CLog.Info("_isJniCallOk is already set.");
		}
		_isJniCallOk = isJniCallOk;
	}
	public void notifyJniCallOk(){
		_isJniCallOk = true;
		CLog.Info("_isJniCallOk set.");
	}

	public boolean isDebugMode() {
		return _isDebugMode;
	}

	public void onActivityStart(Activity activity) {
    }
    public void onActivityReStart(Activity activity) {
    }
    public void onActivityResume(Activity activity) {
    }
    public void onActivityPause(Activity activity) {
    }
    public void onActivityStop(Activity activity) {
    }
    public void onActivityDesctroy(Activity activity) {
    }

	public String getServerIdId() {
		return _serverId;
	}

	public void setServerId(String serverId) {
		_serverId = serverId;
	}
	/**
	 * Starts the app's launcher in a new, cleared task, so the game begins again at the splash.
	 */
	public void restartApp() {
		Intent intent = _context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName());
		// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so both
		// are set.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		_context.startActivity(intent);
	}
	/**浮动框是否可见**/
	public boolean canShowFloatButton() {
		return _adapter.canShowFloatButton();	
	}
	/**是否可见*/
	public void showFloatButton(boolean bShow) {
		_adapter.showFloatButton(bShow);	
	}
	/**通知充值成功*/
	public void notifyChargeSuc(String extInfo) {
		if(_isJniCallOk){
			CLog.Info("invoke game.chargeSucReturn");
			JniCall.invokeCommandToC("game.chargeSucReturn", extInfo);
		}
	}

	/**返回登陆信息**/
	public void notifyUserLogined(String loginData) {
		if(_isJniCallOk){
			CLog.Info("notifyUserLogined with jniCall.");
			JniCall.invokeCommandToC("game.loginReturn", loginData);
		}
		else{
			CLog.Info("notifyUserLogined with no jniCall.");
		}
	}
	public String getPCode() {
		return (_adapter == null) ? "-1" : _adapter.GetPCode();
	}

	/**得到值
	 *AreaGroup
	 *InitLoginData : 登陆的默认参数
	 *
	 *DebugMode：true or false
	 * */
	public String getValue(String key) {
		return (_adapter == null) ? null : _adapter.getValue(key);
	}
	
	/**得到初始化登陆数据*/
	public String getInitLoginData() {
		return (_adapter == null) ? "" : _adapter.getInitLoginData();
	}
	/**提交登陆信息*/
	public void notifyRoleInfo(String prms) {
		// From here through startPay each call dereferences _adapter with no fallback, so initSDK
		// must have run first.
		_adapter.notifyRoleInfo(prms);
	}

	/**系统退出*/
    public void sysExit() {
		 _adapter.exit();
	}
    /**登陆*/
    public void login() {
		_adapter.login();
	}
    /**登出*/
    public void logout() {
		_adapter.logout();
	}
    /**到主页*/
    public void showHome() {
		_adapter.showHome();
	}
    /**退出*/
    public void Exit() {
		// Same call as sysExit; JniCall's platform.exit goes through sysExit.
		_adapter.exit();
	}
	/**开始充值*/
    public void startPay(PaymentItem payment) {
       _adapter.startPay(payment);
    }
    /**显示消息框*/
    public void showMessageBox(String msg){
		// Sends the text under command "messagebox", unlike the "game."-prefixed notifications.
		if(_isJniCallOk){
			CLog.Info("showMessageBox with jniCall.");
			JniCall.invokeCommandToC("messagebox", msg);
		}
		else{
			CLog.Info("showMessageBox with no jniCall.");
		}
    }
    /**通知跳转用户*/
    public void notifySwitchUserBox(){
		if(_isJniCallOk){
			CLog.Info("notifySwitchUserBox with jniCall.");
			// Sends an empty parameter string because the event carries no data.
			JniCall.invokeCommandToC("game.notifySwitchUser", "");
		}
		else{
			CLog.Info("notifySwitchUserBox with no jniCall.");
		}
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static PlatformSDK getInstance() {		
		if(_inst == null){
			_inst = new PlatformSDK();
		}
		return _inst;
	}
}
