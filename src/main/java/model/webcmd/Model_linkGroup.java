/*
 * Wraps one public String field, linkGroup, with a getter and setter.
 */
package model.webcmd;

public class Model_linkGroup {
	public String linkGroup;

	public String getLinkGroup() {
		return linkGroup;
	}

	public void setLinkGroup(String linkGroup) {
		this.linkGroup = linkGroup;
	}
}
