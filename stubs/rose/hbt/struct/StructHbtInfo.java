package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's heartbeat: its target host, the guid of its group, flag 1
 * for a remote heartbeat, type 1 socket or 2 serial with that type's data, interval and misses.
 */
public class StructHbtInfo extends StructBase {
	public StructGuid m_tgtHost;
	public StructGuid m_grpHost;
	public byte m_hbtFlag;
	public byte m_type = 1;
	public StructHbtDataSocket m_dataSocket;
	public StructHbtDataSerial m_dataSerial;
	public byte m_interval;
	public byte m_maxMisses;

	public boolean isLocal() {
		return 1 != m_hbtFlag;
	}

	public StructGuid getGroupGuid() {
		return m_grpHost;
	}

	public StructGuid getRemoteGuid() {
		return m_tgtHost;
	}

	/** ip:port of a socket heartbeat, COMn/baud of a serial one. */
	public String getLocalString() {
		if (2 == m_type) {
			return "COM" + m_dataSerial.m_localCom + "/" + m_dataSerial.m_localBaudRate;
		}
		return ipString(m_dataSocket.m_localIP) + ":" + (m_dataSocket.m_localPort & 0xFFFF);
	}

	/** The remote IP of a socket heartbeat, COMn/baud of a serial one. */
	public String getRemoteString() {
		if (2 == m_type) {
			return "COM" + m_dataSerial.m_remoteCom + "/" + m_dataSerial.m_remoteBaudRate;
		}
		return ipString(m_dataSocket.m_remoteIP);
	}

	@Override
	public String toString() {
		String remote = getRemoteString();
		if (2 != m_type) {
			remote += ":" + (m_dataSocket.m_remotePort & 0xFFFF);
		}
		return getLocalString() + " - " + remote;
	}

	private static String ipString(StructIpAddr ip) {
		return null == ip ? "" : ip.getIpString();
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_tgtHost = readStruct(is, new StructGuid());
		m_grpHost = readStruct(is, new StructGuid());
		m_hbtFlag = is.readByte();
		m_type = is.readByte();
		m_dataSocket = readStruct(is, new StructHbtDataSocket());
		m_dataSerial = readStruct(is, new StructHbtDataSerial());
		m_interval = is.readByte();
		m_maxMisses = is.readByte();
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, m_tgtHost);
		writeStruct(os, m_grpHost);
		os.writeByte(m_hbtFlag);
		os.writeByte(m_type);
		writeStruct(os, m_dataSocket);
		writeStruct(os, m_dataSerial);
		os.writeByte(m_interval);
		os.writeByte(m_maxMisses);
	}
}
