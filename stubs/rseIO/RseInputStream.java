package rseIO;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Stand-in for the heartbeat library's input stream: big-endian, as DataInputStream.
 */
public class RseInputStream extends DataInputStream {
	public RseInputStream(InputStream in) {
		super(in);
	}
}
