package rose.hbt.struct;

import java.io.IOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's serial heartbeat data: both COM ports and baud rates.
 */
public class StructHbtDataSerial extends StructBase {
	public short m_localCom;
	public int m_localBaudRate;
	public short m_remoteCom;
	public int m_remoteBaudRate;

	@Override
	public void readObject(RseInputStream is) throws IOException {
		m_localCom = is.readShort();
		m_localBaudRate = is.readInt();
		m_remoteCom = is.readShort();
		m_remoteBaudRate = is.readInt();
	}

	@Override
	public void writeObject(RseOutputStream os) throws IOException {
		os.writeShort(m_localCom);
		os.writeInt(m_localBaudRate);
		os.writeShort(m_remoteCom);
		os.writeInt(m_remoteBaudRate);
	}
}
