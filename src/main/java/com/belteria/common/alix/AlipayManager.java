/*
 * Builds Alipay's mobile order text and appends the signature, URL-encoded, with the RSA sign
 * type. It passes the result to Alipay's PayTask and shows the string that pay returns in a
 * dialog. The signature arrives ready-made as sig; nothing in this file computes it.
 */
package com.belteria.common.alix;

import com.alipay.sdk.app.PayTask;
import com.hz.ui.UIHandler;
import com.obmetra.cmccmm.app.PipActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayManager {
	/** Alipay's mobile order text. */
	public static String getOrderInfo(String partner, String seller, String outTradeNo, String subject,
			String body, String total_fee, String notify_url) {
		// Each value is wrapped in double quotes as given, giving
		// partner="P"&seller="S"&...&notify_url="U". The order of the fields here is the order the
		// text keeps.
		StringBuffer sb = new StringBuffer();
		sb.append("partner=\"").append(partner);
		sb.append("\"&seller=\"").append(seller);
		sb.append("\"&out_trade_no=\"").append(outTradeNo);
		sb.append("\"&subject=\"").append(subject);
		sb.append("\"&body=\"").append(body);
		sb.append("\"&total_fee=\"").append(total_fee);
		sb.append("\"&notify_url=\"").append(notify_url);
		sb.append("\"");
		return sb.toString();
	}

	/** Signs the order, hands it to Alipay, and shows Alipay's result. */
	public static void doPay(String orderInfo, String sig) {
		String signedInfo;
		try {
			// The signature is URL-encoded, so characters such as '=' become %3D inside the quoted
			// sign value.
			signedInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sig, "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available on Java, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		// pay returns Alipay's result string directly to this thread. alertMessage then posts that
		// string to the UI thread for display.
		String result = new PayTask(PipActivity.DEFAULT_ACTIVITY).pay(signedInfo, true);
		UIHandler.alertMessage(result);
	}
}
