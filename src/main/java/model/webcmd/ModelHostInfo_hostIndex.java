/*
 * Two public String fields with accessors, used to carry host info together with a host index.
 */
package model.webcmd;

public class ModelHostInfo_hostIndex {
	public String hostInfo;
	public String hostIndex;

	public String getHostInfo() {
		return hostInfo;
	}

	public void setHostInfo(String hostInfo) {
		this.hostInfo = hostInfo;
	}

	public String getHostIndex() {
		return hostIndex;
	}

	public void setHostIndex(String hostIndex) {
		this.hostIndex = hostIndex;
	}
}
