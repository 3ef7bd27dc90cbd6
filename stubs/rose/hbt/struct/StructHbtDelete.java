package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's deleted heartbeat: its group guid and its target.
 */
public class StructHbtDelete extends StructBase {
	public StructGuid m_hbtGuid;
	public StructGuid m_tgtHost;

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_hbtGuid = readStruct(is, new StructGuid());
		m_tgtHost = readStruct(is, new StructGuid());
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		writeStruct(os, m_hbtGuid);
		writeStruct(os, m_tgtHost);
	}
}
