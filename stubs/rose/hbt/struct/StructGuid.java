package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's guid: the bytes of a host id or of a random guid.
 */
public class StructGuid extends StructBase {
	private byte[] m_guid;

	public StructGuid() {
		this(new byte[0]);
	}

	public StructGuid(byte[] guid) {
		m_guid = guid;
	}

	public byte[] getBytes() {
		return m_guid;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_guid = readBytes(is);
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeBytes(os, m_guid);
	}

	/** Upper-case hex of the bytes. */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		for (byte b : m_guid) {
			str.append(String.format("%02X", b));
		}
		return str.toString();
	}
}
