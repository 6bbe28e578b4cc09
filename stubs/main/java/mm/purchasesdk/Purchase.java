package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM billing SDK (billing is not rebuilt here). Every order is
 * answered unpaid; only a test's own call to setPaidForTest makes it answer paid.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 110;
	public static final int ORDER_OK = 102;
	public static final int BILL_CANCEL_FAIL = 401;

	private static Purchase instance;
	private static boolean paid;
	private static int orderNo;
	private String appId;

	private Purchase() {
	}

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: the orders that follow are answered paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean p_paid) {
		paid = p_paid;
	}

	public void setAppInfo(String appid, String appkey) {
		appId = appid;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? INIT_FAILED : INIT_OK);
	}

	public void order(Context context, String paycode, int count, String data, boolean showProgress,
			OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(BILL_CANCEL_FAIL, null);
			return;
		}
		HashMap map = new HashMap();
		map.put("OrderId", "MM" + System.currentTimeMillis() + "" + (++orderNo));
		map.put("Paycode", paycode);
		map.put("TradeID", "T" + orderNo + data);
		map.put("OrderType", "0");
		listener.onBillingFinish(ORDER_OK, map);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_FAILED:
			return "初始化失败，应用信息未设置";
		case ORDER_OK:
			return "订购成功";
		case BILL_CANCEL_FAIL:
			return "用户取消订购";
		}
		return "未知错误(" + code + ")";
	}
}
