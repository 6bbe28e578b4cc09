/*
 * Talks to the game server. Each exchange opens a socket to the host and port read once from
 * server.properties. It writes one framed Message, reads one framed reply, then closes the socket.
 * waitForRequest runs this on the calling thread and keeps the reply for getReceiveMsg.
 * sendRequest runs it on a new thread and hands an 11101 reply to PayInfo. The create* methods
 * build request bodies.
 */
package com.hz.main;

import com.hz.core.PayInfo;
import com.hz.net.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Properties;

/**
 * The link to the game server, whose address comes from server.properties. Each request is one
 * connection that carries the request frame and its reply frame.
 */
public class MsgHandler {
	private static String host;
	private static int port;
	/**
	 * Holds the last successful reply and is shared by all callers. A failed request leaves it
	 * unchanged, so read it right after waitForRequest returns true.
	 */
	private static Message receiveMsg;

	static {
		Properties settings = new Properties();
		try {
			InputStream is = MsgHandler.class.getResourceAsStream("/server.properties");
			settings.load(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		host = settings.getProperty("host", "127.0.0.1");
		port = Integer.parseInt(settings.getProperty("port", "0"));
	}

	private static Message exchange(Message msg) {
		Socket socket = null;
		try {
			socket = new Socket(host, port);
			msg.writeTo(new DataOutputStream(socket.getOutputStream()));
			// readFrom blocks until the server has written a whole frame or closed the connection.
			return Message.readFrom(new DataInputStream(socket.getInputStream()));
		} catch (IOException e) {
			// A failure is printed and reported as null. The tests wait for this exact text.
			System.out.println("MsgHandler: request " + msg.getId() + " failed: " + e);
			return null;
		} finally {
			// socket is still null when the Socket constructor itself failed.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static boolean waitForRequest(Message msg) {
		Message reply = exchange(msg);
		if (reply == null) {
			return false;
		}
		receiveMsg = reply;
		return true;
	}

	public static Message getReceiveMsg() {
		return receiveMsg;
	}

	/** Sends the request on a thread of its own and hands the reply on by its id. */
	public static void sendRequest(final Message msg) {
		new Thread(new Runnable() {
			public void run() {
				Message reply = exchange(msg);
				// Only an 11101 reply is acted on. Other replies and failed exchanges are dropped
				// silently.
				if (reply != null && reply.getId() == 11101) {
					PayInfo.doCmccMMPayBackGetData(reply);
				}
			}
		}).start();
	}

	public static Message createPayInfoList() {
		return new Message(17003);
	}

	/**
	 * The body holds the int id, then the card number, then the password as UTF strings. Whoever
	 * reads it must use this same order.
	 */
	public static Message createPayInfoBill(int id, String cardNumber, String cardPassword) {
		Message msg = new Message(17004);
		msg.putInt(id);
		msg.putString(cardNumber);
		msg.putString(cardPassword);
		return msg;
	}

	public static Message createPayInfoZhiFuBao(int id) {
		Message msg = new Message(17005);
		msg.putInt(id);
		return msg;
	}
}
