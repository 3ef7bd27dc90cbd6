/*
 * Prepares each test with fresh host state: loads the servers of stubs/servers.json, looks up
 * HA-NODE-1 to HA-NODE-3, initializes SolbeDorManager and runs the type-2 initialize event on
 * every server. Web commands are JSON objects with cmdId and data, where data is itself a JSON
 * string; cmd returns DoCommond's result directly, while cmdNew uses the overload that returns a
 * code and leaves the result in the shared ret. The builders host, socket, group and list assemble
 * the heartbeat group lists that sample and the tests compare, and broadcast wraps a payload in a
 * StructCmd frame for the type-4 event.
 */
package solbedor;

import com.google.gson.Gson;
import com.velnorel.eventCenter.EventDispatch;

import host.HostRegistry;
import host.HostServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import model.RoseObject;

import org.junit.jupiter.api.BeforeEach;

import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructCmd;
import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtDataSocket;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructIpAddr;

import struct.StructStructByte;

/**
 * The host's part for the job tests: the plug-in started, the servers of stubs/servers.json
 * initialized, and web commands and broadcasts sent as the host sends them.
 */
abstract class HostFixture {
	static final Gson gson = new Gson();
	/**
	 * Two-byte group guids used by sample and as expected values in the tests.
	 */
	static final StructGuid G1 = new StructGuid(new byte[] { 1, 1 });
	static final StructGuid G2 = new StructGuid(new byte[] { 2, 2 });

	HostRegistry registry;
	HostServer node1;
	HostServer node2;
	HostServer node3;
	/**
	 * Shared by every cmdNew call, so tests read ret.tag_o right after the call that filled it.
	 */
	final RoseObject ret = new RoseObject();

	@BeforeEach
	void start() throws IOException {
		registry = HostRegistry.load(Paths.get("stubs/servers.json"));
		node1 = registry.getServerByHostId("HA-NODE-1");
		node2 = registry.getServerByHostId("HA-NODE-2");
		node3 = registry.getServerByHostId("HA-NODE-3");
		// The manager is initialized before any event runs; the loop then gives every server in
		// the file, not only the three nodes, the initialize call that creates its cache.
		SolbeDorManager.initialize();
		for (HostServer server : registry.getServers()) {
			EventDispatch.getEvent(2).initialize(server, null);
		}
	}

	static String webCmd(int cmdId, Object data) {
		Map<String, Object> cmd = new LinkedHashMap<>();
		cmd.put("cmdId", cmdId);
		// data is serialized on its own, so it travels as a string inside the outer JSON, for
		// example {"cmdId":3,"data":"{\"showLocalRemote\":\"1\"}"}; the LinkedHashMap keeps cmdId
		// first.
		cmd.put("data", gson.toJson(data));
		return gson.toJson(cmd);
	}

	Object cmd(HostServer server, int cmdId, Object data) {
		return SolbeDorManager.DoCommond(server, webCmd(cmdId, data), registry);
	}

	int cmdNew(HostServer server, int cmdId, Object data) {
		// This overload returns an int code and puts its result object into ret.
		return SolbeDorManager.DoCommond(server, webCmd(cmdId, data), registry, ret);
	}

	static Map<String, Object> data(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		// Arguments alternate key and value, so data("hostId", "HA-NODE-2") gives
		// {hostId=HA-NODE-2}; an odd count throws on pairs[i + 1] and a non-String key throws
		// ClassCastException.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	static StructGuid host(String hostId) {
		// The guid is the host id's bytes in the platform's default charset.
		return new StructGuid(hostId.getBytes());
	}

	static StructHbtInfo socket(String target, StructGuid grp, int flag, int port) {
		StructHbtInfo hbt = new StructHbtInfo();
		hbt.m_tgtHost = host(target);
		hbt.m_grpHost = grp;
		hbt.m_hbtFlag = (byte) flag;
		hbt.m_dataSocket = new StructHbtDataSocket();
		hbt.m_dataSocket.m_localIP = new StructIpAddr(new byte[] { 10, 10, 0, 1 });
		// The cast to short keeps 40000 as -25536 in sixteen bits; the heartbeat text in
		// WebCommandJobsTest still reads it back as 40000.
		hbt.m_dataSocket.m_localPort = (short) port;
		hbt.m_dataSocket.m_remoteIP = new StructIpAddr(new byte[] { 10, 10, 0, 2 });
		hbt.m_dataSocket.m_remotePort = (short) port;
		return hbt;
	}

	static StructHbtInfoGroup group(StructGuid guid, StructHbtInfo... hbts) {
		StructHbtInfoGroup grp = new StructHbtInfoGroup();
		grp.hbtGuid = guid;
		// m_count is set from the array length so it matches m_list; otherHostInAHeartbeatGroup
		// lowers m_count alone to change an answer.
		grp.m_count = hbts.length;
		grp.m_list = hbts;
		return grp;
	}

	static StructHbtInfoGroupList list(StructHbtInfoGroup... groups) {
		StructHbtInfoGroupList list = new StructHbtInfoGroupList();
		for (StructHbtInfoGroup grp : groups) {
			list.grpList.add(grp);
			// grpCnt is kept in step with grpList by hand, since the list and the count are
			// separate fields.
			list.grpCnt++;
		}
		return list;
	}

	/**
	 * Group 1: a local heartbeat to HA-NODE-2 and a remote one to the peer HA-PEER-9. Group 2: a
	 * remote heartbeat to the offline HA-NODE-3 and one to an unknown host outside any group guid.
	 */
	static StructHbtInfoGroupList sample() {
		return list(group(G1, socket("HA-NODE-2", G1, 0, 7000), socket("HA-PEER-9", G1, 1, 40000)),
				group(G2, socket("HA-NODE-3", G2, 1, 7001), socket("HA-GHOST", null, 1, 7002)));
	}

	/** Sets the heartbeats of a server with web command 20. */
	Object setHeartbeats(HostServer server, StructHbtInfoGroupList list) {
		// The list goes in as an object, so webCmd's serialization turns it into nested JSON
		// inside the data string.
		return cmd(server, 20, data("hostId", server.getHostId(), "newList", list));
	}

	static Object broadcast(HostServer server, int cmdId, StructBase payload) {
		// The second StructCmd argument is always null here, and payload may be null, as for the
		// clear broadcast.
		byte[] frame = new StructCmd(cmdId, null, payload).toByteArray().getByteArray();
		return EventDispatch.getEvent(4).resBoardCast(server, new StructStructByte(frame));
	}

	/** What the action prints to standard output. */
	static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush makes every println reach bytes before toString runs.
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			// Restored in finally so a failing action still leaves standard output as it was for
			// later tests.
			System.setOut(out);
		}
		// Decoded with the platform's default charset.
		return bytes.toString();
	}
}
