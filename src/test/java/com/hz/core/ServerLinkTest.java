/*
 * Tests how PayInfo reads the server's channel lists. It checks the older list's nine entries and
 * their fields, and the recharge list's entries with their separate copies of the shared pairs. It
 * also checks that both loaders give null when the server can't be reached.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;

import org.junit.Test;

public class ServerLinkTest extends GameTest {
	static PayInfo entry(PayInfo list, int index) {
		return (PayInfo) list.getBillList().elementAt(index);
	}

	@Test
	public void oldChannelListReadsAliInfoOnlyForAlipay() {
		start();
		PayInfo list = PayInfo.getOnlyInstance();
		assertEquals(9, list.getBillList().size());
		// aliInfo is read only for the Alipay entry at index 1.
		assertNull(entry(list, 0).aliInfo);
		assertEquals("支付宝充值：确认后前往支付宝页面付款", entry(list, 1).aliInfo);
		assertEquals(PayInfo.CHARGE_TYPE_BANK, entry(list, 2).opeType);
		assertEquals("银行卡", entry(list, 2).title);
		assertEquals(PayInfo.CHARGE_TYPE_CMCCMM, entry(list, 8).opeType);
		assertTrue(list.getPayListInfo().startsWith("充值卡：<font color=\"#ffff00\">移动/联通/电信充值卡</font>\n支付宝："));
	}

	@Test
	public void rechargeListSkipsEmptyPairsAndGivesEachEntryItsOwnSharedPairs() {
		start();
		// A null parent with a false second argument loads nothing and gives null.
		assertNull(PayInfo.getNewOnlyInstance(null, false, false));
		PayInfo list = PayInfo.getNewOnlyInstance(null, true, false);
		PayInfo card = entry(list, 0);
		PayInfo alipay = entry(list, 1);
		assertEquals("请输入充值卡的卡号和密码", card.remark);
		assertNull(alipay.remark);
		assertEquals(0, alipay.money);
		assertEquals(7, alipay.processId);
		// Each entry gets its own needht map, so clearing alipay's map leaves card's serverId
		// untouched.
		assertNotSame(card.needht, alipay.needht);
		alipay.needht.clear();
		assertEquals("1", card.needht.get("serverId"));

		// The follow-up's pair count must match its pairs: the server drops a request it can't read.
		assertSame(card, PayInfo.getNewOnlyInstance(card, false, false));
		// Loading card's follow-up fills card itself, which is returned, with two amount entries.
		assertEquals(2, card.getBillList().size());
		PayInfo ten = entry(card, 0);
		assertEquals(101, ten.id);
		assertEquals(10, ten.money);
		// Amount entries carry processId -1 and take serverId from the shared pairs.
		assertEquals(-1, ten.processId);
		assertEquals("1", ten.needht.get("serverId"));
		// Alipay's follow-up loads an empty list rather than null.
		assertEquals(0, PayInfo.getNewOnlyInstance(alipay, false, false).getBillList().size());
	}

	@Test
	public void unreachableServerGivesNull() throws Exception {
		start();
		// With the server stopped, both loaders return null.
		GameServer.stop();
		try {
			assertNull(PayInfo.getOnlyInstance());
			assertNull(PayInfo.getNewOnlyInstance(null, true, false));
		} finally {
			GameServer.start();
		}
	}
}
