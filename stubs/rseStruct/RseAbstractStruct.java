package rseStruct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

/**
 * Stand-in for the heartbeat library's base struct: its bytes are what writeObject writes.
 */
public abstract class RseAbstractStruct {
	public abstract void readObject(RseInputStream is) throws IOException;

	public abstract void writeObject(RseOutputStream os) throws IOException;

	public RseStructByte toByteArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			writeObject(new RseOutputStream(bytes));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new RseStructByte(bytes.toByteArray());
	}

	/** Decodes this struct from the bytes, which are left as they are. */
	public void toObject(RseStructByte data) {
		try {
			readObject(new RseInputStream(new ByteArrayInputStream(data.getByteArray())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
