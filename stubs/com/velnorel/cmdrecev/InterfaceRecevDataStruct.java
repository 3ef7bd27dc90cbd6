package com.velnorel.cmdrecev;

import com.velnorel.dataAbstract.InterfaceDataStruct;

/**
 * Stand-in for the web platform's reply holder: the host hands a command's reply over with
 * setData.
 */
public interface InterfaceRecevDataStruct {
	InterfaceDataStruct getData();

	void setData(InterfaceDataStruct data);
}
