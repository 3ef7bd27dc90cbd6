package rose.hbt.struct;

import java.io.IOException;

import rose.base.InterfaceHbtData;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's command frame: the command id as an int, then its
 * payload, whose class follows from the id.
 */
public class StructCmd extends StructBase {
	private int m_cmdId;
	private StructBase m_data;

	/** A frame to receive with toObject. */
	public StructCmd(boolean bRecv) {
	}

	/** A frame to send; hbtData is the sending host's data. */
	public StructCmd(int cmdId, InterfaceHbtData hbtData, StructBase data) {
		m_cmdId = cmdId;
		m_data = data;
	}

	public int getCmdId() {
		return m_cmdId;
	}

	public StructBase getData() {
		return m_data;
	}

	/**
	 * An empty payload for the command id: the heartbeat group list to set (61704), the guid of a
	 * host to look up (61714), a heartbeat added or modified (61953, 61954), deleted (61955), the
	 * statuses (61956). Null for the requests 61706, 61709 and 61710 (whose host id is not read)
	 * and for clear (61957).
	 */
	public static StructBase newData(int cmdId) {
		switch (cmdId) {
		case 61704:
			return new StructHbtInfoGroupList();
		case 61714:
			return new StructGuid();
		case 61953:
		case 61954:
			return new StructHbtInfo();
		case 61955:
			return new StructHbtDelete();
		case 61956:
			return new StructHbtStatusGroupList();
		default:
			return null;
		}
	}

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_cmdId = is.readInt();
		m_data = newData(m_cmdId);
		if (null != m_data) {
			m_data.readObject(is);
		}
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeInt(m_cmdId);
		if (null != m_data) {
			m_data.writeObject(os);
		}
	}
}
