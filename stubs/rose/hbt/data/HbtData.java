package rose.hbt.data;

import java.util.Arrays;
import java.util.Objects;

import rose.base.InterfaceHbtData;
import rose.base.InterfaceHbtHost;
import rose.hbt.struct.StructCmd;
import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtDelete;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatusGroupList;

import rseStruct.RseStructByte;

/**
 * Stand-in for the heartbeat library's data of one host: its heartbeat groups and their
 * statuses, loaded through the host and kept up to date by its broadcasts.
 */
public class HbtData implements InterfaceHbtData {
	private final InterfaceHbtHost host;
	private StructHbtInfoGroupList infoGrpList = null;
	private StructHbtStatusGroupList statusGrpList = null;

	public HbtData(InterfaceHbtHost host) {
		this.host = host;
	}

	/** Loads the groups (61706), then the statuses (61709); the first nonzero code is returned. */
	public synchronized int loadData() {
		RseStructByte out = new RseStructByte();
		int ret = host.executeCommand(new StructCmd(61706, this, null), out);
		if (0 != ret) {
			return ret;
		}
		StructHbtInfoGroupList infoList = new StructHbtInfoGroupList();
		infoList.toObject(out);
		ret = host.executeCommand(new StructCmd(61709, this, null), out);
		if (0 != ret) {
			return ret;
		}
		statusGrpList = new StructHbtStatusGroupList();
		statusGrpList.toObject(out);
		infoGrpList = infoList;
		return 0;
	}

	public synchronized void clearData() {
		infoGrpList = null;
		statusGrpList = null;
	}

	/**
	 * Applies a broadcast: 61953 adds a heartbeat to its group, making the group when absent;
	 * 61954 replaces the one with the same group and target; 61955 deletes it, dropping an
	 * emptied group; 61956 replaces the statuses; 61957 clears both.
	 */
	public synchronized void dealMsg(RseStructByte msg) {
		StructCmd cmd = new StructCmd(true);
		cmd.toObject(msg);
		if (null == infoGrpList) {
			infoGrpList = new StructHbtInfoGroupList();
		}
		StructHbtInfo info = cmd.getData() instanceof StructHbtInfo ? (StructHbtInfo) cmd.getData() : null;
		StructHbtInfoGroup grp;
		int index;
		switch (cmd.getCmdId()) {
		case 61953:
			grp = findGroup(info.m_grpHost);
			if (null == grp) {
				grp = new StructHbtInfoGroup();
				grp.hbtGuid = info.m_grpHost;
				infoGrpList.grpList.add(grp);
				infoGrpList.grpCnt++;
			}
			grp.m_list = Arrays.copyOf(grp.m_list, grp.m_count + 1);
			grp.m_list[grp.m_count++] = info;
			break;
		case 61954:
			grp = findGroup(info.m_grpHost);
			index = findTarget(grp, info.m_tgtHost);
			if (index >= 0) {
				grp.m_list[index] = info;
			}
			break;
		case 61955:
			StructHbtDelete delete = (StructHbtDelete) cmd.getData();
			grp = findGroup(delete.m_hbtGuid);
			index = findTarget(grp, delete.m_tgtHost);
			if (index >= 0) {
				grp.HbtDelete(grp.m_list[index]);
				if (grp.m_count <= 0) {
					infoGrpList.grpList.remove(grp);
					infoGrpList.grpCnt--;
				}
			}
			break;
		case 61956:
			statusGrpList = (StructHbtStatusGroupList) cmd.getData();
			break;
		case 61957:
			infoGrpList = new StructHbtInfoGroupList();
			statusGrpList = new StructHbtStatusGroupList();
			break;
		default:
			break;
		}
	}

	private StructHbtInfoGroup findGroup(StructGuid grpGuid) {
		for (StructHbtInfoGroup grp : infoGrpList.grpList) {
			if (Objects.equals(grp.hbtGuid, grpGuid)) {
				return grp;
			}
		}
		return null;
	}

	/** Index of the heartbeat with that target in grp, -1 when there is none. */
	private static int findTarget(StructHbtInfoGroup grp, StructGuid tgtHost) {
		for (int i = 0; null != grp && i < grp.m_count; i++) {
			if (Objects.equals(grp.m_list[i].m_tgtHost, tgtHost)) {
				return i;
			}
		}
		return -1;
	}

	public synchronized StructHbtInfoGroupList getHbtInfoGrpList() {
		return infoGrpList;
	}

	public synchronized StructHbtStatusGroupList getHbtStatusGroupList() {
		return statusGrpList;
	}
}
