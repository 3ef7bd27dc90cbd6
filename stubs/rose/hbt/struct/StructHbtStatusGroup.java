package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's statuses of one heartbeat group.
 */
public class StructHbtStatusGroup extends StructBase {
	public int m_count;
	public StructHbtStatus[] m_list = new StructHbtStatus[0];

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_count = is.readInt();
		m_list = new StructHbtStatus[m_count];
		for (int i = 0; i < m_count; i++) {
			m_list[i] = new StructHbtStatus();
			m_list[i].readObject(is);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeInt(m_count);
		for (int i = 0; i < m_count; i++) {
			m_list[i].writeObject(os);
		}
	}
}
