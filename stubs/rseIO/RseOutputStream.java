package rseIO;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the heartbeat library's output stream: big-endian, as DataOutputStream.
 */
public class RseOutputStream extends DataOutputStream {
	public RseOutputStream(OutputStream out) {
		super(out);
	}
}
