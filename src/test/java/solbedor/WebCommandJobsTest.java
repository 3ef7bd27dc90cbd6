/*
 * Sends each web command id to the host through the fixture's cmd and cmdNew and checks the
 * returned objects, codes and the rules under them. cmd returns the result object directly; cmdNew
 * returns a code, expected to be 0 in the success cases, and leaves the result in ret.tag_o, so
 * most tests exercise both paths of a command. Heartbeat state comes from command 20 with the
 * fixture's sample, link groups from command 21 and LinkGroupStructTest's builder. node3 stands
 * for the offline server, and ids such as NO-SUCH check that an unknown host gives false, null or
 * -1.
 */
package solbedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.DelGroupListRet;
import model.HideGroupListAndNewCmdListRet;
import model.IOServerRetAndLinkGroup;
import model.Model_hbtState;
import model.RoseObject;
import model.SetHostHbtRet;

import org.junit.jupiter.api.Test;

import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtHostsIpList;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatusGroupList;
import rose.hbt.struct.StructHostInfo;
import rose.hbt.struct.StructIpAddr;
import rose.hbt.util.HbtLanguage;

import struct.StructTcpGUID;
import struct.struct_tcpcom_link_group;
import struct.struct_tcpcom_link_group_list;

/**
 * Every web command, sent as the host sends it, and the rules under them.
 */
class WebCommandJobsTest extends HostFixture {
	/**
	 * Wraps groups in the list type that command 21 expects for each host.
	 */
	private static struct_tcpcom_link_group_list linkGroupList(struct_tcpcom_link_group... groups) {
		struct_tcpcom_link_group_list list = new struct_tcpcom_link_group_list();
		list.setLinkGroupList(new ArrayList<>(List.of(groups)));
		return list;
	}

	/**
	 * One element of the JSON array that command 21 reads under serverAndLInkGroupArray.
	 */
	private static IOServerRetAndLinkGroup serverAndLinks(String hostId, struct_tcpcom_link_group_list list) {
		IOServerRetAndLinkGroup entry = new IOServerRetAndLinkGroup();
		entry.setHostId(hostId);
		entry.setLinkGroupList(list);
		return entry;
	}

	@Test
	void linkGroupListsSetWith21ComeBackWith1() {
		struct_tcpcom_link_group grp = struct.LinkGroupStructTest.linkGroup("HA-NODE-2", "10.10.0.2");
		struct_tcpcom_link_group other = struct.LinkGroupStructTest.linkGroup("HA-NODE-1", "10.10.0.1");
		String array = gson.toJson(List.of(serverAndLinks("HA-NODE-1", linkGroupList(grp)),
				serverAndLinks("HA-NODE-2", linkGroupList(grp, other))));
		// node1's entry holds only grp while node2's holds grp then other, so command 1 must give
		// one group for node1 and other at index 1 for node2.
		assertEquals(true, cmd(node1, 21, data("serverAndLInkGroupArray", array)));

		struct_tcpcom_link_group_list got = (struct_tcpcom_link_group_list) cmd(node1, 1, data());
		assertEquals(1, got.getCount());
		assertTrue(grp.compare(got.getLinkGroupList().get(0)));
		assertEquals(0, cmdNew(node2, 1, data()));
		assertTrue(other.compare(((struct_tcpcom_link_group_list) ret.tag_o).getLinkGroupList().get(1)));
		// A host id with no server ends the wait instead of hanging it.
		String unknown = gson.toJson(List.of(serverAndLinks("NO-SUCH", linkGroupList(grp))));
		// assertTimeoutPreemptively runs the command on another thread and fails after 10 seconds;
		// within that limit the unknown host must answer false.
		assertEquals(false, assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> cmd(node1, 21, data("serverAndLInkGroupArray", unknown))));
	}

	@Test
	void hostInfoHasIpsOnlyWhenOnlineAndLoggedOn() {
		// node1 is expected online and logged on with two addresses in m_ipList, read through
		// gson's JSON tree of the struct.
		StructHostInfo info = (StructHostInfo) cmd(node1, 2, data());
		assertTrue(info.bOnlineLogon);
		assertEquals("node1", info.getName());
		assertEquals(2, gson.toJsonTree(info).getAsJsonObject().getAsJsonArray("m_ipList").size());
		assertEquals(0, cmdNew(node3, 2, data()));
		// Offline node3 still answers code 0, but with bOnlineLogon false and an empty m_ipList.
		assertFalse(((StructHostInfo) ret.tag_o).bOnlineLogon);
		assertEquals(0, gson.toJsonTree(ret.tag_o).getAsJsonObject().getAsJsonArray("m_ipList").size());
	}

	@Test
	void allHeartbeatsAreFilteredAndEmptiedGroupsDropped() {
		setHeartbeats(node1, sample());
		// Filter "1" keeps heartbeats with flag 0: in G1 only the HA-NODE-2 one survives, and G2,
		// whose two heartbeats both have flag 1, is dropped as a whole.
		StructHbtInfoGroupList local = (StructHbtInfoGroupList) cmd(node1, 3, data("showLocalRemote", "1"));
		assertEquals(list(group(G1, socket("HA-NODE-2", G1, 0, 7000))), local);
		assertEquals(1, local.grpList.size());
		// Filter "2" keeps flag 1, so G1 keeps only HA-PEER-9 (count 1) and G2 keeps both (count
		// 2), while "0" returns the sample unchanged.
		assertEquals(0, cmdNew(node1, 3, data("showLocalRemote", "2")));
		StructHbtInfoGroupList remote = (StructHbtInfoGroupList) ret.tag_o;
		assertEquals(2, remote.grpCnt);
		assertEquals(1, remote.grpList.get(0).m_count);
		assertEquals(2, remote.grpList.get(1).m_count);
		assertEquals(sample(), cmd(node1, 3, data("showLocalRemote", "0")));
	}

	@Test
	void virtualServerOfARemoteEndAndServerOfALinkNode() {
		Map<?, ?> srv = (Map<?, ?>) cmd(node1, 4, data("hbtInfo", gson.toJson(socket("HA-PEER-9", G1, 1, 7000))));
		assertEquals(Map.of("hostId", "HA-PEER-9", "name", "HA-PEER-9", "ip", "10.10.0.2"), srv);
		struct_tcpcom_link_group grp = struct.LinkGroupStructTest.linkGroup("HA-NODE-2", "10.10.0.2");
		// Command 5 builds the same kind of map from the group's single link node: its host id as
		// id and name, and its IP.
		assertEquals(0, cmdNew(node1, 5, data("linkNode", gson.toJson(grp.getLinkNodeList().get(0)))));
		assertEquals(Map.of("hostId", "HA-NODE-2", "name", "HA-NODE-2", "ip", "10.10.0.2"), ret.tag_o);
	}

	@Test
	void tableRowAndTableValueOfALinkGroup() {
		struct_tcpcom_link_group grp = struct.LinkGroupStructTest.linkGroup("HA-NODE-2", "10.10.0.2");
		// Command 6 answers a table row with tag_b false, the group in tag_o and one element in
		// list; command 23 answers tag_b true with the group in extend.
		RoseObject row = (RoseObject) cmd(node1, 6, data("linkGroup", gson.toJson(grp)));
		assertFalse(row.tag_b);
		assertTrue(grp.compare((struct_tcpcom_link_group) row.tag_o));
		assertEquals(1, row.list.length);
		RoseObject value = (RoseObject) cmd(node1, 23, data("linkGroup", gson.toJson(grp)));
		assertTrue(value.tag_b);
		assertTrue(grp.compare((struct_tcpcom_link_group) value.extend));
	}

	@Test
	void otherHostInAHeartbeatGroup() {
		String servers = gson.toJson(List.of("HA-NODE-1", "HA-NODE-2"));
		StructHbtInfoGroup grp = sample().grpList.get(0);
		// With both heartbeats, G1 also targets HA-PEER-9, which is not in the server list, and
		// the answer is true; counted down to the HA-NODE-2 heartbeat alone it is false, although
		// m_list still holds both entries.
		assertEquals(true, cmd(node1, 7, data("hbtInfoGroup", gson.toJson(grp), "serverHostIdListStr", servers)));
		grp.m_count = 1;
		assertEquals(false, cmd(node1, 7, data("hbtInfoGroup", gson.toJson(grp), "serverHostIdListStr", servers)));
		// An id with no server is skipped.
		String withUnknown = gson.toJson(List.of("NO-SUCH", "HA-NODE-2"));
		// HA-NODE-2 is still in the list, so the answer stays false.
		assertEquals(false, cmd(node1, 7, data("hbtInfoGroup", gson.toJson(grp), "serverHostIdListStr", withUnknown)));
	}

	@Test
	void heartbeatTableCellsOfHostsAndTypes() {
		StructHostInfo info = new StructHostInfo();
		info.setName("node2");
		HbtData cell = (HbtData) cmd(node1, 8, data("hostInfo", gson.toJson(info), "hostIndex", "1"));
		assertEquals("node2", cell.hbt_m_hostInfo.getName());
		cell.setString("  10.10.0.1:7000 ");
		assertEquals("10.10.0.1:7000", cell.getString());

		// hostIndex "0" gives a cell without host info that starts as the socket type; any text
		// other than the two type names reads back as "".
		assertEquals(0, cmdNew(node1, 8, data("hostInfo", gson.toJson(info), "hostIndex", "0")));
		HbtData type = (HbtData) ret.tag_o;
		assertNull(type.hbt_m_hostInfo);
		assertEquals(HbtLanguage.typeSocket, type.getString());
		type.setString(HbtLanguage.typeSerial);
		assertTrue(type.isSerial());
		assertEquals(HbtLanguage.typeSerial, type.toString());
		type.setString("other");
		assertEquals("", type.getString());
	}

	@Test
	void serverByHostIdAndIpsOfANic() {
		assertEquals("node2", ((Map<?, ?>) cmd(node1, 9, data("hostId", "HA-NODE-2"))).get("name"));
		assertNull(cmd(node1, 9, data("hostId", "HA-NOBODY")));
		String nic = "{\"name\":\"eth0\",\"ipList\":[\"10.10.0.1\",\"fd00::1\"]}";
		assertEquals(List.of("10.10.0.1", "fd00::1"), List.of((String[]) cmd(node1, 10, data("nic", nic))));
	}

	/**
	 * The local flag and row guid G2 set here are what command 11 carries into m_hbtFlag and
	 * m_grpHost.
	 */
	private static HbtData typeCell(String type, boolean local) {
		HbtData cell = new HbtData(0, null);
		cell.setString(type);
		cell.hbt_isLocal = local;
		cell.rowGuid = G2;
		return cell;
	}

	/**
	 * The address, interval 4 and max misses 6 set here are what command 11 copies into the
	 * heartbeat.
	 */
	private static HbtData dataCell(String value, int ip) {
		HbtData cell = new HbtData(1, null);
		cell.setString(value);
		cell.hbt_m_obj = new StructIpAddr(new byte[] { 10, 10, 0, (byte) ip });
		cell.interval = 4;
		cell.maxMiss = 6;
		return cell;
	}

	@Test
	void heartbeatFromTypeAndOneCellParsesIpPortAndComBaud() {
		StructHbtInfo hbt = (StructHbtInfo) cmd(node1, 11,
				data("type", gson.toJson(typeCell(HbtLanguage.typeSocket, true)), "hbtData", gson.toJson(dataCell("10.10.0.1:40000", 1))));
		assertEquals(1, hbt.m_type);
		assertEquals(0, hbt.m_hbtFlag);
		assertEquals("10.10.0.1:40000", hbt.getLocalString());
		assertEquals(G2, hbt.m_grpHost);
		assertEquals(4, hbt.m_interval);
		assertEquals(6, hbt.m_maxMisses);

		// A non-local serial cell gives m_type 2 and flag 1, and "COM3/19200" is split into port 3
		// and baud rate 19200.
		assertEquals(0, cmdNew(node1, 11,
				data("type", gson.toJson(typeCell(HbtLanguage.typeSerial, false)), "hbtData", gson.toJson(dataCell("COM3/19200", 1)))));
		hbt = (StructHbtInfo) ret.tag_o;
		assertEquals(2, hbt.m_type);
		assertEquals(1, hbt.m_hbtFlag);
		assertEquals(3, hbt.m_dataSerial.m_localCom);
		assertEquals(19200, hbt.m_dataSerial.m_localBaudRate);
	}

	@Test
	void heartbeatFromGuidTypeAndTwoCellsFillsBothSides() {
		// Command 12 takes guid as the remote host and fills local and remote ends from the two
		// cells; toString joins them with " - ", and port 65535 comes back intact.
		StructHbtInfo hbt = (StructHbtInfo) cmd(node1, 12, data("guid", gson.toJson(host("HA-NODE-2")),
				"type", gson.toJson(typeCell(HbtLanguage.typeSocket, true)),
				"hbtData1", gson.toJson(dataCell("10.10.0.1:7000", 1)), "hbtData2", gson.toJson(dataCell("10.10.0.2:65535", 2))));
		assertEquals(host("HA-NODE-2"), hbt.getRemoteGuid());
		assertEquals("10.10.0.1:7000 - 10.10.0.2:65535", hbt.toString());

		// The serial form joins both ends the same way, and the two-digit port in "COM12/115200"
		// survives the round trip.
		assertEquals(0, cmdNew(node1, 12, data("guid", gson.toJson(host("HA-NODE-2")),
				"type", gson.toJson(typeCell(HbtLanguage.typeSerial, true)),
				"hbtData1", gson.toJson(dataCell("COM1/9600", 1)), "hbtData2", gson.toJson(dataCell("COM12/115200", 2)))));
		assertEquals("COM1/9600 - COM12/115200", ret.tag_o.toString());
	}

	@Test
	void ipChecksAndIpStrings() {
		assertEquals(true, cmd(node1, 13, data("ipStr", "10.10.0.1")));
		assertEquals(0, cmdNew(node1, 14, data("ipStr", "10.10.0.1")));
		assertEquals(false, ret.tag_o);
		assertEquals("10.10.0.1", cmd(node1, 24, data("hbtStrcutIpAddr", gson.toJson(new StructIpAddr(new byte[] { 10, 10, 0, 1 })))));
	}

	@Test
	void newLinkGroupsAndGuidsAreFreshEachCall() {
		// Command 15 returns a link group with a valid guid, and a second call gives a different
		// one.
		StructTcpGUID first = ((struct_tcpcom_link_group) cmd(node1, 15, data())).getGroupGuid();
		assertTrue(first.isValid());
		assertFalse(first.isEqual(((struct_tcpcom_link_group) cmd(node1, 15, data())).getGroupGuid()));
		// Command 16 returns a 16-byte StructGuid that differs on each call.
		StructGuid guid = (StructGuid) cmd(node1, 16, data());
		assertEquals(16, guid.getBytes().length);
		assertNotEquals(guid, cmd(node1, 16, data()));
	}

	@Test
	void comparedGroupListsFillNewGuidsAndListDeletedGroups() {
		// The new list keeps G1, drops G2 and adds a group with no guid; command 17 answers not
		// equal, gives that group a 16-byte guid also copied into its heartbeat's m_grpHost, and
		// lists G2 as deleted.
		StructHbtInfoGroupList newList = list(sample().grpList.get(0), group(null, socket("HA-NODE-2", null, 0, 7005)));
		DelGroupListRet diff = (DelGroupListRet) cmd(node1, 17,
				data("newList", gson.toJson(newList), "oldList", gson.toJson(sample()), "delGrpList", ""));
		assertFalse(diff.isbEquals());
		StructHbtInfoGroup filled = diff.getNewList().grpList.get(1);
		assertEquals(16, filled.hbtGuid.getBytes().length);
		assertEquals(filled.hbtGuid, filled.m_list[0].m_grpHost);
		assertEquals(1, diff.getDelGrpList().size());
		assertEquals(G2, diff.getDelGrpList().get(0).hbtGuid);

		// Identical lists answer equal with no deleted groups.
		assertEquals(0, cmdNew(node1, 17, data("newList", gson.toJson(sample()), "oldList", gson.toJson(sample()), "delGrpList", "")));
		assertTrue(((DelGroupListRet) ret.tag_o).isbEquals());
		assertTrue(((DelGroupListRet) ret.tag_o).getDelGrpList().isEmpty());
	}

	@Test
	void hostIsSentToWhenSolutionServerNewHeartbeatOrOldTarget() {
		String old = gson.toJson(List.of(sample()));
		// HA-NODE-2 is a target in the old list, so true; HA-NODE-1 is not, and with no new list
		// and no solution-server flag the answer is false.
		assertEquals(true, cmd(node1, 18, data("hostId", "HA-NODE-2", "bSlnServer", "false", "newList", "", "m_oldHbtList_bak", old)));
		assertEquals(false, cmd(node1, 18, data("hostId", "HA-NODE-1", "bSlnServer", "false", "newList", "", "m_oldHbtList_bak", old)));
		// Either bSlnServer "true" or a non-empty newList is enough for HA-NODE-1 to answer true.
		assertEquals(true, cmd(node1, 18, data("hostId", "HA-NODE-1", "bSlnServer", "true", "newList", "", "m_oldHbtList_bak", "")));
		assertEquals(true, cmd(node1, 18,
				data("hostId", "HA-NODE-1", "bSlnServer", "false", "newList", gson.toJson(sample()), "m_oldHbtList_bak", "")));
		// An unknown host id answers false even when both lists are given.
		assertEquals(false, cmd(node1, 18,
				data("hostId", "NO-SUCH", "bSlnServer", "false", "newList", gson.toJson(sample()), "m_oldHbtList_bak", old)));
	}

	/**
	 * Adds an m_server object carrying only hostId to the group's JSON, the form the hidden list
	 * of command 19 is given here.
	 */
	private static JsonElement hidden(StructHbtInfoGroup grp, String hostId) {
		JsonObject json = gson.toJsonTree(grp).getAsJsonObject();
		json.add("m_server", JsonParser.parseString("{\"hostId\":\"" + hostId + "\"}"));
		return json;
	}

	@Test
	void hiddenHeartbeatsOfTheExecutingServerReturnForABind() {
		StructHbtInfoGroup uncontained = sample().grpList.get(1);
		StructHbtInfoGroup contained = group(G1, socket("HA-NODE-2", G1, 0, 7000));
		StructHbtInfoGroup ofNode2 = group(G1, socket("HA-NODE-3", G1, 0, 7009));
		String hiddenList = gson.toJson(List.of(hidden(uncontained, "HA-NODE-1"), hidden(contained, "HA-NODE-1"), hidden(ofNode2, "HA-NODE-2")));
		String cmdList = gson.toJson(list(sample().grpList.get(0)));

		// With m_bForBind false, the hidden list keeps its three entries and the command list its
		// one group.
		HideGroupListAndNewCmdListRet off = (HideGroupListAndNewCmdListRet) cmd(node1, 19,
				data("m_bForBind", "false", "currentExeServer", "HA-NODE-1", "m_oldHideHbtList", hiddenList, "newCmdList", cmdList));
		assertEquals(3, off.getM_oldHideHbtList().size());
		assertEquals(1, off.getNewCmdList().grpCnt);

		// With m_bForBind true and HA-NODE-1 executing, the command list grows to three: an empty
		// G1 at index 1 and the uncontained G2 group at index 2, while the hidden list keeps only
		// the uncontained group and HA-NODE-2's.
		assertEquals(0, cmdNew(node1, 19,
				data("m_bForBind", "true", "currentExeServer", "HA-NODE-1", "m_oldHideHbtList", hiddenList, "newCmdList", cmdList)));
		HideGroupListAndNewCmdListRet on = (HideGroupListAndNewCmdListRet) ret.tag_o;
		StructHbtInfoGroupList cmds = on.getNewCmdList();
		assertEquals(3, cmds.grpCnt);
		assertEquals(G1, cmds.grpList.get(1).hbtGuid);
		assertEquals(0, cmds.grpList.get(1).m_count);
		assertEquals(uncontained, cmds.grpList.get(2));
		assertEquals(List.of(uncontained, ofNode2), on.getM_oldHideHbtList());
		// An unknown executing server leaves the command list at its one group.
		HideGroupListAndNewCmdListRet unknown = (HideGroupListAndNewCmdListRet) cmd(node1, 19,
				data("m_bForBind", "true", "currentExeServer", "NO-SUCH", "m_oldHideHbtList", hiddenList, "newCmdList", cmdList));
		assertEquals(1, unknown.getNewCmdList().grpCnt);
	}

	@Test
	void heartbeatsSetWith20ShowIn3_22_25And27() {
		// Command 20 reports error 0, and command 22 then returns the sample both through cmd and
		// cmdNew.
		assertEquals(0, ((SetHostHbtRet) setHeartbeats(node1, sample())).getError());
		assertEquals(sample(), cmd(node1, 22, data()));
		assertEquals(0, cmdNew(node1, 22, data()));
		assertEquals(sample(), ret.tag_o);

		// Command 25 gives status 1 for HA-NODE-2 in G1 and 0 for HA-NODE-3 in G2.
		StructHbtStatusGroupList statuses = (StructHbtStatusGroupList) cmd(node1, 25, data());
		assertEquals(1, statuses.getHbtStatus(host("HA-NODE-2"), G1).m_status);
		assertEquals(0, statuses.getHbtStatus(host("HA-NODE-3"), G2).m_status);

		// Command 27 gives one row per heartbeat in sample order; HA-GHOST has no server, so its
		// state is -1 and its name is the guid's string form.
		List<?> rows = (List<?>) cmd(node1, 27, data());
		assertEquals(List.of("1 node2", "0 peer9", "0 node3", "-1 " + host("HA-GHOST")),
				rows.stream().map(row -> ((Model_hbtState) row).getState() + " " + ((Model_hbtState) row).getServerName()).toList());
		// The row's value joins the local and remote ends, with port 40000 on both.
		assertEquals("10.10.0.1:40000 - 10.10.0.2:40000", ((Model_hbtState) rows.get(1)).getValue());
	}

	@Test
	void registeredHostsAreTheServerAndItsPeers() {
		StructHbtHostsIpList hosts = (StructHbtHostsIpList) cmd(node1, 26, data());
		// Command 26 lists node1 followed by peer9.
		assertEquals(List.of("node1", "peer9"), hosts.m_hostList.stream().map(StructHostInfo::getName).toList());
	}

	@Test
	void anOfflineServerAnswersWithErrorCodes() {
		// Setting heartbeats on offline node3 answers -1 with no command executed, and an unknown
		// host id answers -1 too.
		SetHostHbtRet set = (SetHostHbtRet) setHeartbeats(node3, sample());
		assertEquals(-1, set.getError());
		assertFalse(set.isM_executedCmd());
		SetHostHbtRet unknown = (SetHostHbtRet) cmd(node1, 20, data("hostId", "NO-SUCH", "newList", sample()));
		assertEquals(-1, unknown.getError());
		// showLocalRemote is in every data map so command 3 gets its argument; each id must give a
		// nonzero code with null tag_o, and cmd must give null.
		for (int cmdId : new int[] { 1, 3, 22, 25, 26 }) {
			assertNotEquals(0, cmdNew(node3, cmdId, data("showLocalRemote", "0")), "command " + cmdId);
			assertNull(ret.tag_o, "command " + cmdId);
			assertNull(cmd(node3, cmdId, data("showLocalRemote", "0")), "command " + cmdId);
		}
		// Command 27 instead answers 0 with an empty list for the offline server.
		assertEquals(0, cmdNew(node3, 27, data()));
		assertEquals(List.of(), ret.tag_o);
	}
}
