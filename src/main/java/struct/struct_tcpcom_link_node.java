/*
 * Describes one link endpoint: listen and NAT ports, a flag byte whose bit 0 marks NAT, a host ID,
 * an IP string and a NAT string. The binary form is the two ports as 16-bit values, the flag,
 * seven pad bytes, the host ID in a field sized by LIC_HOSTID_LEN, then the two strings in IOWC
 * form. The config form stores the same six values as attributes. The StructGuid is rebuilt from
 * the host ID whenever read_object or setHostIdIn sets it, but it takes no part in serialization
 * or compare.
 */
package struct;

import com.rose.config.ConfigFileInput;
import com.rose.config.ConfigFileObject;
import com.rose.config.ConfigFileOutput;
import com.rose.util.RoseString;
import com.velnorel.dataAbstract.InterfaceDataInput;
import com.velnorel.dataAbstract.InterfaceDataOutput;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceServer;

import java.io.IOException;

import rose.hbt.struct.StructGuid;

import util.HbtUtil;

public class struct_tcpcom_link_node 
					implements InterfaceDataStruct, ConfigFileObject{
	public static final int LINK_NODE_FLAG_NAT = 0x01;
	
	public static final int LIC_HOSTID_LEN = 20;
	
	private int nTargetListenPort;
	private int nTargetNatPort;
	private byte nFlag = 0;
	private String hostIdIn = null;
	private String ipStr = null;
	private String natStr = null;
	/**
	 * Built from hostIdIn's bytes in the platform default charset.
	 */
	private StructGuid guid;
	
	public void write_object(InterfaceServer sock, InterfaceDataOutput out, Object Tag) {
		out.writeShort(nTargetListenPort);
		out.writeShort(nTargetNatPort);
		out.writeByte(nFlag);
		out.writePadBytes(7);
		out.writeUTFString(hostIdIn, LIC_HOSTID_LEN);
		out.writeIOWCString(ipStr);
		out.writeIOWCString(natStr);
	}

	public void read_object(InterfaceServer sock, InterfaceDataInput in, Object Tag) {
		// Ports come back as unsigned 16-bit values, 0..65535.
		nTargetListenPort = in.readUnsignedShort();
		nTargetNatPort = in.readUnsignedShort();
		nFlag = in.readByte();
		// Skips the seven pad bytes that follow the flag.
		in.readFixed(7);
		hostIdIn = in.readUTFString(LIC_HOSTID_LEN);
		ipStr = in.readIOWCString();
		natStr = in.readIOWCString();
		
		guid = new StructGuid(hostIdIn.getBytes());
	}

	public int getTargetListenerPort() {
		return nTargetListenPort;
	}
	
	public void setTargetListenerPort(int targetListenPort) {
		this.nTargetListenPort = targetListenPort;
	}
	
	public int getTargetNatPort() {
		return nTargetNatPort;
	}
	
	public void setTargetNatPort(int targetNatPort) {
		this.nTargetNatPort = targetNatPort;
	}

	public int sizeOf(InterfaceServer sock) {
		int size = 40;
		// The 12 covers the two ports, the flag and the seven pad bytes written first.
		size += 12;
		size += HbtUtil.getIOWCStringOutputSize(ipStr, true);
		size += HbtUtil.getIOWCStringOutputSize(natStr, true);
		return size;
	}
	
	public String getHostIdIn() {
		return this.hostIdIn;
	}
	
	public void setHostIdIn(String hostIdIn) {
		this.hostIdIn = hostIdIn;
		// A null host ID throws here, because getBytes is called on it.
		guid = new StructGuid(hostIdIn.getBytes());
	}
	
	public String getIpStr() {
		return this.ipStr;
	}
	
	public void setIpStr(String ipStr) {
		this.ipStr = ipStr;
	}
	
	public String getNatIPStr() {
		return this.natStr;
	}
	
	public void setNatIPStr(String natStr) {
		this.natStr = natStr;
	}
	
	public boolean isNat() {
		// Tests bit 0 only; e.g. nFlag 0x03 counts as NAT and 0x02 does not.
		return (nFlag & LINK_NODE_FLAG_NAT) == LINK_NODE_FLAG_NAT;
	}
	
	public void setNatFlag() {
		nFlag |= LINK_NODE_FLAG_NAT;
	}
	
	public void setRemoveNatFlag() {
		// Clears bit 0 and keeps any other flag bits.
		nFlag &= ~LINK_NODE_FLAG_NAT;
	}
	
	/**
	 * Compares every serialized field but leaves out guid; node must be non-null.
	 */
	public boolean compare(struct_tcpcom_link_node node) {
		if (!RoseString.isEqual(this.hostIdIn, node.hostIdIn)) {
			return false;
		}
		
		if (!RoseString.isEqual(this.ipStr, node.ipStr)) {
			return false;
		}
		
		if (this.nTargetListenPort != node.nTargetListenPort) {
			return false;
		}
		
		if (this.nTargetNatPort != node.nTargetNatPort
				|| this.nFlag != node.nFlag) {
			return false;
		}
		
		if (!RoseString.isEqual(this.natStr, node.natStr)) {
			return false;
		}
		
		return true;
	}
	
	public struct_tcpcom_link_node clone() {
		struct_tcpcom_link_node node = new struct_tcpcom_link_node();
		node.setTargetListenerPort(this.nTargetListenPort);
		node.setTargetNatPort(nTargetNatPort);
		node.nFlag = this.nFlag;
		// hostIdIn and ipStr must be set, since new String on null throws; natStr is shared as the
		// same String.
		node.setHostIdIn(new String(this.hostIdIn));
		node.setIpStr(new String(this.ipStr));
		node.setNatIPStr(this.natStr);
		
		return node;
	}
	
	@Override
	public int readObject(ConfigFileInput in) throws IOException {
		// Missing attributes fall back to 7330 for both ports, flag 0 and empty strings; this
		// reader always returns 0 and does not rebuild guid.
		this.nTargetListenPort = (int)in.readAttribute("TargetListenPort", (short)7330);
		this.nTargetNatPort = (int)in.readAttribute("TargetNatPort", (short)7330);
		this.nFlag = (byte)in.readAttribute("Flag", 0);
		this.hostIdIn = in.readAttribute("HostId", "");
		this.ipStr = in.readAttribute("HostIp", "");
		this.natStr = in.readAttribute("NatStr", "");
		return 0;
	}

	@Override
	public void writeObject(ConfigFileOutput out) throws IOException {
		out.writeAttribute("TargetListenPort", this.nTargetListenPort);
		out.writeAttribute("TargetNatPort", this.nTargetNatPort);
		out.writeAttribute("Flag", this.nFlag);
		out.writeAttribute("HostId", this.hostIdIn);
		out.writeAttribute("HostIp", this.ipStr);
		out.writeAttribute("NatStr", this.natStr);
	}

}
