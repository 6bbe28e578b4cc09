/*
 * Receives results from the purchase SDK and reports them as Chinese text on standard output.
 * onBillingFinish treats codes 102 and 104 as a finished purchase, appends the map's fields to the
 * text, and counts it as a success only when OrderId is non-blank. A success saves the order ID
 * and reports it back, keyed by MMBillManage.defineid. Init and query results are only logged.
 */
package com.belteria.common;

import android.app.Activity;

import com.hz.core.PayInfo;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMBillListener implements OnPurchaseListener{
	
	public int chargeDefinedId;
	public String chargeOrderId;

	public MMBillListener(Activity activity) {
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	public void onBillingFinish(int code, HashMap map) {
		// The dialog stays up only while the result text is built; it is dismissed before the save
		// and report steps run.
		MMBillManage.showProgressDialog();
		boolean isSuccess = false;
		String result = "订购结果：订购成功";
		String OrderId = null;
		// Any other code replaces the text with the SDK's reason. Example: code 104 with OrderId
		// "A1" succeeds, while code 102 with no OrderId stays unsuccessful.
		if(code != 102 && code!= 104){
			result = "订购结果" + Purchase.getReason(code);
		}else if(map!=null){
			String LeftDay = (String)map.get("LeftDay");
			// Blank or missing values are skipped, so each field is appended only when it has
			// content.
			if(LeftDay!= null && LeftDay.trim().length()!=0){
				result += "," +"剩余时间  :"+ LeftDay;
			}
			OrderId = (String) map.get("OrderId");
			if(OrderId!= null && OrderId.trim().length()!=0){
				isSuccess = true;
				result += "," +"OrderID:"+ OrderId;
			}
			String paycode = (String) map.get("Paycode");
			if(paycode!= null && paycode.trim().length()!=0){
				result += "," + "Paycode:"+ paycode;
			}
			String tradeID = (String) map.get("TradeID");
			if(tradeID!= null && tradeID.trim().length()!=0){
				result += "," + "tradeID:"+ tradeID;
			}
			String type = (String) map.get("OrderType");
			if(type!= null && type.trim().length()!=0){
				result += "," + "ORDERTYPE:"+ type;
			}
		}
		System.out.println(result);
		MMBillManage.dismissProgressDialog();
		if(isSuccess){
			System.out.println("=1111111111111==orderID=========="+OrderId);
			// defineid is read from MMBillManage, so it must be set before the order is placed for
			// the saved ID to match the item.
			Tool.doSaveMMPayInfo(MMBillManage.defineid, OrderId);
			PayInfo.doCmccMMPayBack(MMBillManage.defineid, OrderId);
		}
	}

	public void onInitFinish(int code) {
		String result = "初始化结果："+Purchase.getReason(code);
		System.out.println("MMBillListener.onInitFinish() result= " + result);
	}

	public void onQueryFinish(int code, HashMap map) {
		System.out.println("=33332222222==orderID======onQueryFinish()====");
		String result = "查询成功,该商品已购买";
		// Only 101 counts as already purchased; the order ID found here is logged but never saved.
		if(code != 101 ){
			result = "查询结果" + Purchase.getReason(code);
		}else{
			 // Code 101 needs a non-null map, because it is read here without a check.
			 String LeftDay = (String)map.get("LeftDay");
			 if(LeftDay!= null && LeftDay.trim().length()!=0){
				 result += "," +"剩余时间:"+ LeftDay;
			 }
			String OrderId = (String) map.get("OrderId");
			if(OrderId!= null && OrderId.trim().length()!=0){
				result += "," +"OrderID:"+ OrderId;
			}
			String paycode = (String) map.get("Paycode");
			if(paycode!= null && paycode.trim().length()!=0){
				result += "," + "Paycode:"+ paycode;
			}
		}
		System.out.println(result);
	}

	public void onUnsubscribeFinish(int code) {
		
	}


}
