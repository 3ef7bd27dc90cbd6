/*
 * Holds a 16-byte GUID that goes raw onto the wire and can be shown as, or parsed from, a
 * 32-character uppercase hex string. setGuid, setGuidString and read_object all refresh the cached
 * guidStr after changing the bytes. Equality and clone work on the bytes, and generateGuid fills
 * them from a random UUID.
 */
package struct;

import com.rose.util.RoseString;
import com.velnorel.dataAbstract.InterfaceDataInput;
import com.velnorel.dataAbstract.InterfaceDataOutput;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceServer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class StructTcpGUID implements InterfaceDataStruct
{
	public static int RSB_GUID_LEN=16;/*GUID的字节长度*/

	private final static byte[] guidInvalid = new byte[RSB_GUID_LEN];	
	/**
	 * Owned by this object; getGuid hands out this same array, so writes through it do not refresh
	 * guidStr.
	 */
	private byte guid[] = new byte[RSB_GUID_LEN];
	/* 该GUID的十六进制串表示 */
	private String guidStr = getGuidString();
	
	public byte[] getGuid() {
		return guid;
	}
	
	public void setGuid(byte[] guid) {
		// Copies exactly RSB_GUID_LEN bytes, so a shorter source throws IndexOutOfBoundsException
		// and a longer one is cut after byte 16.
		System.arraycopy(guid, 0, this.guid, 0, RSB_GUID_LEN);
		this.guidStr = getGuidString();
	}

	@Override
	public void write_object(InterfaceServer sock,InterfaceDataOutput out, Object Tag)
	{
		out.write(this.guid);
	}

	@Override
	public void read_object(InterfaceServer sock,InterfaceDataInput in, Object tag)
	{
		in.readFully(this.guid);
		this.guidStr = getGuidString();
	}

	@Override
	public int sizeOf(InterfaceServer sock)
	{
		return RSB_GUID_LEN;
	}
	
	public boolean isValid() {
		return !Arrays.equals(guid, guidInvalid);
	}
	
	public boolean isEqual(StructTcpGUID grupInfo) {		
		if (null == grupInfo) {
			return false;
		}
		
		if (Arrays.equals(guid, grupInfo.guid)) {
			return true;
		}
		
		return false;
	}
	
	public boolean isEqual(String guidStr) {
		return RoseString.isEqual(getGuidString(), guidStr, true);
	}
	
	public String getGuidString() {
		String str = "";
		for (int i = 0; i < guid.length; i++) {
			// A negative byte prints as its unsigned value, e.g. -1 gives "FF".
			str += String.format("%02X", guid[i]);
		}
		
		return str;
	}
	
	public void setGuidString(String guidStr) {
		int i = 0;
		int offset = 0;
		// Stops after 16 bytes or when fewer than two characters remain: "0A1B" sets guid[0]=0x0A
		// and guid[1]=0x1B and leaves the rest unchanged, and an odd trailing digit is ignored.
		while (((guidStr.length() - offset) >= 2) &&  (i < guid.length)) {
			String tmpStr = guidStr.substring(offset, offset + 2);
			guid[i++] = (byte)Integer.parseInt(tmpStr, 16);
			offset += 2;
		}
		
		this.guidStr = getGuidString();
	}
	
	public StructTcpGUID clone() {
		StructTcpGUID tmpGuid = new StructTcpGUID();
		tmpGuid.setGuid(guid);
		return tmpGuid;
	}
	
	public static StructTcpGUID generateGuid() {
		StructTcpGUID guid = new StructTcpGUID();
	
		UUID uuid = UUID.randomUUID();
		long highBits = uuid.getMostSignificantBits();
		long lowBits = uuid.getLeastSignificantBits();
		ByteBuffer bb = ByteBuffer.allocate(RSB_GUID_LEN);

		// ByteBuffer is big-endian by default, so the high 64 bits fill bytes 0..7 and the low 64
		// bits fill bytes 8..15.
		bb.putLong(highBits);
		bb.putLong(lowBits);

		guid.setGuid(bb.array());
		return guid;
	}
	
	public static StructTcpGUID newInstance(String guidStr) {
		StructTcpGUID guid = new StructTcpGUID();
		if (!RoseString.IsNull(guidStr)) {
			guid.setGuidString(guidStr);
		}
		
		return guid;
	}
	
	public String getGuidStr() {
		return getGuidString();
	}
	
}
