package host;

import com.google.gson.Gson;
import com.velnorel.cmdrecev.InterfaceRecevDataStruct;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceCache;
import com.velnorel.webShareInterface.InterfaceServer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructCmd;
import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtHostsIpList;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatus;
import rose.hbt.struct.StructHbtStatusGroup;
import rose.hbt.struct.StructHbtStatusGroupList;
import rose.hbt.struct.StructHostInfo;
import rose.hbt.struct.StructIpAddr;

import rseStruct.RseStructByte;

import struct.StructStructByte;
import struct.struct_tcpcom_link_group_list;

/**
 * Stand-in for a server of the web platform and its heartbeat agent, read from servers.json. Its
 * guid is the bytes of its host id. Command 2 is the agent, command 4 keeps a link group list in
 * its binary form and command 3 reads it back.
 */
public class HostServer implements InterfaceServer {
	/** Code of every command on an offline server. */
	public static final int ERR_OFFLINE = 1;
	/** Code of a command or a look-up that has no answer. */
	public static final int ERR_NOT_FOUND = 2;
	/** Code of a link group list whose bytes differ from its sizeOf. */
	public static final int ERR_SIZE = 3;

	private String hostId;
	private String name;
	private String[] ips = {};
	private boolean online;
	private boolean logon;
	/** The hosts that its heartbeat agent knows besides itself. */
	private HostServer[] peers = {};

	transient HostRegistry registry;
	private transient Map<Integer, InterfaceCache> caches = new ConcurrentHashMap<>();
	private transient StructHbtInfoGroupList hbtList = new StructHbtInfoGroupList();
	private transient byte[] linkGroupBytes = new byte[4];

	@Override
	public int executeCommand(int cmdId, InterfaceDataStruct send, InterfaceRecevDataStruct recv) {
		if (!online) {
			return ERR_OFFLINE;
		}
		switch (cmdId) {
		case 2:
			return agent((StructStructByte) send, recv);
		case 3:
			struct_tcpcom_link_group_list list = new struct_tcpcom_link_group_list();
			list.read_object(this, new ByteData(linkGroupBytes), null);
			recv.setData(list);
			return 0;
		case 4:
			ByteData out = new ByteData();
			send.write_object(this, out, null);
			byte[] bytes = out.toByteArray();
			if (bytes.length != send.sizeOf(this)) {
				return ERR_SIZE;
			}
			linkGroupBytes = bytes;
			return 0;
		default:
			return ERR_NOT_FOUND;
		}
	}

	/** The heartbeat agent: decodes the frame and answers with the reply struct's bytes. */
	private int agent(StructStructByte send, InterfaceRecevDataStruct recv) {
		StructCmd cmd = new StructCmd(true);
		cmd.toObject(new RseStructByte(send.getBytes()));
		StructBase reply = null;
		switch (cmd.getCmdId()) {
		case 61704:
			hbtList = (StructHbtInfoGroupList) cmd.getData();
			break;
		case 61706:
			reply = hbtList;
			break;
		case 61709:
			reply = statusList();
			break;
		case 61710:
			StructHbtHostsIpList hosts = new StructHbtHostsIpList();
			hosts.m_hostList.add(toHostInfo());
			for (HostServer peer : peers) {
				hosts.m_hostList.add(peer.toHostInfo());
			}
			reply = hosts;
			break;
		case 61714:
			HostServer found = (HostServer) registry.findServerByGuid(((StructGuid) cmd.getData()).getBytes());
			for (HostServer peer : peers) {
				found = peer.getGuid().equals(cmd.getData()) ? peer : found;
			}
			if (null == found) {
				return ERR_NOT_FOUND;
			}
			reply = found.toHostInfo();
			break;
		default:
			return ERR_NOT_FOUND;
		}
		recv.setData(new StructStructByte(null == reply ? new byte[0] : reply.toByteArray().getByteArray()));
		return 0;
	}

	/** One status per kept heartbeat: 1 when its target is a known online server, else 0. */
	private StructHbtStatusGroupList statusList() {
		StructHbtStatusGroupList list = new StructHbtStatusGroupList();
		for (StructHbtInfoGroup grp : hbtList.grpList) {
			StructHbtStatusGroup statusGrp = new StructHbtStatusGroup();
			statusGrp.m_count = grp.m_count;
			statusGrp.m_list = new StructHbtStatus[grp.m_count];
			for (int i = 0; i < grp.m_count; i++) {
				StructHbtStatus status = statusGrp.m_list[i] = new StructHbtStatus();
				status.m_hbtGuid = grp.hbtGuid;
				status.m_tgtHost = grp.m_list[i].m_tgtHost;
				status.m_hbtFlag = grp.m_list[i].m_hbtFlag;
				InterfaceServer target = registry.findServerByGuid(status.m_tgtHost.getBytes());
				status.m_status = null != target && target.isOnline() ? 1 : 0;
			}
			list.getGroupList().add(statusGrp);
		}
		return list;
	}

	StructHostInfo toHostInfo() {
		StructHostInfo info = new StructHostInfo();
		info.setGuid(getGuid());
		info.setName(name);
		info.bOnlineLogon = online && logon;
		info.setIpList(ipAddrs());
		return info;
	}

	StructIpAddr[] ipAddrs() {
		StructIpAddr[] list = new StructIpAddr[ips.length];
		for (int i = 0; i < ips.length; i++) {
			try {
				list[i] = new StructIpAddr(InetAddress.getByName(ips[i]).getAddress());
			} catch (UnknownHostException e) {
				throw new IllegalArgumentException(ips[i], e);
			}
		}
		return list;
	}

	@Override
	public InterfaceCache getCache(int type) {
		return caches.get(type);
	}

	@Override
	public void setCache(int type, InterfaceCache cache) {
		caches.put(type, cache);
	}

	@Override
	public void notifyChange(int type, Object data) {
		System.out.println("notify " + hostId + " " + type + " " + new Gson().toJson(data));
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean isLogon() {
		return logon;
	}

	@Override
	public String getHostId() {
		return hostId;
	}

	@Override
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	@Override
	public String getHostName() {
		return name;
	}

	@Override
	public void setServerName(String name) {
		this.name = name;
	}

	@Override
	public void setIp(String ip) {
		ips = new String[] { ip };
	}

	@Override
	public StructGuid getGuid() {
		return new StructGuid(hostId.getBytes());
	}

	@Override
	public String getStructRsbGuid() {
		return getGuid().toString();
	}

	/** Host id, name and first IP. */
	@Override
	public Object toIOServerRet() {
		Map<String, Object> ret = new LinkedHashMap<>();
		ret.put("hostId", hostId);
		ret.put("name", name);
		ret.put("ip", ips.length > 0 ? ips[0] : "");
		return ret;
	}
}
