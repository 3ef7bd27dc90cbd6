package com.rose.config;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the maker's config streams: a config file is an XML document, one element per
 * section.
 */
public class ConfigFileStreamFactory {
	/** Code of a section that is not there. */
	public static final int SECTION_NOT_FOUND = 501;

	/** Reads the next child section of that name into obj; 501 when none is left. */
	public static int readConfigFileObject(ConfigFileInput in, String name, ConfigFileObject obj)
			throws IOException {
		Element section = in.nextSection(name);
		return null == section ? SECTION_NOT_FOUND : obj.readObject(new ConfigFileInput(section));
	}

	public static void writeConfigFileObject(ConfigFileOutput out, String name, ConfigFileObject obj)
			throws IOException {
		Element section = out.element.getOwnerDocument().createElement(name);
		out.element.appendChild(section);
		obj.writeObject(new ConfigFileOutput(section));
	}

	/** Reads a file whose root section has that name; 501 when the root has another name. */
	public static int readConfigFile(File file, String name, ConfigFileObject obj) throws IOException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement();
			return name.equals(root.getNodeName()) ? obj.readObject(new ConfigFileInput(root))
					: SECTION_NOT_FOUND;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static void writeConfigFile(File file, String name, ConfigFileObject obj) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(doc.createElement(name));
			obj.writeObject(new ConfigFileOutput(doc.getDocumentElement()));
			TransformerFactory.newInstance().newTransformer()
					.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
