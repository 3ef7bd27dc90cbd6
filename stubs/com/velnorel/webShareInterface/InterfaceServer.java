package com.velnorel.webShareInterface;

import com.velnorel.cmdrecev.InterfaceRecevDataStruct;
import com.velnorel.dataAbstract.InterfaceDataStruct;

/**
 * Stand-in for the web platform's managed server, with the calls the plug-in makes.
 */
public interface InterfaceServer {
	/** Runs a server command; 0 on success. */
	int executeCommand(int cmdId, InterfaceDataStruct send, InterfaceRecevDataStruct recv);

	InterfaceCache getCache(int type);

	void setCache(int type, InterfaceCache cache);

	/** Tells the web side that data of the given type changed. */
	void notifyChange(int type, Object data);

	boolean isOnline();

	boolean isLogon();

	String getHostId();

	void setHostId(String hostId);

	String getHostName();

	void setServerName(String name);

	void setIp(String ip);

	/** The server's guid, a heartbeat StructGuid. */
	Object getGuid();

	/** The guid as a string. */
	String getStructRsbGuid();

	/** The server as the web side shows it. */
	Object toIOServerRet();
}
