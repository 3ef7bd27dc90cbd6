package com.velnorel.webShareInterface;

/**
 * Stand-in for the web platform's server event handler.
 */
public interface InterfaceEvent {
	boolean initialize(InterfaceServer server, Object data);

	boolean login(InterfaceServer server, Object data);

	boolean disConnect(InterfaceServer server, Object data);

	Object resBoardCast(InterfaceServer server, Object data);
}
