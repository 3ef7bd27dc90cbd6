package com.velnorel.eventCenter;

import com.velnorel.webShareInterface.InterfaceEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the web platform's event registry. The host sends a server's initialize and login
 * to event 2, its disConnect to event 3 and its broadcasts to event 4.
 */
public class EventDispatch {
	private static final Map<Integer, InterfaceEvent> events = new ConcurrentHashMap<>();

	public static void register(int type, InterfaceEvent event) {
		events.put(type, event);
	}

	public static InterfaceEvent getEvent(int type) {
		return events.get(type);
	}
}
