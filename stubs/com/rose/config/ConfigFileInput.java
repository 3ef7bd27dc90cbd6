package com.rose.config;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the maker's config reader: one XML element, its attributes as values and its child
 * elements as sections, read in order.
 */
public class ConfigFileInput {
	private final Element element;
	private Node next;

	public ConfigFileInput(Element element) {
		this.element = element;
		this.next = element.getFirstChild();
	}

	public String readAttribute(String name, String def) {
		return element.hasAttribute(name) ? element.getAttribute(name) : def;
	}

	public int readAttribute(String name, int def) {
		return element.hasAttribute(name) ? Integer.parseInt(element.getAttribute(name)) : def;
	}

	public short readAttribute(String name, short def) {
		return (short) readAttribute(name, (int) def);
	}

	public byte readAttribute(String name, byte def) {
		return (byte) readAttribute(name, (int) def);
	}

	/** The next child section of that name, or null when none is left. */
	Element nextSection(String name) {
		while (null != next) {
			Node node = next;
			next = node.getNextSibling();
			if (node instanceof Element && name.equals(node.getNodeName())) {
				return (Element) node;
			}
		}
		return null;
	}
}
