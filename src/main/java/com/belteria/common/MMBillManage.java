/*
 * Keeps the SDK billing state in static fields shared by the whole app. doInit must run first with
 * a non-null activity: it stores the activity, creates the dialog and the listener, sets the app
 * credentials, and starts SDK initialisation. doPay then posts the order to PipActivity's handler,
 * using the objects doInit stored. The dialog helpers are the ones MMBillListener calls while it
 * handles a purchase result.
 */
package com.belteria.common;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obmetra.cmccmm.app.PipActivity;

import mm.purchasesdk.Purchase;

public class MMBillManage {
	
	public static final String APPID = "YOUR_MM_APPID";
	public static final String channelID = "0000000000";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	private static final String LEASE_PAYCODE = "000000000000";
	private static final int PRODUCT_NUM = 1;
	
	public static ProgressDialog mProgressDialog;
	public static MMBillListener mMBillListener;
	public static Purchase purchase;
	private static Activity context;
	public static String orderid;
	public static int defineid;
	
	public static void doInit(Activity activity){
		// With a null activity the method returns at once, and every static field keeps its
		// earlier value.
		if(activity==null) return;
		context = activity;
		
		// 显示进度对话框
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		
		// 创建业务代理对象
		mMBillListener = new MMBillListener(activity);
		
		// 创建计费对象
		purchase = Purchase.getInstance();
		/**
		 * 第一步： 设置appid和appkey
		 */
		try {
			//设置appid,appkey
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			// A failure here is only logged, and init is still attempted.
			e1.printStackTrace();
		}
		
		try {
			// 第二步：初始化计费代码
			purchase.init(activity, mMBillListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void doPay(final String paycode,final int orderCount,final String data){
		System.out.println("MMBillManage.() mm_paycode = "+paycode+" ,mm_orderCount = "+orderCount+" ,mm_data = "+data);
		if(purchase==null) System.out.println("purchase == null");
		
		// With no default activity the order is never posted, and no error is reported to the
		// caller.
		if(PipActivity.DEFAULT_ACTIVITY!=null){
			PipActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {
				
				@Override
				public void run() {
					purchase.order(context, paycode, orderCount, data, true,
							mMBillListener);
					System.out.println("MMBillManage.context--koko-->"+context);
				}
			});
		}
		
	}
	
	public static void showProgressDialog(){
		// The dialog is created lazily from PipActivity when doInit has not built one.
		if(mProgressDialog==null){
			mProgressDialog = new ProgressDialog(PipActivity.DEFAULT_ACTIVITY);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		
		if(!mProgressDialog.isShowing()){
			mProgressDialog.show();
		}
	}
	
	public static void dismissProgressDialog(){
		// Does nothing when no dialog exists or it is not showing.
		if(mProgressDialog!=null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}
}
