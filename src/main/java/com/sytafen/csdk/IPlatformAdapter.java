/*
 * Operations a platform back end supplies to PlatformSDK, which forwards its getters, login,
 * logout, home, role info, payment, float button and exit calls here; StwarmActivity implements
 * it.
 */
package com.sytafen.csdk;

public interface IPlatformAdapter {
	
	public String GetPCode();
	public String getValue(String key);
	public String getInitLoginData();
	public void notifyRoleInfo(String prms);
	
	public boolean canShowFloatButton();
	public void showFloatButton(boolean bShow);
	public void startPay(PaymentItem payment);
	
	public void exit();
	public void login();
	public void logout();

	public void showHome();
}
