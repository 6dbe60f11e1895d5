/*
 * Bridges string commands between Java and native code. invokeCommandFromC maps a "platform.*"
 * command onto the shared PlatformSDK instance and returns a string result. The native
 * invokeCommandToC carries game events the other way, with PlatformSDK as its caller. The other
 * methods report fixed values: a resource path prefix, version code 2 and false for platform
 * setup.
 */
package com.sytafen.csdk;

public class JniCall {
	
	public static void tmp()
	{
	}
	
	public static String getAppBaseResourcePath()
	{
		CLog.Info("JNICall:getAppBaseResourcePath");
		return "assert/";
	}

	public static void initPlatform(int code)
	{
		CLog.Info("initPlatform:" + code);
	}

	public static String getPCode()
	{
		return PlatformSDK.getInstance().getPCode();
	}

    public static int getAppVersionCode()
    {
    	// Fixed at 2 and logged on each call.
    	int code = 0x0002;
    	CLog.Info("getAppVersionCode:" + code);
        return code;
    }
    
    public static boolean needInitPlatform()
    {
    	CLog.Info("needInitPlatform");
        return false;
    }
    
    /**
     * Query commands return their string result; action commands and unrecognised commands return
     * "", so an unknown cmd looks the same as one with no result. cmd must be non-null because
     * every branch calls cmd.equals. Example: "platform.isDebugMode" with debug mode off returns
     * "false".
     */
    public static String invokeCommandFromC(String cmd, String prms)
    {
    	CLog.Info("invokeCommandFromC begin,cmd="+cmd + ",prms=" + prms);
    	String retValue = "";
    	
    	if(cmd.equals("platform.getPCode"))
    	{
    		retValue = PlatformSDK.getInstance().getPCode();
    	}
    	else if(cmd.equals("platform.getValue"))
    	{
    		retValue = PlatformSDK.getInstance().getValue(prms);
    	}
    	else if(cmd.equals("platform.getInitLoginData"))
    	{
    		retValue = PlatformSDK.getInstance().getInitLoginData();
    	}
    	else if(cmd.equals("platform.isDebugMode"))
    	{
    	    if(PlatformSDK.getInstance().isDebugMode()) {
    	        retValue = "true";
    	    }
    	    else {
    	        retValue = "false";
    	    }
    	}
    	else if(cmd.equals("platform.exit"))
    	{
        	CLog.Info("invoke System.exit");
    		PlatformSDK.getInstance().sysExit();
    	}
    	else if(cmd.equals("platform.login"))
    	{
    		PlatformSDK.getInstance().login();
    	}
    	else if(cmd.equals("platform.logout"))
    	{
    		PlatformSDK.getInstance().logout();
    	}
    	else if(cmd.equals("platform.goHome"))
    	{
    		PlatformSDK.getInstance().showHome();
    	}
    	else if(cmd.equals("platform.resetApp"))
    	{
    		// restartApp relaunches through PlatformSDK's stored Context, which exists only when
    		// the adapter is a Context.
    		PlatformSDK.getInstance().restartApp();
    	}
     	else if(cmd.equals("platform.notifyRoleInfo"))
    	{
     		PlatformSDK.getInstance().notifyRoleInfo(prms);
    	}
     	else if(cmd.equals("platform.startPay"))
     	{
     		// prms uses ParametersParser's key=value&key=value form, e.g.
     		// "orderId=A1&name=gem&serverZoneId=3&money=6&points=60&extValue=x"; keys absent from
     		// prms leave the string fields null.
     		ParametersParser prmParser = new ParametersParser(prms);
     		PaymentItem payment = new PaymentItem();
     		payment.ExtraPrms = prmParser.getValue("extValue");
     		payment.OrderId = prmParser.getValue("orderId");
     		payment.Name = prmParser.getValue("name");
     		// serverZoneId, money and points must be present and numeric: a missing key yields
     		// null and parseInt or parseFloat then throws before startPay runs. RoleId, RoleName
     		// and Amount are not set and keep their defaults.
     		payment.ServerZoneId = Integer.parseInt(prmParser.getValue("serverZoneId"));
     		payment.Money = Float.parseFloat(prmParser.getValue("money"));
     		payment.Points = Integer.parseInt(prmParser.getValue("points"));
     		PlatformSDK.getInstance().startPay(payment);
     	}
        else if(cmd.equals("platform.showFloatButtonPay")){
            // Only the exact string "true" shows the button; null, "TRUE" or any other value hides
            // it.
            PlatformSDK.getInstance().showFloatButton(prms == null ? false : (prms.equals("true")));
        }
    	CLog.Info("invokeCommandFromC end,cmd="+cmd + ",return=" + retValue);
    	return retValue;
    }
   
    /**
     * Being native, it resolves only once a library exporting it is loaded; StwarmActivity loads
     * "game" in its static initializer. PlatformSDK calls it only while its jni flag is set.
     */
    public native static void invokeCommandToC(String  cmd, String prms);

}
