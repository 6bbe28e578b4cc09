/*
 * Sends SMS instructions and keeps at most one MM bill in the activity's private "mmbill"
 * preferences. doSaveMMPayInfo writes the bill, doGetMMPayInfo reads it back and doDelMMPayInfo
 * clears it. Every preferences call needs PipActivity.DEFAULT_ACTIVITY, which PipActivity.onCreate
 * sets.
 */
package com.belteria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.SmsManager;

import com.obmetra.cmccmm.app.PipActivity;

public class Tool {
	private static final String MM_BILL = "mmbill";

	/** Sends the instruction by SMS: the number before the first ':', the text after it. */
	public static void doSendMsg(String instruction) {
		// The instruction must contain a ':'. Without one, indexOf gives -1 and substring(0, -1)
		// throws.
		int colon = instruction.indexOf(':');
		SmsManager.getDefault().sendTextMessage(instruction.substring(0, colon), null,
				instruction.substring(colon + 1), null, null);
	}

	private static SharedPreferences mmBillStore() {
		return PipActivity.DEFAULT_ACTIVITY.getSharedPreferences(MM_BILL, Context.MODE_PRIVATE);
	}

	/** The stored MM bill, or null when there is none. */
	public static MMBill doGetMMPayInfo() {
		SharedPreferences store = mmBillStore();
		// Whether a bill exists depends only on the orderid key. defineid would fall back to -1
		// only if its key were missing.
		if (!store.contains("orderid")) {
			return null;
		}
		MMBill bill = new MMBill();
		bill.defineid = store.getInt("defineid", -1);
		bill.orderid = store.getString("orderid", "");
		return bill;
	}

	public static void doDelMMPayInfo() {
		// clear() removes both keys, so a later doGetMMPayInfo returns null.
		mmBillStore().edit().clear().commit();
	}

	public static void doSaveMMPayInfo(int defineid, String orderid) {
		// Saving overwrites any earlier bill, so only the latest pending bill is kept.
		mmBillStore().edit().putInt("defineid", defineid).putString("orderid", orderid).commit();
	}
}
