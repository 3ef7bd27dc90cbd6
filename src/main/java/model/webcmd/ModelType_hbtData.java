/*
 * Public String pair holding a type and an hbtData value, each with its own accessors.
 */
package model.webcmd;

public class ModelType_hbtData {
	public String type;
	public String hbtData;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHbtData() {
		return hbtData;
	}

	public void setHbtData(String hbtData) {
		this.hbtData = hbtData;
	}
}
