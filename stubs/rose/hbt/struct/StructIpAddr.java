package rose.hbt.struct;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's IP address: 4 bytes for IPv4, 16 for IPv6.
 */
public class StructIpAddr extends StructBase {
	private byte[] m_ip;

	public StructIpAddr() {
		this(new byte[4]);
	}

	public StructIpAddr(byte[] ip) {
		m_ip = ip;
	}

	/** The dotted (IPv4) or colon (IPv6) form; "" for bytes of another length. */
	public String getIpString() {
		try {
			return InetAddress.getByAddress(m_ip).getHostAddress();
		} catch (UnknownHostException e) {
			return "";
		}
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_ip = readBytes(is);
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeBytes(os, m_ip);
	}
}
