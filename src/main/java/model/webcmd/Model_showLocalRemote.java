/*
 * Wraps one public String field, showLocalRemote, with a getter and setter.
 */
package model.webcmd;

public class Model_showLocalRemote {
	public String showLocalRemote;

	public String getShowLocalRemote() {
		return showLocalRemote;
	}

	public void setShowLocalRemote(String showLocalRemote) {
		this.showLocalRemote = showLocalRemote;
	}
}
