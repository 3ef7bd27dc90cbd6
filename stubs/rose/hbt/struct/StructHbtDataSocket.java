package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's socket heartbeat data: both IPs and ports.
 */
public class StructHbtDataSocket extends StructBase {
	public StructIpAddr m_localIP;
	public short m_localPort;
	public StructIpAddr m_remoteIP;
	public short m_remotePort;

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_localIP = readStruct(is, new StructIpAddr());
		m_localPort = is.readShort();
		m_remoteIP = readStruct(is, new StructIpAddr());
		m_remotePort = is.readShort();
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, m_localIP);
		os.writeShort(m_localPort);
		writeStruct(os, m_remoteIP);
		os.writeShort(m_remotePort);
	}
}
