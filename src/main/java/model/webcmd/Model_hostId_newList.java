/*
 * Pairs a host id string with a StructHbtInfoGroupList. The list is kept as the struct itself,
 * while the similar models in this package hold their lists as strings.
 */
package model.webcmd;

import rose.hbt.struct.StructHbtInfoGroupList;

public class Model_hostId_newList {
	public String hostId;
	public StructHbtInfoGroupList newList;

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public StructHbtInfoGroupList getNewList() {
		return newList;
	}

	public void setNewList(StructHbtInfoGroupList newList) {
		this.newList = newList;
	}
}
