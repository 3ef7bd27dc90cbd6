package rose.hbt.struct;

import java.io.IOException;
import java.util.Arrays;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

import rseStruct.RseAbstractStruct;

/**
 * Stand-in for the heartbeat library's base of its structs. Two structs are equal when they are
 * of one class and write the same bytes.
 */
public abstract class StructBase extends RseAbstractStruct {
	/** Writes whether there is a struct, then the struct. */
	protected static void writeStruct(RseOutputStream os, StructBase s) throws IOException {
		os.writeBoolean(null != s);
		if (null != s) {
			s.writeObject(os);
		}
	}

	/** Reads into s what writeStruct wrote; null when there was no struct. */
	protected static <T extends StructBase> T readStruct(RseInputStream is, T s) throws IOException {
		if (!is.readBoolean()) {
			return null;
		}
		s.readObject(is);
		return s;
	}

	/** Writes the byte count, then the bytes. */
	protected static void writeBytes(RseOutputStream os, byte[] bytes) throws IOException {
		os.writeInt(bytes.length);
		os.write(bytes);
	}

	protected static byte[] readBytes(RseInputStream is) throws IOException {
		byte[] bytes = new byte[is.readInt()];
		is.readFully(bytes);
		return bytes;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StructBase && o.getClass() == getClass()
				&& Arrays.equals(toByteArray().getByteArray(), ((StructBase) o).toByteArray().getByteArray());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(toByteArray().getByteArray());
	}
}
