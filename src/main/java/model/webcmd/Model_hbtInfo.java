/*
 * Single public hbtInfo String field with a getter and setter.
 */
package model.webcmd;

public class Model_hbtInfo {
	public String hbtInfo;

	public String getHbtInfo() {
		return hbtInfo;
	}

	public void setHbtInfo(String hbtInfo) {
		this.hbtInfo = hbtInfo;
	}
}
