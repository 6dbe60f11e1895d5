package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: the order of a paid payment. The SDK stand-in makes one only
 * when a test has set a paid answer.
 */
public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, PaymentInfo payment) {
		this.orderId = orderId;
		this.orderAmount = payment.amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	/** The stand-in has one way of paying: 0, "test". */
	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "test";
	}

	@Override
	public String toString() {
		return "orderId=" + orderId + ", orderAmount=" + orderAmount;
	}
}
