package com.rose.config;

import org.w3c.dom.Element;

/**
 * Stand-in for the maker's config writer: values go into attributes of one XML element.
 */
public class ConfigFileOutput {
	final Element element;

	public ConfigFileOutput(Element element) {
		this.element = element;
	}

	public void writeAttribute(String name, int value) {
		element.setAttribute(name, String.valueOf(value));
	}

	/** A null value is left out, so it reads back as the default. */
	public void writeAttribute(String name, String value) {
		if (null != value) {
			element.setAttribute(name, value);
		}
	}
}
