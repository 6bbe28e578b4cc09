package gameserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Stand-in for the game's server, not the real one: it listens on loopback at the address in
 * server.properties and answers the client's recharge requests from a small table of channels.
 * Each connection carries one request frame and one reply frame (int id, int body length, body).
 * Run it alone with main(), or from tests with start() and stop().
 */
public class GameServer implements Runnable {
	/** The recharge channels: channel type, title, info, remark. */
	static final String[][] CHANNELS = {
		{"1", "充值卡", "移动/联通/电信充值卡", "请输入充值卡的卡号和密码"},
		{"2", "支付宝", "支付宝快捷支付", ""},
		{"3", "银行卡", "银行卡网关支付", ""},
		{"26", "移动MM", "移动MM计费", ""},
		{"39", "短信充值", "移动手机话费支付", ""},
		{"51", "MO9", "先玩后付", ""},
		{"59", "官网充值", "官网充值卡", ""},
		{"109", "银联", "银联网关支付", ""},
		{"127", "MM购买", "移动MM购买", ""},
	};
	/** The amounts of each channel; amount k of channel type t has the defineId t * 100 + k + 1. */
	static final int[] AMOUNTS = {10, 30};
	static final int PROCESS_ID = 7;
	static final String[] SHARED = {"serverId", "1"};
	static final String WEB = "http://localhost/";
	static final String SMS_NUMBER = "10658899";

	/** The ids of the requests served, in order, for tests to read. */
	public static final Vector requests = new Vector();
	private static GameServer running;
	private static int orders;
	private ServerSocket serverSocket;
	private Thread thread;

	private GameServer(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	private static ServerSocket listen() throws IOException {
		Properties settings = new Properties();
		InputStream is = GameServer.class.getResourceAsStream("/server.properties");
		settings.load(is);
		is.close();
		return new ServerSocket(Integer.parseInt(settings.getProperty("port")), 50,
				InetAddress.getByName(settings.getProperty("host")));
	}

	public static void main(String[] args) throws IOException {
		ServerSocket socket = listen();
		System.out.println("GameServer listening on " + socket.getLocalSocketAddress());
		new GameServer(socket).run();
	}

	public static synchronized void start() throws IOException {
		if (running == null) {
			running = new GameServer(listen());
			running.thread = new Thread(running, "game-server");
			running.thread.setDaemon(true);
			running.thread.start();
		}
	}

	/** Closes the socket and waits until the server has let go of it. */
	public static synchronized void stop() throws IOException, InterruptedException {
		if (running != null) {
			running.serverSocket.close();
			running.thread.join();
			running = null;
		}
	}

	public void run() {
		while (true) {
			Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException e) {
				return;
			}
			try {
				serve(socket);
			} catch (IOException e) {
				System.out.println("GameServer: " + e);
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Reads one request frame and writes its reply; a malformed request gets no reply. */
	private void serve(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		int id = in.readInt();
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		requests.addElement(Integer.valueOf(id));
		DataInputStream request = new DataInputStream(new ByteArrayInputStream(body));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		answer(id, request, new DataOutputStream(bytes));
		if (request.available() > 0) {
			throw new IOException("request " + id + " has " + request.available() + " bytes left over");
		}
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeInt(id);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
	}

	private void answer(int id, DataInputStream request, DataOutputStream reply) throws IOException {
		switch (id) {
		case 17001:
			list(request, reply);
			break;
		case 17002:
			order(request, reply);
			break;
		case 17003:
			reply.writeByte(CHANNELS.length);
			for (int i = 0; i < CHANNELS.length; i++) {
				int type = Integer.parseInt(CHANNELS[i][0]);
				reply.writeByte(type);
				reply.writeInt(type * 100 + 1);
				reply.writeInt(AMOUNTS[0]);
				reply.writeUTF(CHANNELS[i][1]);
				reply.writeUTF(CHANNELS[i][2]);
				reply.writeUTF(CHANNELS[i][3]);
				if (type == 2) {
					reply.writeUTF("支付宝充值：确认后前往支付宝页面付款");
				}
			}
			break;
		case 17004: {
			int defineId = request.readInt();
			String number = request.readUTF();
			String password = request.readUTF();
			reply.writeUTF(cardResult(defineId, number, password));
			break;
		}
		case 17005:
			reply.writeUTF(WEB + "alipay/wap?defineId=" + request.readInt());
			break;
		case 17006: {
			String invoice = nextOrder();
			reply.writeInt(0);
			reply.writeUTF(invoice);
			reply.writeInt(0);
			writePairs(reply, new String[] {"mo9_invoice", invoice, "mo9_address", WEB + "mo9/pay?invoice=" + invoice});
			break;
		}
		case 17007:
			reply.writeBoolean(true);
			reply.writeUTF("MO9快捷支付：先玩后付，确认后前往MO9付款");
			break;
		case 11101: {
			int defineId = request.readInt();
			String orderId = request.readUTF();
			if (orderId.trim().length() == 0) {
				reply.writeByte(-1);
				reply.writeUTF("MM订单号为空，充值项" + defineId + "未到账");
			} else {
				reply.writeByte(0);
				reply.writeUTF("MM订单" + orderId + "已到账");
			}
			break;
		}
		default:
			throw new IOException("unknown request " + id);
		}
	}

	/** The first list (all channels), or a follow-up's amounts for its channelType. */
	private void list(DataInputStream request, DataOutputStream reply) throws IOException {
		request.readInt();
		Hashtable pairs = readPairs(request);
		Vector entries = new Vector();
		if (!pairs.containsKey("channelType")) {
			for (int i = 0; i < CHANNELS.length; i++) {
				String[] c = CHANNELS[i];
				entries.addElement(new String[] {"openType", c[0], "defineId", c[0] + "00", "title", c[1],
						"info", c[2], "money", "", "remark", c[3], "processId", "" + PROCESS_ID, "isValid", "1"});
			}
		} else if (pairs.containsKey(SHARED[0])) {
			String type = (String) pairs.get("channelType");
			String[] c = channel(Integer.parseInt(type));
			for (int k = 0; c != null && k < AMOUNTS.length; k++) {
				String defineId = type + "0" + (k + 1);
				String remark = type.equals("109") ? WEB + "bank/pay?defineId=" + defineId : "";
				entries.addElement(new String[] {"openType", type.equals("59") ? "1" : type, "defineId", defineId,
						"title", c[1] + AMOUNTS[k] + "元", "info", "获得" + AMOUNTS[k] * 10 + "元宝",
						"money", "" + AMOUNTS[k], "remark", remark, "processId", "-1", "isValid", "1"});
			}
		}
		reply.writeInt(0);
		reply.writeInt(entries.size());
		for (int i = 0; i < entries.size(); i++) {
			writePairs(reply, (String[]) entries.elementAt(i));
		}
		reply.writeInt(PROCESS_ID);
		writePairs(reply, SHARED);
	}

	/** An order: result 0, the order number, the money and the channel's pairs, or a negative result and its text. */
	private void order(DataInputStream request, DataOutputStream reply) throws IOException {
		int opeType = request.readInt();
		Hashtable pairs = readPairs(request);
		int defineId = Integer.parseInt((String) pairs.get("defineId"));
		int money = money(defineId);
		if (money == 0) {
			reply.writeInt(-1);
			reply.writeUTF("充值项不存在：" + defineId);
			return;
		}
		String order = nextOrder();
		String[] result;
		switch (opeType) {
		case 1: {
			String number = (String) pairs.get("cardNumber");
			String password = (String) pairs.get("cardPassword");
			if (number.length() == 0 || password.length() == 0) {
				reply.writeInt(-2);
				reply.writeUTF(cardResult(defineId, number, password));
				return;
			}
			result = new String[] {"Cardmessage", cardResult(defineId, number, password) + "，订单号" + order};
			break;
		}
		case 2: {
			String subject = "元宝" + money * 10;
			String fee = money + ".00";
			result = new String[] {"partner", "2088000000000001", "seller", "pay@localhost", "outTradeNo", order,
					"subject", subject, "body", "充值" + money + "元", "total_fee", fee,
					"notify_url", WEB + "alipay/notify", "sig", sign(order + subject + fee)};
			break;
		}
		case 39:
			result = new String[] {"description", "将发送短信充值" + money + "元，费用由话费扣除",
					"instruction", SMS_NUMBER + ":PAY" + defineId + ":" + order};
			break;
		case 51:
			result = new String[] {"mo9_amount", "" + money, "mo9_address", WEB + "mo9/pay?invoice=" + order + "&amount=" + money};
			break;
		case 127:
			result = new String[] {"mm_paycode", "" + (300008000000L + defineId), "mm_orderCount", "1", "mm_data", order};
			break;
		default:
			reply.writeInt(-3);
			reply.writeUTF("不支持的充值方式：" + opeType);
			return;
		}
		reply.writeInt(0);
		reply.writeUTF(order);
		reply.writeInt(money);
		writePairs(reply, result);
	}

	private static String[] channel(int type) {
		for (int i = 0; i < CHANNELS.length; i++) {
			if (CHANNELS[i][0].equals("" + type)) {
				return CHANNELS[i];
			}
		}
		return null;
	}

	/** The money of an amount's defineId, or 0 for an unknown one. */
	private static int money(int defineId) {
		int k = defineId % 100 - 1;
		return channel(defineId / 100) != null && k >= 0 && k < AMOUNTS.length ? AMOUNTS[k] : 0;
	}

	private static String cardResult(int defineId, String number, String password) {
		if (number.length() == 0 || password.length() == 0) {
			return "卡号和密码不能为空";
		}
		return money(defineId) == 0 ? "充值项不存在：" + defineId : "卡号" + number + "充值" + money(defineId) + "元已提交";
	}

	private static synchronized String nextOrder() {
		return "" + System.currentTimeMillis() + (++orders);
	}

	private static String sign(String text) throws IOException {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static Hashtable readPairs(DataInputStream request) throws IOException {
		Hashtable pairs = new Hashtable();
		int count = request.readInt();
		for (int i = 0; i < count; i++) {
			String key = request.readUTF();
			pairs.put(key, request.readUTF());
		}
		return pairs;
	}

	private static void writePairs(DataOutputStream reply, String[] pairs) throws IOException {
		reply.writeInt(pairs.length / 2);
		for (int i = 0; i < pairs.length; i++) {
			reply.writeUTF(pairs[i]);
		}
	}
}
