package host;

import com.velnorel.dataAbstract.InterfaceDataInput;
import com.velnorel.dataAbstract.InterfaceDataOutput;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import util.HbtUtil;

/**
 * Stand-in for the web platform's binary form of a struct: big-endian, written into or read from
 * a byte array.
 */
public class ByteData implements InterfaceDataOutput, InterfaceDataInput {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteBuffer in;

	/** To write. */
	public ByteData() {
		this(new byte[0]);
	}

	/** To read these bytes. */
	public ByteData(byte[] bytes) {
		in = ByteBuffer.wrap(bytes);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	@Override
	public void writeByte(int v) {
		out.write(v);
	}

	@Override
	public void writeShort(int v) {
		out.write(v >> 8);
		out.write(v);
	}

	@Override
	public void writeInt(int v) {
		writeShort(v >> 16);
		writeShort(v);
	}

	@Override
	public void writePadBytes(int count) {
		out.writeBytes(new byte[count]);
	}

	@Override
	public void write(byte[] b) {
		out.writeBytes(b);
	}

	@Override
	public void writeUTFString(String s, int len) {
		for (int i = 0; i < len; i++) {
			writeShort(null != s && i < s.length() ? s.charAt(i) : 0);
		}
	}

	/** A null string is a count of 0; any other has its terminator counted. */
	@Override
	public void writeIOWCString(String s) {
		int start = out.size();
		writeInt(null == s ? 0 : s.length() + 1);
		if (null != s) {
			writeUTFString(s, s.length() + 1);
		}
		writePadBytes(HbtUtil.getIOWCStringOutputSize(s, true) - (out.size() - start));
	}

	@Override
	public byte readByte() {
		return in.get();
	}

	@Override
	public short readShort() {
		return in.getShort();
	}

	@Override
	public int readUnsignedShort() {
		return in.getShort() & 0xFFFF;
	}

	@Override
	public int readInt() {
		return in.getInt();
	}

	@Override
	public void skipBytes(int count) {
		in.position(in.position() + count);
	}

	@Override
	public byte[] readFixed(int count) {
		byte[] b = new byte[count];
		in.get(b);
		return b;
	}

	@Override
	public void readFully(byte[] b) {
		in.get(b);
	}

	/** The units up to the first zero. */
	@Override
	public String readUTFString(int len) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < len; i++) {
			str.append(in.getChar());
		}
		int end = str.indexOf("\0");
		return end < 0 ? str.toString() : str.substring(0, end);
	}

	@Override
	public String readIOWCString() {
		int start = in.position();
		int count = in.getInt();
		String s = 0 == count ? null : readUTFString(count);
		in.position(start + HbtUtil.getIOWCStringOutputSize(s, true));
		return s;
	}
}
