package rose.base;

import rose.hbt.struct.StructGuid;

import rseStruct.RseAbstractStruct;
import rseStruct.RseStructByte;

/**
 * Stand-in for the heartbeat library's host: where its commands go.
 */
public interface InterfaceHbtHost {
	/** Sends a command frame; the reply's bytes go into recv. 0 on success. */
	int executeCommand(RseAbstractStruct send, RseStructByte recv);

	String getHostName();

	InterfaceHbtData getHbtData();

	StructGuid getGuid();

	void notifyDataChange();
}
