package com.velnorel.webShareInterface;

/**
 * Stand-in for the web platform's base class of a plug-in's event handler.
 */
public abstract class RoseShareEvent implements InterfaceEvent {
}
