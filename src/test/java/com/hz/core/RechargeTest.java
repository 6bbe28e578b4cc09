/*
 * Tests each recharge channel against GameServer: card, Alipay, SMS, MO9, bank gateway, MM and the
 * older channel list. Each test picks from the lists the server sends, answers the dialogs the app
 * shows, and checks the result. The result is dialog text, an opened address, a sent SMS, or which
 * request ids reached the server. When ORDER is absent from the log, no order was placed.
 */
package com.hz.core;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.SmsManager;

import com.alipay.sdk.app.PayTask;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

public class RechargeTest extends GameTest {
	static final Integer ORDER = Integer.valueOf(17002);

	@After
	public void unpaid() {
		// Resets Alipay's paid flag after each test.
		PayTask.setPaidForTest(false);
	}

	@Test
	public void cardPayOrdersWithTheFormAndShowsTheCardMessage() {
		payWith("充值卡");
		AlertDialog form = nextDialog();
		assertEquals("充值卡10元", shadowOf(form).getTitle());
		fill(form, "1234567890", "secret");
		press(form, BUTTON_POSITIVE);
		assertTrue(message(nextDialog()).startsWith("卡号1234567890充值10元已提交，订单号"));
	}

	@Test
	public void cardPayShowsTheServerErrorAndACancelledFormOrdersNothing() throws Exception {
		start();
		PayInfo ten = amount("充值卡");
		// Runs on a game thread, because doPayBill waits for the card form.
		GameCall pay = payBill(ten);
		// Cancelling the form makes doPayBill return false and sends no order request.
		press(nextDialog(), BUTTON_NEGATIVE);
		assertFalse(pay.result());
		assertFalse(GameServer.requests.contains(ORDER));

		pay = payBill(ten);
		AlertDialog form = nextDialog();
		// An empty card number makes doPayBill fail and shows the error text.
		fill(form, "", "secret");
		press(form, BUTTON_POSITIVE);
		assertFalse(pay.result());
		assertEquals("卡号和密码不能为空", message(nextDialog()));
	}

	@Test
	public void typeWithoutARequestBuilderOrdersNothing() {
		start();
		PayInfo bank = amount("银行卡");
		// Called on the test thread. A type with no request builder returns false at once, without
		// showing a dialog.
		assertFalse(bank.doPayBill());
		assertFalse(GameServer.requests.contains(ORDER));
	}

	@Test
	public void alipayPayHandsTheSignedOrderToAlipayAndShowsItsResult() {
		PayTask.setPaidForTest(true);
		payWith("支付宝");
		String result = message(nextDialog());
		// Alipay's result echoes the signed order, with its fields in getOrderInfo's order.
		assertTrue(result.startsWith("resultStatus={9000};memo={支付成功};result={partner=\"2088000000000001\"&seller=\"pay@localhost\"&out_trade_no=\""));
		// The sign value ends in %3D, the URL-encoded '='. The sign type follows it.
		assertTrue(result.matches(".*\"&subject=\"元宝100\"&body=\"充值10元\"&total_fee=\"10.00\"&notify_url=\"http://localhost/alipay/notify\""
				+ "&sign=\"[A-Za-z0-9%]+%3D\"&sign_type=\"RSA\"&success=\"true\"}"));
	}

	@Test
	public void officialSmsSendsTheInstructionOnlyWhenConfirmed() throws Exception {
		payWith("短信充值");
		AlertDialog ask = nextDialog();
		assertEquals("短信充值确认", shadowOf(ask).getTitle());
		assertEquals("将发送短信充值10元，费用由话费扣除", message(ask));
		// Confirming sends the SMS from the game thread, so the loop idles until the message
		// appears.
		press(ask, BUTTON_POSITIVE);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		long end = System.currentTimeMillis() + 10000;
		while (sms.getLastSentTextMessageParams() == null && System.currentTimeMillis() < end) {
			idle();
		}
		assertEquals("10658899", sms.getLastSentTextMessageParams().getDestinationAddress());
		// The instruction's text after its first ':' becomes the message body.
		assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("PAY3901:"));

		// Clears the last message, so the cancelled run below can show that nothing was sent.
		sms.clearLastSentTextMessageParams();
		PayInfo ten = amount("短信充值");
		GameCall pay = payBill(ten);
		press(nextDialog(), BUTTON_NEGATIVE);
		assertFalse(pay.result());
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void mo9PayOpensTheOrdersAddress() {
		payWith("MO9");
		// The invoice number changes with each order, so only its digits are matched.
		assertTrue(nextAddress().matches("http://localhost/mo9/pay\\?invoice=\\d+&amount=10"));
	}

	@Test
	public void newBankGatewayOpensTheEntrysRemarkWithoutAnOrder() {
		payWith("银联");
		// The address is the entry's remark, opened without any order request.
		assertEquals("http://localhost/bank/pay?defineId=10901", nextAddress());
		assertFalse(GameServer.requests.contains(ORDER));
	}

	@Test
	public void otherTypesAlertReturnOrOpenTheNextList() {
		pick(start(), "银行卡");
		assertEquals("功能尚在开发中！", message(nextDialog()));
		// Entry 3 of the recharge list is expected to be the MM channel.
		PayInfo mm = (PayInfo) PayInfo.getNewOnlyInstance(null, true, false).billList.elementAt(3);
		assertEquals(PayInfo.CHARGE_TYPE_CMCC_MM, mm.opeType);
		GameServer.requests.clear();
		// MM's menu action returns true without sending any server request.
		assertTrue(mm.doMenuAction());
		assertTrue(GameServer.requests.isEmpty());

		payWith("官网充值");
		AlertDialog form = nextDialog();
		assertEquals("官网充值10元", shadowOf(form).getTitle());
		// Cancels the form so the game thread can end.
		press(form, BUTTON_NEGATIVE);
	}

	@Test
	public void oldCardPaySendsTheFormAndShowsTheResult() throws Exception {
		start();
		// getOnlyInstance returns the older list, where entry 0 is the card channel.
		final PayInfo card = (PayInfo) PayInfo.getOnlyInstance().billList.elementAt(0);
		GameCall pay = new GameCall() {
			boolean call() {
				return card.doBillAction();
			}
		};
		pay.start();
		AlertDialog form = nextDialog();
		fill(form, "555", "666");
		press(form, BUTTON_POSITIVE);
		assertTrue(pay.result());
		assertEquals("卡号555充值10元已提交", message(nextDialog()));
	}

	@Test
	public void oldAlipayPayShowsItsInfoAndOpensTheAddress() throws Exception {
		start();
		final PayInfo alipay = (PayInfo) PayInfo.getOnlyInstance().billList.elementAt(1);
		GameCall pay = new GameCall() {
			boolean call() {
				return alipay.doZhiFuBaoAction();
			}
		};
		pay.start();
		assertTrue(pay.result());
		// The entry's aliInfo is shown, and then its address is opened.
		assertEquals(alipay.aliInfo, message(nextDialog()));
		assertEquals("http://localhost/alipay/wap?defineId=201", nextAddress());
	}

	static GameCall mo9Show() {
		GameCall show = new GameCall() {
			boolean call() {
				PayInfo.doMo9Show();
				return true;
			}
		};
		show.start();
		return show;
	}

	@Test
	public void mo9QuickPayOpensTheAddressOnlyWhenConfirmed() throws Exception {
		start();
		GameCall show = mo9Show();
		AlertDialog ask = nextDialog();
		assertEquals("MO9快捷支付", shadowOf(ask).getTitle());
		press(ask, BUTTON_NEGATIVE);
		show.result();
		// Cancelling the confirmation sends no 17006 request.
		assertFalse(GameServer.requests.contains(Integer.valueOf(17006)));

		show = mo9Show();
		press(nextDialog(), BUTTON_POSITIVE);
		assertTrue(nextAddress().startsWith("http://localhost/mo9/pay?invoice="));
	}
}
