/*
 * Describes one heartbeat link group: a group GUID, a local flag, a heartbeat interval and miss
 * limit, and its link nodes. The binary form is a 32-byte header (16 GUID bytes, local flag, node
 * count, two reserved bytes, two ints, four pad bytes) followed by each node, and read_object
 * consumes the same layout. The config-file form stores the flag, the two heartbeat values and the
 * nodes, but no GUID. nodeCount, not the list size, drives write_object, so it must be kept in
 * step through setLinkNodeList or readObject.
 */
package struct;

import com.rose.config.ConfigFileInput;
import com.rose.config.ConfigFileObject;
import com.rose.config.ConfigFileOutput;
import com.rose.config.ConfigFileStreamFactory;
import com.velnorel.dataAbstract.InterfaceDataInput;
import com.velnorel.dataAbstract.InterfaceDataOutput;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceServer;

import java.io.IOException;
import java.util.ArrayList;

public class struct_tcpcom_link_group 
							implements InterfaceDataStruct, ConfigFileObject{
	private StructTcpGUID groupGuid;
	private byte bLocal;
	/**
	 * Signed byte: setLinkNodeList stores (byte)size, so 130 nodes become -126 and write_object
	 * then writes no nodes.
	 */
	private byte nodeCount;
	private short reserved;
	
	public int nHbtInterval;
	public int nHbtMaxMissCnt;
	
	private ArrayList<struct_tcpcom_link_node> linkNodeList;
	/**
	 * Not part of either serialized form and not copied by clone.
	 */
	public String hostId;
	
	public struct_tcpcom_link_group() {
		nodeCount = 0;
		nHbtInterval = 5;
		nHbtMaxMissCnt = 5;
		groupGuid = new StructTcpGUID();
		linkNodeList = new ArrayList<struct_tcpcom_link_node>();
		hostId = "";
	}
	
	@Override
	public void write_object(InterfaceServer sock, InterfaceDataOutput out, Object Tag) {
		groupGuid.write_object(sock, out, Tag);
		out.writeByte(bLocal);
		out.writeByte(nodeCount);
		out.writeShort(reserved);
		
		out.writeInt(nHbtInterval);
		out.writeInt(nHbtMaxMissCnt);
		out.writePadBytes(4);
		
		for (int i = 0; i < nodeCount; i++) {
			struct_tcpcom_link_node linkNode = linkNodeList.get(i);
			linkNode.write_object(sock, out, Tag);
		}
	}

	@Override
	public void read_object(InterfaceServer sock, InterfaceDataInput in, Object Tag) {
		groupGuid = new StructTcpGUID();
		groupGuid.read_object(sock, in, Tag);
		bLocal = in.readByte();
		nodeCount = in.readByte();
		reserved = in.readShort();
		
		nHbtInterval = in.readInt();
		nHbtMaxMissCnt = in.readInt();
		in.skipBytes(4);
		
		// Nodes are appended to the current list, so reading into an instance that already holds
		// nodes keeps the old ones ahead of the new.
		for (int i = 0; i < nodeCount; i++) {
			struct_tcpcom_link_node linkNode = new struct_tcpcom_link_node();
			linkNode.read_object(sock, in, Tag);
			linkNodeList.add(linkNode);
		}
	}

	@Override
	public int sizeOf(InterfaceServer sock) {
		// 16 bytes for flag, count, reserved, two ints and pad; with the 16 GUID bytes this
		// matches the 32-byte header written above.
		int size = 4 * 4;
		size += groupGuid.sizeOf(sock);
		for (struct_tcpcom_link_node linkNode : linkNodeList) {
			size += linkNode.sizeOf(sock);
		}
		return size;
	}
	
	public StructTcpGUID getGroupGuid() {
		return groupGuid;
	}

	public String getGroupGuidStr() {
		return groupGuid.getGuidString();
	}
	
	public void setGuid(StructTcpGUID guid) {
		this.groupGuid = guid;
	}

	public boolean isLocal() {
		return bLocal != 0;
	}

	public void setIsLocal(boolean bLocal) {
		this.bLocal = (byte)(bLocal ? 1 : 0);
	}
	
	public void setLinkNodeList(ArrayList<struct_tcpcom_link_node> linkNodeList) {
		this.nodeCount = (byte)linkNodeList.size();
		this.linkNodeList = linkNodeList;
	}
	
	public ArrayList<struct_tcpcom_link_node> getLinkNodeList() {
		return linkNodeList;
	}
	
	public void setnHbtInterval(int nHbtInterval) {
		this.nHbtInterval = nHbtInterval;
	}

	public void setnHbtMaxMissCnt(int nHbtMaxMissCnt) {
		this.nHbtMaxMissCnt = nHbtMaxMissCnt;
	}
	
	public boolean compare(struct_tcpcom_link_group linkGroup) {
		// linkGroup must be non-null, since its fields are read directly.
		if (!this.groupGuid.isEqual(linkGroup.groupGuid))
			return false;
		
		// XOR is true when exactly one of the two groups is local.
		if (linkGroup.isLocal() ^ isLocal())
			return false;

		if (linkGroup.nHbtInterval != this.nHbtInterval)
			return false;
		
		if (linkGroup.nHbtMaxMissCnt != this.nHbtMaxMissCnt)
			return false;
		
		if (linkGroup.linkNodeList.size() != this.linkNodeList.size())
			return false;
		
		if (linkGroup.linkNodeList.size() == 0)
			return true;
		
		// Checks that every node of linkGroup has an equal node here; with equal sizes, how often
		// a node occurs is not compared, so [A,A] against [A,B] passes. The first unmatched node
		// ends the loop with false.
		boolean bSame = false;
		for (struct_tcpcom_link_node node : linkGroup.linkNodeList) {	
			bSame = false;
			for (struct_tcpcom_link_node tmpNode : this.linkNodeList) {
				if (node.compare(tmpNode)) {
					bSame = true;
					break;
				}
			}
			
			if (!bSame)
				break;
		}
		
		return bSame;
	}
	
	public struct_tcpcom_link_group clone() {
		struct_tcpcom_link_group linkGroup = new struct_tcpcom_link_group();
		linkGroup.bLocal = this.bLocal;
		linkGroup.nodeCount = this.nodeCount;
		linkGroup.nHbtInterval = this.nHbtInterval;
		linkGroup.nHbtMaxMissCnt = this.nHbtMaxMissCnt;
		
		StructTcpGUID guid = new StructTcpGUID();
		// The GUID is copied through its hex string, giving the copy its own byte array; hostId
		// and reserved keep the new instance's defaults.
		guid.setGuidString(this.groupGuid.getGuidString());
		linkGroup.setGuid(guid);
		
		ArrayList<struct_tcpcom_link_node> nodeList = new ArrayList<struct_tcpcom_link_node>();
		for (struct_tcpcom_link_node node : this.linkNodeList) {
			struct_tcpcom_link_node newNode = node.clone();
			nodeList.add(newNode);
		}
		linkGroup.setLinkNodeList(nodeList);
		
		return linkGroup;
	}
	
	/**
	 * 判断指定IP地址是否存在当前组内
	 * 
	 * @param ipStr
	 * @return true，存在指定IP地址；false，不存在指定IP地址
	 */
	public boolean existIp(String ipStr) {	
		boolean bSame = false;
		for (struct_tcpcom_link_node tmpNode : this.linkNodeList) {		
			// Case-insensitive match; returns on the first node whose IP text matches.
			if (tmpNode.getIpStr().equalsIgnoreCase(ipStr)) {	
				bSame = true;
				break;
			}
		}
		
		return bSame;
	}
	
	public byte getNodeCnt() {
		return this.nodeCount;
	}
	
	@Override
	public int readObject(ConfigFileInput in) throws IOException {
		this.bLocal = in.readAttribute("LocalFlag", (byte)1);
		this.nHbtInterval = (int)in.readAttribute("Interval", 5);
		this.nHbtMaxMissCnt = (int)in.readAttribute("MaxMissCnt", 5);
		this.nodeCount = in.readAttribute("LinkNodeCount", (byte)0);
		
		int ret = 0;
		// With no nodes configured the method returns 0 and leaves groupGuid and linkNodeList
		// untouched.
		if (this.nodeCount <= 0) {
			return ret;
		}
		
		// The config form has no GUID, so a fresh StructTcpGUID replaces the current one.
		this.groupGuid = new StructTcpGUID();
		this.linkNodeList = new ArrayList<struct_tcpcom_link_node>(nodeCount);
		
		struct_tcpcom_link_node node;
		// Code 0 keeps the node, 501 skips it, and any other code stops the loop and is returned
		// with the nodes read so far. E.g. LinkNodeCount 3 with the second node absent gives two
		// nodes and a return of 0.
		for (int i = 0; i < this.nodeCount; i++) {
			node = new struct_tcpcom_link_node();
			ret = ConfigFileStreamFactory.readConfigFileObject(in, "LinkNode", node);
			if (0 == ret) {
				this.linkNodeList.add(node);
			} else if (501 == ret) {
				/* 501: 配置节点不存在，跳过 */
				ret = 0;
				continue;
			} else {
				break;
			}
		}
		
		// Resyncs the count with the nodes actually kept, so write_object matches the list.
		this.nodeCount = (byte)this.linkNodeList.size();
		return ret;
	}

	@Override
	public void writeObject(ConfigFileOutput out) throws IOException {
		out.writeAttribute("LocalFlag", this.bLocal);
		out.writeAttribute("Interval", this.nHbtInterval);
		out.writeAttribute("MaxMissCnt", this.nHbtMaxMissCnt);
		// The count comes from the list size, not from nodeCount.
		out.writeAttribute("LinkNodeCount", this.linkNodeList.size());
		
		for (struct_tcpcom_link_node node : this.linkNodeList) {
			ConfigFileStreamFactory.writeConfigFileObject(out, "LinkNode", node);
		}	
	}
}
