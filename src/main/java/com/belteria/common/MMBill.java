/*
 * Holds one pending MM bill, as Tool saves and loads it: its define id and its order id.
 */
package com.belteria.common;

/** An MM bill that is paid and waits for the game server's answer. */
public class MMBill {
	public int defineid;
	public String orderid;
}
