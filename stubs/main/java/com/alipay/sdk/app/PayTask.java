package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay call (billing is not rebuilt here). Every order is answered
 * unpaid, as cancelled by the user; only a test's own call to setPaidForTest makes it answer paid.
 */
public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: the orders that follow are answered paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean p_paid) {
		paid = p_paid;
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
