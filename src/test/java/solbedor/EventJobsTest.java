/*
 * Drives the plug-in's registered events for the fixture's started host: event types 2, 3 and 4
 * from EventDispatch, with web commands 28 and 29 used to read back what node1's cache holds. Most
 * tests first set node1's heartbeats with command 20 and run the type-2 login, so the cache is
 * filled before a broadcast or a disconnect changes it. Broadcast frames are built by the fixture
 * and answered as ModelBoardCast objects whose type the tests compare. The last two tests skip the
 * events and reach node1 through SolbeDorManager, HbtUtil and HbtHostServer.
 */
package solbedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnorel.cmdrecev.InterfaceRecevDataStruct;
import com.velnorel.eventCenter.EventDispatch;
import com.velnorel.webShareInterface.InterfaceCache;

import java.util.List;

import model.webcmd.ModelBoardCast;
import model.webcmd.ModelHbtInfo;

import org.junit.jupiter.api.Test;

import rose.hbt.struct.StructHbtDelete;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatusGroupList;

import rseStruct.RseStructByte;

import struct.struct_tcpcom_link_group_list;

import util.HbtUtil;

/**
 * The host's events and the heartbeat commands under them.
 */
class EventJobsTest extends HostFixture {
	@Test
	void initializeRegistersTheEventsAndKeepsOneCachePerServer() {
		// All three event types resolve to the same SolbeDorEvent instance, so initialize, login,
		// disConnect and resBoardCast below all reach one object.
		for (int type : new int[] { 2, 3, 4 }) {
			assertSame(SolbeDorEvent.getInstance(), EventDispatch.getEvent(type));
		}
		// The fixture's start already ran initialize for every server, so node1 holds an HbtCache
		// before this test does anything.
		InterfaceCache cache = node1.getCache(2);
		assertInstanceOf(HbtCache.class, cache);
		// A second initialize must keep the existing cache; assertSame checks identity, not
		// equality.
		EventDispatch.getEvent(2).initialize(node1, null);
		assertSame(cache, node1.getCache(2));
	}

	@Test
	void loginFillsTheCacheAndNotifiesType6() {
		// The sample holds two groups with four heartbeats in all, which is what the sizes 2 and 4
		// below match.
		setHeartbeats(node1, sample());
		// Login prints the host id, the number 2 and a JSON broadcast of type 6; printed captures
		// standard output so the assertion can search it.
		String out = printed(() -> EventDispatch.getEvent(2).login(node1, null));
		assertTrue(out.contains("HA-NODE-1 2 {\"hostId\":\"HA-NODE-1\",\"boardCastType\":6}"), out);
		List<?> infos = (List<?>) cmd(node1, 28, data());
		assertEquals(2, infos.size());
		// The first group's guid bytes {1, 1} come back as the text "0101".
		assertEquals("0101", ((ModelHbtInfo) infos.get(0)).getGrpGuid());
		assertEquals(4, ((List<?>) cmd(node1, 29, data())).size());
	}

	@Test
	void broadcastsUpdateTheCacheAndComeBackTyped() {
		setHeartbeats(node1, sample());
		EventDispatch.getEvent(2).login(node1, null);
		// A new heartbeat in G1 aimed at HA-NODE-3; sent as frame 61953 it is expected to report
		// TYPE_ADD.
		StructHbtInfo added = socket("HA-NODE-3", G1, 0, 7003);
		assertEquals(ModelBoardCast.TYPE_ADD, typeOf(broadcast(node1, 61953, added)));
		// Only the interval changes on the same heartbeat, and frame 61954 is expected to report
		// TYPE_MODIFY.
		added.m_interval = 9;
		assertEquals(ModelBoardCast.TYPE_MODIFY, typeOf(broadcast(node1, 61954, added)));
		StructHbtDelete delete = new StructHbtDelete();
		delete.m_hbtGuid = G1;
		delete.m_tgtHost = host("HA-NODE-2");
		assertEquals(ModelBoardCast.TYPE_DELETE, typeOf(broadcast(node1, 61955, delete)));
		// After add, modify and delete, the cached G1 must hold the HA-PEER-9 heartbeat and then
		// the added one; added is the object mutated above, so the expected group carries interval
		// 9.
		StructHbtInfoGroupList cached = ((rose.hbt.data.HbtData) ((HbtCache) node1.getCache(2)).getHbtData())
				.getHbtInfoGrpList();
		assertEquals(list(group(G1, socket("HA-PEER-9", G1, 1, 40000), added)).grpList.get(0), cached.grpList.get(0));

		// An empty status list as frame 61956 reports TYPE_STATUS and leaves command 29 with no
		// entries, where after login it had four.
		assertEquals(ModelBoardCast.TYPE_STATUS, typeOf(broadcast(node1, 61956, new StructHbtStatusGroupList())));
		assertEquals(0, ((List<?>) cmd(node1, 29, data())).size());
		// Frame 61957 carries no payload, reports TYPE_CLEAR and leaves command 28 empty as well.
		assertEquals(ModelBoardCast.TYPE_CLEAR, typeOf(broadcast(node1, 61957, null)));
		assertEquals(0, ((List<?>) cmd(node1, 28, data())).size());
		// The same frame on node3, which the sample calls offline, answers null instead of a
		// broadcast object.
		assertNull(broadcast(node3, 61957, null));
	}

	private static int typeOf(Object boardCast) {
		// A null answer throws NullPointerException here rather than failing an assertion.
		return ((ModelBoardCast) boardCast).getBoardCastType();
	}

	@Test
	void disconnectEmptiesTheCache() {
		setHeartbeats(node1, sample());
		EventDispatch.getEvent(2).login(node1, null);
		// The type-3 disconnect after a login is expected to leave command 28 with nothing to
		// list.
		EventDispatch.getEvent(3).disConnect(node1, null);
		assertEquals(0, ((List<?>) cmd(node1, 28, data())).size());
	}

	@Test
	void resourceCacheLoadsTheServersHeartbeats() {
		setHeartbeats(node1, sample());
		SolbeDorCacheImpl cache = SolbeDorManager.getResourceCache(node1);
		// loadData is expected to return 0, after which the cache holds exactly the list set with
		// command 20.
		assertEquals(0, cache.loadData());
		assertEquals(sample(), cache.getHbtInfoGrpList());
	}

	@Test
	void commandsReachTheServerAndRepliesComeBack() {
		setHeartbeats(node1, sample());
		RseStructByte out = new RseStructByte();
		// Command 61706 with no input writes the server's group list as bytes into out; decoded
		// with toObject they must equal the sample.
		assertEquals(0, HbtUtil.executeCommand(node1, 61706, null, out));
		StructHbtInfoGroupList got = new StructHbtInfoGroupList();
		got.toObject(out);
		assertEquals(sample(), got);

		InterfaceRecevDataStruct recv = new HbtRecevDataStruct();
		// This test sets no link groups, so TCP command 3 is expected to answer 0 with an empty
		// link group list.
		assertEquals(0, new HbtHostServer(node1).executeTcpComCommand(3, null, recv));
		assertEquals(0, ((struct_tcpcom_link_group_list) recv.getData()).getCount());
	}
}
