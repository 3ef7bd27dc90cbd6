package rseStruct;

/**
 * Stand-in for the heartbeat library's byte buffer holder.
 */
public class RseStructByte {
	private byte[] byteArray;

	public RseStructByte() {
		this(new byte[0]);
	}

	public RseStructByte(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public void setByteArray(byte[] byteArray) {
		this.byteArray = byteArray;
	}
}
