/*
 * Wraps one public String field, linkNode, with a getter and setter.
 */
package model.webcmd;

public class Model_linkNode {
	public String linkNode;

	public String getLinkNode() {
		return linkNode;
	}

	public void setLinkNode(String linkNode) {
		this.linkNode = linkNode;
	}
}
