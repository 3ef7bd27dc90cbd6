package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's status of one heartbeat: its group guid, its target, flag
 * 1 for a remote heartbeat, and the status.
 */
public class StructHbtStatus extends StructBase {
	public StructGuid m_hbtGuid;
	public StructGuid m_tgtHost;
	public byte m_hbtFlag;
	public int m_status;

	public boolean isRemote() {
		return 1 == m_hbtFlag;
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_hbtGuid = readStruct(is, new StructGuid());
		m_tgtHost = readStruct(is, new StructGuid());
		m_hbtFlag = is.readByte();
		m_status = is.readInt();
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, m_hbtGuid);
		writeStruct(os, m_tgtHost);
		os.writeByte(m_hbtFlag);
		os.writeInt(m_status);
	}
}
