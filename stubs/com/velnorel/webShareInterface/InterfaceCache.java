package com.velnorel.webShareInterface;

/**
 * Stand-in for the web platform's per-server data cache.
 */
public interface InterfaceCache {
	int loadData();

	void clearData();
}
