package com.velnorel.dataAbstract;

/**
 * Stand-in for the web platform's binary reader, the reverse of InterfaceDataOutput.
 */
public interface InterfaceDataInput {
	byte readByte();

	short readShort();

	int readUnsignedShort();

	int readInt();

	void skipBytes(int count);

	byte[] readFixed(int count);

	void readFully(byte[] b);

	String readUTFString(int len);

	String readIOWCString();
}
