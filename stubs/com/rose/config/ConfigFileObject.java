package com.rose.config;

import java.io.IOException;

/**
 * Stand-in for the maker's config library: an object kept as one section of a config file.
 */
public interface ConfigFileObject {
	/** Reads the object from its section; 0 on success. */
	int readObject(ConfigFileInput in) throws IOException;

	void writeObject(ConfigFileOutput out) throws IOException;
}
