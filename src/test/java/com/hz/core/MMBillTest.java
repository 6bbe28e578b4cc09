/*
 * Tests MM billing. It covers paid and unpaid orders from the recharge list, and the resend of a
 * stored bill at start. It also covers how the billing listener prints and stores each result
 * code. Purchase.setPaidForTest decides whether an order is paid and is reset after every test.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.belteria.common.MMBill;
import com.belteria.common.MMBillManage;
import com.belteria.common.Tool;

import gameserver.GameServer;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;

public class MMBillTest extends GameTest {
	@After
	public void unpaid() {
		// Resets the paid flag so later tests start unpaid.
		Purchase.setPaidForTest(false);
	}

	@Test
	public void unpaidMmOrderPrintsTheReasonAndStoresNothing() {
		payWith("MM购买");
		awaitPrinted("mm_paycode = 300008012701 ,mm_orderCount = 1");
		awaitPrinted("订购结果用户取消订购");
		assertNull(Tool.doGetMMPayInfo());
	}

	@Test
	public void paidMmOrderIsSentAndTheServersReplyRemovesTheBill() {
		Purchase.setPaidForTest(true);
		payWith("MM购买");
		// A progress dialog comes first, then the dialog with the server's reply.
		assertTrue(nextDialog() instanceof ProgressDialog);
		String reply = message(nextDialog());
		assertTrue(reply, reply.matches("MM订单MM\\d+已到账"));
		// substring(4, length - 3) cuts off "MM订单" (4 chars) and "已到账" (3 chars). For example,
		// "MM订单MM5已到账" gives "MM5", the order id the callback printed.
		assertTrue(printed().contains("doCmccMMPayBack() defineid= 12701 ,mmOrderid= " + reply.substring(4, reply.length() - 3)));
		assertNull(Tool.doGetMMPayInfo());
	}

	@Test
	public void billStoredBeforeARestartIsResentAtStart() {
		// The first start only creates the activity, so the preferences exist to write into.
		start();
		Tool.doSaveMMPayInfo(12701, "MM42");
		// The restart's game thread resends the stored bill. Its reply dialog and the recharge
		// list can show in either order, so both dialogs are checked.
		AlertDialog first = start();
		AlertDialog second = nextDialog();
		assertTrue("MM订单MM42已到账".equals(message(first)) || "MM订单MM42已到账".equals(message(second)));
		assertNull(Tool.doGetMMPayInfo());
	}

	@Test
	public void billWithABlankOrderIdIsNotResent() {
		start();
		Tool.doSaveMMPayInfo(12701, " ");
		// Clears the log so only the restart's requests are checked.
		GameServer.requests.clear();
		start();
		assertFalse(GameServer.requests.contains(Integer.valueOf(11101)));
		// A blank order id is neither resent nor deleted.
		assertEquals(" ", Tool.doGetMMPayInfo().orderid);
	}

	@Test
	public void listenerStoresTheBillOnlyWithAnOrderIdAndLeavesBlankFieldsOut() throws Exception {
		start();
		// Stopping the server makes the resend fail, so the stored bill stays in place to be
		// inspected.
		GameServer.stop();
		try {
			MMBillManage.defineid = 12701;
			HashMap map = new HashMap();
			map.put("OrderId", " ");
			map.put("LeftDay", "");
			map.put("Paycode", "300008012701");
			// Code 102 with a blank OrderId prints success but stores nothing. The blank LeftDay
			// is also left out of the printed text.
			MMBillManage.mMBillListener.onBillingFinish(102, map);
			assertTrue(printed().contains("订购结果：订购成功,Paycode:300008012701\n"));
			assertNull(Tool.doGetMMPayInfo());

			map.put("OrderId", "MM7");
			map.put("TradeID", "T7");
			// Code 104 with an order id stores the bill and then tries to resend it.
			MMBillManage.mMBillListener.onBillingFinish(104, map);
			assertTrue(printed().contains("订购结果：订购成功,OrderID:MM7,Paycode:300008012701,tradeID:T7\n"));
			// Waits for the failed resend, so the bill is read only after that attempt.
			awaitPrinted("MsgHandler: request 11101 failed");
			MMBill bill = Tool.doGetMMPayInfo();
			assertEquals(12701, bill.defineid);
			assertEquals("MM7", bill.orderid);

			MMBillManage.mMBillListener.onBillingFinish(401, map);
			assertTrue(printed().contains("订购结果用户取消订购\n"));
			MMBillManage.mMBillListener.onQueryFinish(101, map);
			assertTrue(printed().contains("查询成功,该商品已购买,OrderID:MM7,Paycode:300008012701\n"));
			MMBillManage.mMBillListener.onQueryFinish(500, null);
			assertTrue(printed().contains("查询结果未知错误(500)\n"));
		} finally {
			// Restarts the server so later tests find it running.
			GameServer.start();
		}
	}
}
