/*
 * Holds the list of link groups, in binary form as a one-byte count, three pad bytes and each
 * group, or in a config file as a Count attribute followed by DataLink entries. nCount drives
 * write_object and sizeOf, so setLinkGroupList, read_object, readObject and addIfAbsent keep it
 * equal to the list size. Membership checks identify a group by its group GUID alone.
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

public class struct_tcpcom_link_group_list 
						implements InterfaceDataStruct, ConfigFileObject {
	private byte nCount;
	private ArrayList<struct_tcpcom_link_group> linkGroupList = null;
	
	@Override
	public void write_object(InterfaceServer sock, InterfaceDataOutput out,
			Object Tag) {
		// A new instance has nCount 0 and a null list, which writes just the four header bytes.
		out.writeByte(nCount);
		out.writePadBytes(3);
		for (int i = 0; i < nCount; i++) {
			struct_tcpcom_link_group linkGroup = linkGroupList.get(i);
			linkGroup.write_object(sock, out, Tag);
		}
	}

	@Override
	public void read_object(InterfaceServer sock, InterfaceDataInput in,
			Object Tag) {
		nCount = in.readByte();
		in.skipBytes(3);
		// Replaces any earlier list; a count byte read as negative makes the ArrayList constructor
		// throw IllegalArgumentException.
		linkGroupList = new ArrayList<struct_tcpcom_link_group>(nCount);
		for (int i = 0; i < nCount; i++) {
			struct_tcpcom_link_group linkGroup = new struct_tcpcom_link_group();
			linkGroup.read_object(sock, in, Tag);
			linkGroupList.add(linkGroup);
		}
	}

	@Override
	public int sizeOf(InterfaceServer sock) {
		int size = 4;
		for (int i = 0; i < nCount; i++) {
			struct_tcpcom_link_group linkGroup = linkGroupList.get(i);
			size += linkGroup.sizeOf(sock);
		}
		
		return size;
	}
	
	public void setLinkGroupList(ArrayList<struct_tcpcom_link_group> linkGroupList) {
		this.nCount = (byte)linkGroupList.size();
		this.linkGroupList = linkGroupList;
	}
	
	public int getCount() {
		return this.nCount;
	}
	
	public ArrayList<struct_tcpcom_link_group> getLinkGroupList() {
		return this.linkGroupList;
	}

	@Override
	public int readObject(ConfigFileInput in) throws IOException {
		int ret = 0;
		
		this.nCount = (byte)in.readAttribute("Count", (byte)0);
		// A count of zero or less returns 0 and leaves the previous list in place.
		if (this.nCount <= 0) {
			return ret;
		}

		this.linkGroupList = new ArrayList<struct_tcpcom_link_group>(this.nCount);

		// Same codes as the group reader: 0 keeps the group, 501 skips it, and any other code
		// stops the loop and is returned.
		for (int i = 0; i < this.nCount; i++) {
			struct_tcpcom_link_group linkGrp = new struct_tcpcom_link_group();
			ret = ConfigFileStreamFactory.readConfigFileObject(in, "DataLink", linkGrp);
			if (0 == ret) {
				this.linkGroupList.add(linkGrp);
			} else if (501 == ret) {
				/* 501: 配置节点不存在，跳过 */
				ret = 0;
				continue;
			} else {
				break;
			}
		}
		
		this.nCount = (byte)this.linkGroupList.size();
		return ret;
	}

	@Override
	public void writeObject(ConfigFileOutput out) throws IOException {
		// A list that was never filled is written as Count 0 with no DataLink entries.
		if (null == this.linkGroupList) {
			out.writeAttribute("Count", 0);
		} else {
			out.writeAttribute("Count", this.linkGroupList.size());
			for (struct_tcpcom_link_group linkGrp : this.linkGroupList) {
				ConfigFileStreamFactory.writeConfigFileObject(out, "DataLink", linkGrp);
			}
		}
	}
	
	public boolean contains(struct_tcpcom_link_group link) {
		if (null == link || null == this.linkGroupList) {
			return false;
		}
		
		for (struct_tcpcom_link_group elem : this.linkGroupList) {
			// Matches on group GUID only; other group fields are ignored.
			if (elem.getGroupGuid().isEqual(link.getGroupGuid())) {
				return true;
			}
		}
		
		return false;
	}
	
	public void addIfAbsent(struct_tcpcom_link_group link) {
		// A first add creates the list and skips the duplicate check.
		if (null == this.linkGroupList) {
			this.linkGroupList = new ArrayList<struct_tcpcom_link_group>();
		} else if (contains(link)) {
			return;
		}
		
		// nCount is a byte and wraps past 127, like the other counts.
		this.nCount++;
		this.linkGroupList.add(link);
	}
	
}
