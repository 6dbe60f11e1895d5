/*
 * Wraps the game SDK behind one shared instance that drives an Android activity through network
 * check, SDK setup, login, floating button, payment, role reporting and exit. init sets _activity
 * and, when the network is up, runs ucSdkInit, which registers a logout listener and then calls
 * initSDK. Its success callback starts ucSdkLogin, whose success stores the sid in _loginData,
 * forwards it to PlatformSDK and creates then shows the floating button. Status codes from several
 * callbacks loop back into ucSdkInit or ucSdkLogin. Most methods dereference _activity, so init or
 * SetCurActivity must run before them.
 */
package com.sytafen.stwarm.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.sytafen.csdk.CLog;
import com.sytafen.csdk.ParametersParser;
import com.sytafen.csdk.PaymentItem;
import com.sytafen.csdk.PlatformSDK;
import com.sytafen.stwarm.util.APNUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UCPlatform {
	/**
	 * Created eagerly; every caller shares the same _activity and _loginData through this
	 * instance.
	 */
	private static UCPlatform _inst = new UCPlatform();
	public static UCPlatform getInstance()
	{
		return _inst;
	}
	
	/**
	 * Null until init or SetCurActivity runs; runnables posted earlier read this field when they
	 * run, so they see whichever activity was set last.
	 */
	private Activity _activity;
	/**
	 * Only swaps the activity; the SDK is not initialized again.
	 */
	public void SetCurActivity(Activity act){
		_activity=act;
	}
	
	/**
	 * Assigned only in onLoginWithSid and not reset by anything in this class, so after a logout
	 * it still holds the previous sid.
	 */
	private String _loginData="";
	
	public void init(Activity act){
		_activity=act;
		// ucSdkInit is reached only when the network check passes; the dialog's settings button
		// just opens system settings and does not retry init itself.
		if (!APNUtil.isNetworkAvailable(_activity)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(_activity);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        // Request code 0; the result goes to the activity's
                                        // onActivityResult, not to this class.
                                        _activity.startActivityForResult(intent, 0);
                                }
                        });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                	// Ends the whole process at once, skipping normal activity
                                	// teardown.
                                	System.exit(0);
                                }
                        });
            ab.show();
            return;
    	}
		ucSdkInit();
	}
	
	/**
	 * Runs again whenever a callback reports -10, so the logout listener is registered anew on
	 * each pass. It is registered before initSDK, and its null-listener exception is swallowed so
	 * init still proceeds.
	 */
	private void ucSdkInit(){
		try {
			CLog.Info("ucGameSDK setLogoutNotifyListener...");
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
			    @Override
			    public void callback(int statuscode, String msg) {
			        String s="游戏接收到用户退出通知。"+msg+statuscode;
			        Log.e("UCGameSDK", s);
			        // The codes are distinct, so at most one branch runs per notification. For
			        // example, 0 first destroys the floating button and then opens login again.
			        if (statuscode == -10) {
			        	//再次初始化sdk
						ucSdkInit();
					}
			        if (statuscode == -11) {
			        	ucSdkLogin();
					}
			        if (statuscode == 0) {
			        	ucSdkDestoryFloatButton();
			        	//账号退出后再次调用login
			        	ucSdkLogin();
			        } 
			        // The result of this logout is reported back through this same listener.
			        if (statuscode == -2 ) {
			        	ucSdkLogout();
			        } 
			    }
			});
		} catch (UCCallbackListenerNullException e1) {
		}
        try {
        	GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(UCConfigs.cpId);
            gpi.setGameId(UCConfigs.gameId);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            // Orientation and login style are set before initSDK so they are in place for the
            // SDK's screens.
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
            CLog.Info("ucGameSDK init...");
            // Asynchronous: the log line after this call only means the request was issued. Login
            // starts from the callback and only on code 0; every other code is just logged.
            UCGameSDK.defaultSDK().initSDK(_activity, UCLogLevel.DEBUG, UCConfigs.debugMode, gpi, new UCCallbackListener<String>() {
                @Override
                public void callback(int code, String msg) {
                    Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg +  ",code:" + code+",debug:"+UCConfigs.debugMode+"\n");
                    switch (code) {
                    case 0:    
                    	ucSdkLogin();
                        break;
                    }
                }    
            });
            CLog.Info("ucGameSDK inited finished.");
        } catch (UCCallbackListenerNullException e1) {
        	CLog.Info("init platform exception1:" + e1.getMessage() );
        } catch (Exception e1){
        	CLog.Info("init platform exception2:" + e1.getMessage() );
        }
	}
	
	/**
	 * Returns the empty string before the first successful login, otherwise the latest sid.
	 */
	public String getInitLoginData(){
		return _loginData;
	}
	
	/**
	 * Posted to the UI thread, so the button is not yet gone when this method returns.
	 */
	public void ucSdkDestoryFloatButton(){
		_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCGameSDK.defaultSDK().destoryFloatButton(_activity);
            }
        });
	}
	
	/**
	 * Only called from the successful login callback, just before ucSdkShowFloatButton. Both are
	 * posted to the same UI thread, so creation runs before showing.
	 */
	private void ucSdkCreateFloatButton(){
		_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().createFloatButton(_activity,new UCCallbackListener<String>() {

                        @Override
                        public void callback(int statuscode, String data) {
                            // The button callback only logs; no status is acted on.
                            Log.d("SelectServerActivity`floatButton Callback", 
                                    "statusCode == " + statuscode + "  data == "
                                                    + data);
                        }
                    });
                } catch (UCCallbackListenerNullException e) {
                    CLog.Info("ucSdkCreateFloatButton exception:" + e.getMessage() );
                } catch (UCFloatButtonCreateException e) {
                    CLog.Info("ucSdkCreateFloatButton exception:" + e.getMessage() );
                }
            }
        });	
		
	}
	public void ucSdkShowFloatButton(){
		_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shows the button; ucSdkHideFloatButton makes the same call with false.
                    UCGameSDK.defaultSDK().showFloatButton(_activity, 100, 80, true);
                } catch (UCCallbackListenerNullException e) {
                    CLog.Info("ucSdkShowFloatButton exception:" + e.getMessage() );
                }
            }
        });	

		
	}
	/**
	 * The SDK login runs inside a UI-thread runnable. In the callback, code 0 reads the sid and
	 * hands it on, and -10 re-initializes, which logs in again if init returns 0. Other codes are
	 * ignored.
	 */
	public void ucSdkLogin(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                	CLog.Info("ucGameSDK login begin...");
                    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

                        @Override
                        public void callback(int code, String msg) {

                            Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:"+"code="+code+",msg="+msg);

                            // 登录成功
                            if (code == 0) {
                                // 获取sid
                                String sid = UCGameSDK.defaultSDK().getSid();
                                // Runs before the float button calls, so _loginData is already set
                                // when the button appears.
                                onLoginWithSid(sid);
                                // 显示悬浮按钮
                                ucSdkCreateFloatButton();
                                ucSdkShowFloatButton();
                            }

                            if (code == -10) {
                                //重新调用初始化
                            	ucSdkInit();
                            }
                        }
                    };
                    
                    // 用于接收登录回调
                    UCGameSDK.defaultSDK().login(_activity, loginCallbackListener);
                } catch (UCCallbackListenerNullException e) {
                	CLog.Info("ucSdkLogin exception:" + e.getMessage() );
                }
            }
        });
	}
	
	/**
	 * Unlike the float-button methods it runs on the caller's thread; a null-listener exception is
	 * dropped silently.
	 */
	public void ucSdkLogout(){
		try {
	        UCGameSDK.defaultSDK().logout();
	    } catch (UCCallbackListenerNullException e) {
	    }
	}
	
	/**
	 * Posted on mainActivity's UI thread, while exitSDK receives _activity. Only code -702
	 * destroys the button, finishes mainActivity and ends the process. Any other code, -703
	 * included, leaves the game running.
	 */
	public void ucSdkExit(final Activity mainActivity){
		mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	UCGameSDK.defaultSDK().exitSDK(_activity, new UCCallbackListener<String>() {

                    @Override
                    public void callback(int code,String msg) {

                        if (-703 != code) {
                            if (-702 == code) {
                                Log.e("UCGameSDK", "退出SDK");
                                ucSdkDestoryFloatButton();
                                mainActivity.finish();
                                System.exit(0);
                            }
                        }
                    }
                });
            }
        });	
	}
	
	/**
	 * Example: sid "abc" makes getInitLoginData return "abc" and passes "abc" to
	 * PlatformSDK.notifyUserLogined.
	 */
	private void onLoginWithSid(String sid) {
        CLog.Info("uc login return sid:" + sid );
        _loginData=sid;
        PlatformSDK.getInstance().notifyUserLogined(sid);
	}
	
	/**
	 * Called on the caller's thread with the application context; -11 reopens login, -10
	 * re-initializes, other codes do nothing. Any exception from the call is logged, not rethrown.
	 */
	public void ucSdkEnterUserCenter(){
		try {
	        UCGameSDK.defaultSDK().enterUserCenter(_activity.getApplicationContext(),new UCCallbackListener<String>() {

	                @Override
	                public void callback(int statuscode, String data) {

	                    switch (statuscode) {
	                    case -11:
	                        ucSdkLogin();
	                        break;
	                    case -10:
	                    	ucSdkInit();
	                        break;
	                    }
	                }
	            });
	    } catch (Exception e) {
	    	CLog.Info("ucSdkEnterUserCenter exception:" + e.getMessage() );
	    }
	}
	
	/**
	 * Every field is a constant, with amount 0. The listener only prints order id, amount, pay way
	 * and pay way name on success.
	 */
	public void ucSdkPay(){
        PaymentInfo pInfo = new PaymentInfo();

        pInfo.setCustomInfo("callback");
        pInfo.setServerId(0);
        pInfo.setRoleId("102");
        pInfo.setRoleName("游戏角色名");
        pInfo.setGrade("12");
        pInfo.setNotifyUrl("http://192.168.1.1/notifypage.do");
        pInfo.setAmount(0);
        
        UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
            @Override
            public void callback(int statuscode, OrderInfo orderInfo) {
                if (statuscode == 0 && null != orderInfo) {//支付成功
                    final String orderId = orderInfo.getOrderId();
                    final float orderAmount = orderInfo.getOrderAmount();
                    final int payWay = orderInfo.getPayWay();
                    final String payWayName = orderInfo.getPayWayName();
                    
                    System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
                }

            }
        };

        try {
            UCGameSDK.defaultSDK().pay(_activity.getApplicationContext(), pInfo, payResultListener);
        } catch (UCCallbackListenerNullException e) {
        }
	}
	
	/**
	 * Maps a PaymentItem: ExtraPrms becomes custom info, OrderId the game-side transaction number,
	 * Money the amount. Server id is fixed at 0 and grade is empty. RoleId is turned into text by
	 * concatenation, e.g. 102 becomes "102".
	 */
	public void startPay(PaymentItem payment){
		CLog.Info("start pay...");
        PaymentInfo pInfo = new PaymentInfo();
        pInfo.setCustomInfo(payment.ExtraPrms);
        pInfo.setServerId(0);
        pInfo.setRoleId(""+payment.RoleId);
        pInfo.setRoleName(payment.RoleName);
        pInfo.setGrade("");
        pInfo.setNotifyUrl(UCConfigs.ChargeNotifyUrl);
        pInfo.setTransactionNumCP(payment.OrderId);
        pInfo.setAmount(payment.Money);
        
        // Unlike ucSdkPay, this listener also resumes the activity after the order details are
        // handled.
        UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
            @Override
            public void callback(int statuscode, OrderInfo orderInfo) {
                if (statuscode == 0 && null != orderInfo) {//支付成功
                    final String orderId = orderInfo.getOrderId();
                    final float orderAmount = orderInfo.getOrderAmount();
                    final int payWay = orderInfo.getPayWay();
                    final String payWayName = orderInfo.getPayWayName();
                    
                    System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
                }
                ((StwarmActivity)_activity).doResume();
            }
        };

        try {
            // A null-listener exception is swallowed, so the caller gets no sign that pay was not
            // started.
            UCGameSDK.defaultSDK().pay(_activity.getApplicationContext(), pInfo, payResultListener);
        } catch (UCCallbackListenerNullException e) {
        }
	}
	
	public void ucSdkHideFloatButton(){
		_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().showFloatButton(_activity, 100, 80, false);
                } catch (UCCallbackListenerNullException e) {
                    CLog.Info("ucSdkHideFloatButton exception:" + e.getMessage() );
                }
            }
        });
	}
	/**
	 * prms goes through ParametersParser using the keys roleId, roleName, roleLevel, serverId and
	 * serverName. A non-numeric roleLevel makes parseInt throw NumberFormatException out of this
	 * method before anything reaches the SDK. Only JSONException is caught here.
	 */
	public void notifyRoleInfo(String prms){
		CLog.Info("notifyRoleInfo");
		ParametersParser prmParser = new ParametersParser(prms);
		
		final String roleId= prmParser.getValue("roleId");
		final String roleName= prmParser.getValue("roleName");
		final int roleLevel = Integer.parseInt(prmParser.getValue("roleLevel"));
		final String zoneId = prmParser.getValue("serverId");
		final String zoneName = prmParser.getValue("serverName");
		// The zone is reported first and the extended role data second.
		UCGameSDK.defaultSDK().notifyZone(zoneId, ""+roleId, roleName);
		JSONObject jsonExData = null;
        try {
            jsonExData = new JSONObject();//设置游戏扩展字段信息
            jsonExData.put("roleId", ""+roleId);
            jsonExData.put("roleName", ""+roleName);
            // The level goes back to text after parsing, e.g. "12" to 12 to "12", so every JSON
            // value is a string.
            jsonExData.put("roleLevel", ""+roleLevel);
            jsonExData.put("zoneId", zoneId);
            jsonExData.put("zoneName", zoneName);
            //提交数据到 SDK
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
            CLog.Info("notifyRoleInfo finished:roleName="+roleName);
        } catch (JSONException ex) {
        	CLog.Info("notifyRoleInfo exception:" + ex.getMessage() );
        }
	}
	
	
}
