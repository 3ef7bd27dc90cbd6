package com.velnorel.res;

import com.velnorel.webShareInterface.InterfaceServer;

/**
 * Stand-in for the web platform's server registry that the host hands to every command.
 */
public interface InterfaceExeSolbeDorOperate {
	InterfaceServer getServerByHostId(String hostId);

	InterfaceServer findServerByGuid(byte[] guid);

	/** A new server object, not registered. */
	InterfaceServer getNewServer();

	/** The server's IPs as a heartbeat StructIpAddr[]. */
	Object converIpAddrToHbtIpaddr(InterfaceServer server);

	/** The IP strings of a NIC given as JSON. */
	String[] getIpStrListByStructNetworkNicStr(String nic);
}
