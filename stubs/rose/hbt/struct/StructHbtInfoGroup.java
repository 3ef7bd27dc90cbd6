package rose.hbt.struct;

import java.io.IOException;
import java.util.Arrays;

import host.HostServer;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's heartbeat group: its guid and its heartbeats. The server
 * that the group belongs to is kept for the web side and is not on the wire.
 */
public class StructHbtInfoGroup extends StructBase {
	public StructGuid hbtGuid;
	public int m_count;
	public StructHbtInfo[] m_list = new StructHbtInfo[0];
	private HostServer m_server;

	public Object getServer() {
		return m_server;
	}

	/** Removes the first heartbeat equal to info and closes the gap. */
	public void HbtDelete(StructHbtInfo info) {
		for (int i = 0; i < m_count; i++) {
			if (m_list[i].equals(info)) {
				System.arraycopy(m_list, i + 1, m_list, i, m_count - i - 1);
				m_list = Arrays.copyOf(m_list, --m_count);
				return;
			}
		}
	}

	/** True when grp has heartbeats and each equals one here in every field. */
	public boolean absolutelyContainHbtGroup(StructHbtInfoGroup grp) {
		if (grp.m_count <= 0) {
			return false;
		}
		for (int i = 0; i < grp.m_count; i++) {
			if (!Arrays.asList(m_list).subList(0, m_count).contains(grp.m_list[i])) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		hbtGuid = readStruct(is, new StructGuid());
		m_count = is.readInt();
		m_list = new StructHbtInfo[m_count];
		for (int i = 0; i < m_count; i++) {
			m_list[i] = new StructHbtInfo();
			m_list[i].readObject(is);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, hbtGuid);
		os.writeInt(m_count);
		for (int i = 0; i < m_count; i++) {
			m_list[i].writeObject(os);
		}
	}
}
