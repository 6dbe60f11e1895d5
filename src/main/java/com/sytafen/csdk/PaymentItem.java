package com.sytafen.csdk;

/**
 * JniCall's startPay sets neither RoleId, RoleName nor Amount, so they keep their defaults.
 */
public class PaymentItem {

	public int RoleId;
	/**角色名称*/
	public String RoleName;
	
	/**订单号*/
	public String OrderId;
	/**游戏服务器ID*/
	public int ServerZoneId;
	/**商品名称*/
	public String Name;
	/**商品金额，比如6块钱*/
	public float Money;
	/**比如10宝石*/
	public int Amount;
	/**支付扩展信息(切记不能够为空)*/
	public String ExtraPrms;
	
	/**
	 * 积分兑换比率(???)
	 */
	public int Points;

}
