/*
 * Mutable pair of a host id string and a struct_tcpcom_link_group_list. Both fields stay null
 * until their setters are called.
 */
package model;

import struct.struct_tcpcom_link_group_list;

public class IOServerRetAndLinkGroup {
	private String hostId;
	private struct_tcpcom_link_group_list linkGroupList;

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public struct_tcpcom_link_group_list getLinkGroupList() {
		return linkGroupList;
	}

	public void setLinkGroupList(struct_tcpcom_link_group_list linkGroupList) {
		this.linkGroupList = linkGroupList;
	}

}
