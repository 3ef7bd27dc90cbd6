package rose.hbt.struct;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's list of heartbeat groups.
 */
public class StructHbtInfoGroupList extends StructBase {
	public int grpCnt;
	public Vector<StructHbtInfoGroup> grpList = new Vector<StructHbtInfoGroup>();

	/**
	 * Gives each new group without a valid guid a fresh one, appends each old group whose guid no
	 * new group has to delGrpList, and tells whether both lists hold the same groups with the same
	 * heartbeats.
	 */
	public static boolean equalsAndFillNewDelGuid(StructHbtInfoGroupList newList,
			StructHbtInfoGroupList oldList, Vector<StructHbtInfoGroup> delGrpList) {
		boolean bEquals = newList.grpList.size() == oldList.grpList.size();
		for (StructHbtInfoGroup grp : newList.grpList) {
			if (null == grp.hbtGuid || isZero(grp.hbtGuid)) {
				UUID uuid = UUID.randomUUID();
				grp.hbtGuid = new StructGuid(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
						.putLong(uuid.getLeastSignificantBits()).array());
				for (int i = 0; i < grp.m_count; i++) {
					grp.m_list[i].m_grpHost = grp.hbtGuid;
				}
			}
			StructHbtInfoGroup old = find(oldList, grp.hbtGuid);
			bEquals &= null != old && old.m_count == grp.m_count
					&& (0 == grp.m_count || old.absolutelyContainHbtGroup(grp));
		}
		for (StructHbtInfoGroup old : oldList.grpList) {
			if (null == find(newList, old.hbtGuid)) {
				delGrpList.add(old);
			}
		}
		return bEquals;
	}

	/** True for a guid with no nonzero byte, an empty one included. */
	private static boolean isZero(StructGuid guid) {
		for (byte b : guid.getBytes()) {
			if (0 != b) {
				return false;
			}
		}
		return true;
	}

	private static StructHbtInfoGroup find(StructHbtInfoGroupList list, StructGuid guid) {
		for (StructHbtInfoGroup grp : list.grpList) {
			if (Objects.equals(grp.hbtGuid, guid)) {
				return grp;
			}
		}
		return null;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		grpCnt = is.readInt();
		grpList = new Vector<StructHbtInfoGroup>();
		for (int i = 0; i < grpCnt; i++) {
			StructHbtInfoGroup grp = new StructHbtInfoGroup();
			grp.readObject(is);
			grpList.add(grp);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeInt(grpCnt);
		for (int i = 0; i < grpCnt; i++) {
			grpList.get(i).writeObject(os);
		}
	}
}
