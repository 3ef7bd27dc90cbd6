/*
 * Holds a single public String, serverAndLInkGroupArray, with accessors, so the array value
 * travels as one string.
 */
package model.webcmd;

public class Model_serverAndLInkGroupArray {
	public String serverAndLInkGroupArray;

	public String getServerAndLInkGroupArray() {
		return serverAndLInkGroupArray;
	}

	public void setServerAndLInkGroupArray(String serverAndLInkGroupArray) {
		this.serverAndLInkGroupArray = serverAndLInkGroupArray;
	}
}
