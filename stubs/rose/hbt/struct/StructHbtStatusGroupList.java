package rose.hbt.struct;

import java.io.IOException;
import java.util.Objects;
import java.util.Vector;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's list of status groups.
 */
public class StructHbtStatusGroupList extends StructBase {
	private Vector<StructHbtStatusGroup> m_grpList = new Vector<StructHbtStatusGroup>();

	public Vector<StructHbtStatusGroup> getGroupList() {
		return m_grpList;
	}

	/** The status of the heartbeat with that target in the group with that guid, or null. */
	public StructHbtStatus getHbtStatus(StructGuid tgtHost, StructGuid hbtGuid) {
		for (StructHbtStatusGroup grp : m_grpList) {
			for (int i = 0; i < grp.m_count; i++) {
				StructHbtStatus status = grp.m_list[i];
				if (Objects.equals(status.m_tgtHost, tgtHost) && Objects.equals(status.m_hbtGuid, hbtGuid)) {
					return status;
				}
			}
		}
		return null;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_grpList = new Vector<StructHbtStatusGroup>();
		for (int i = is.readInt(); i > 0; i--) {
			StructHbtStatusGroup grp = new StructHbtStatusGroup();
			grp.readObject(is);
			m_grpList.add(grp);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeInt(m_grpList.size());
		for (StructHbtStatusGroup grp : m_grpList) {
			grp.writeObject(os);
		}
	}
}
