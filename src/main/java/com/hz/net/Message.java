/*
 * A request or reply. put* writes through a DataOutputStream into a byte buffer. The first get*
 * takes a snapshot of that buffer, and every later get* reads on from that snapshot. All puts must
 * therefore come before the first get. writeTo and readFrom frame the message for the socket.
 */
package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request or a reply: an id and a body that is written with put* and read from its start with
 * get*. On the wire a message is one frame: int id, int body length, body.
 */
public class Message {
	private int id;
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	public Message(int id) {
		this.id = id;
	}

	public Message(int id, byte[] body) {
		this.id = id;
		// The received body becomes the buffer, so get* reads it from its first byte.
		bytes.write(body, 0, body.length);
	}

	public int getId() {
		return id;
	}

	public void putInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void putString(String value) {
		try {
			out.writeUTF(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private DataInputStream input() {
		// The snapshot is taken only once, so bytes put after the first get are never read.
		if (in == null) {
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		}
		return in;
	}

	public byte getByte() {
		try {
			return input().readByte();
		} catch (IOException e) {
			// Reading past the end raises EOFException, which comes out as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public int getInt() {
		try {
			return input().readInt();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getString() {
		try {
			// readUTF expects the two-byte length prefix that writeUTF writes.
			return input().readUTF();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean getBoolean() {
		try {
			return input().readBoolean();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(id);
		// bytes.size() counts only what was put. For example, a single putInt gives length 4, so
		// the whole frame is 4 + 4 + 4 = 12 bytes.
		stream.writeInt(bytes.size());
		bytes.writeTo(stream);
		stream.flush();
	}

	public static Message readFrom(DataInputStream stream) throws IOException {
		int id = stream.readInt();
		// The length sizes the body array. readFully waits for all of it or throws EOFException.
		byte[] body = new byte[stream.readInt()];
		stream.readFully(body);
		return new Message(id, body);
	}
}
