/*
 * Pair of String fields for a heartbeat info group and a server host id list, with accessors. The
 * fields are public, so callers can also set them directly, bypassing the setters.
 */
package model.webcmd;

public class ModelHbtInfoGroup_serverHostIdList {
	public String hbtInfoGroup;
	
	public String serverHostIdListStr;

	public String getHbtInfoGroup() {
		return hbtInfoGroup;
	}

	public void setHbtInfoGroup(String hbtInfoGroup) {
		this.hbtInfoGroup = hbtInfoGroup;
	}

	public String getServerHostIdListStr() {
		return serverHostIdListStr;
	}

	public void setServerHostIdListStr(String serverHostIdListStr) {
		this.serverHostIdListStr = serverHostIdListStr;
	}
}
