package struct;

import com.velnorel.dataAbstract.InterfaceDataInput;
import com.velnorel.dataAbstract.InterfaceDataOutput;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceServer;

/**
 * The raw bytes of one heartbeat frame. Wire form is the byte count as an int, then the bytes.
 */
public class StructStructByte implements InterfaceDataStruct {
	private byte[] bytes;

	public StructStructByte(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public void write_object(InterfaceServer sock, InterfaceDataOutput out, Object Tag) {
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	@Override
	public void read_object(InterfaceServer sock, InterfaceDataInput in, Object Tag) {
		bytes = new byte[in.readInt()];
		in.readFully(bytes);
	}

	@Override
	public int sizeOf(InterfaceServer sock) {
		return 4 + bytes.length;
	}
}
