package rose.hbt.struct;

import java.io.IOException;
import java.util.Vector;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's registered hosts, each with its guid, name and IPs.
 */
public class StructHbtHostsIpList extends StructBase {
	public Vector<StructHostInfo> m_hostList = new Vector<StructHostInfo>();

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_hostList = new Vector<StructHostInfo>();
		for (int i = is.readInt(); i > 0; i--) {
			StructHostInfo host = new StructHostInfo();
			host.readObject(is);
			m_hostList.add(host);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeInt(m_hostList.size());
		for (StructHostInfo host : m_hostList) {
			host.writeObject(os);
		}
	}
}
