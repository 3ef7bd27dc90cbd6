package com.velnorel.dataAbstract;

import com.velnorel.webShareInterface.InterfaceServer;

/**
 * Stand-in for the web platform's interface of a struct that a server command sends or receives
 * in the platform's binary form.
 */
public interface InterfaceDataStruct {
	void write_object(InterfaceServer sock, InterfaceDataOutput out, Object Tag);

	void read_object(InterfaceServer sock, InterfaceDataInput in, Object Tag);

	int sizeOf(InterfaceServer sock);
}
