/*
 * Four public String fields (hostId, bSlnServer, newList, m_oldHbtList_bak) with accessors. Each
 * starts null, and every list value is carried as a string rather than a struct.
 */
package model.webcmd;

public class Model_bSlnServer_newList_m_oldHbtList_bak {
	public String hostId;
	public String bSlnServer;
	public String newList;
	public String m_oldHbtList_bak;

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getbSlnServer() {
		return bSlnServer;
	}

	public void setbSlnServer(String bSlnServer) {
		this.bSlnServer = bSlnServer;
	}

	public String getNewList() {
		return newList;
	}

	public void setNewList(String newList) {
		this.newList = newList;
	}

	public String getM_oldHbtList_bak() {
		return m_oldHbtList_bak;
	}

	public void setM_oldHbtList_bak(String m_oldHbtList_bak) {
		this.m_oldHbtList_bak = m_oldHbtList_bak;
	}
}
