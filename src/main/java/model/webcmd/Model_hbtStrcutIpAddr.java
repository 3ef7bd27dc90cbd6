/*
 * Wraps one public String, hbtStrcutIpAddr, exposed through a getter and setter.
 */
package model.webcmd;

public class Model_hbtStrcutIpAddr {
	public String hbtStrcutIpAddr;

	public String getHbtStrcutIpAddr() {
		return hbtStrcutIpAddr;
	}

	public void setHbtStrcutIpAddr(String hbtStrcutIpAddr) {
		this.hbtStrcutIpAddr = hbtStrcutIpAddr;
	}
}
