package com.velnorel.dataAbstract;

/**
 * Stand-in for the web platform's binary writer. writeUTFString writes a zero-filled field of
 * len UTF-16 units; writeIOWCString writes an int count of units with the terminator, the units,
 * the terminator and zero padding to a multiple of 8 (8 bytes for null or "").
 */
public interface InterfaceDataOutput {
	void writeByte(int v);

	void writeShort(int v);

	void writeInt(int v);

	void writePadBytes(int count);

	void write(byte[] b);

	void writeUTFString(String s, int len);

	void writeIOWCString(String s);
}
