package model;

/**
 * Generic result holder passed between the plug-in and the host. tag_o carries the result of a
 * command; tag_b, extend and list carry a table row or value.
 */
public class RoseObject {
	public Object tag_o = null;
	public boolean tag_b = false;
	public Object extend = null;
	public Object[] list = null;
}
