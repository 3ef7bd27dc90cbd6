package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's host info: guid, name, whether it is online and logged on,
 * and its IPs.
 */
public class StructHostInfo extends StructBase {
	private StructGuid m_guid;
	private String m_name = "";
	public boolean bOnlineLogon;
	private StructIpAddr[] m_ipList = new StructIpAddr[0];

	public void setGuid(StructGuid guid) {
		m_guid = guid;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setIpList(StructIpAddr[] ipList) {
		m_ipList = ipList;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_guid = readStruct(is, new StructGuid());
		m_name = is.readUTF();
		bOnlineLogon = is.readBoolean();
		m_ipList = new StructIpAddr[is.readInt()];
		for (int i = 0; i < m_ipList.length; i++) {
			m_ipList[i] = new StructIpAddr();
			m_ipList[i].readObject(is);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, m_guid);
		os.writeUTF(null == m_name ? "" : m_name);
		os.writeBoolean(bOnlineLogon);
		os.writeInt(m_ipList.length);
		for (StructIpAddr ip : m_ipList) {
			ip.writeObject(os);
		}
	}
}
