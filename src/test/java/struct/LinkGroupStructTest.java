/*
 * Checks the TCP link group structs in three forms: the binary wire form written to a ByteData and
 * read back, the config-file form through ConfigFileStreamFactory, and their compare, clone and
 * hex guid rules. linkGroup is public and static because WebCommandJobsTest builds its link groups
 * with it as well. Each test builds its groups with linkGroup and then changes single fields to
 * show which ones compare, clone and the readers keep.
 */
package struct;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rose.config.ConfigFileStreamFactory;

import host.ByteData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The link group structs: their wire form, their config form, and the rules they compare by.
 */
public class LinkGroupStructTest {
	/** A local group with one NAT node: listen port above 32767, NAT port 65535, no NAT IP. */
	public static struct_tcpcom_link_group linkGroup(String hostId, String ip) {
		struct_tcpcom_link_node node = new struct_tcpcom_link_node();
		node.setHostIdIn(hostId);
		node.setIpStr(ip);
		// 40000 lies above 32767, so the wire form has to keep the port unsigned.
		node.setTargetListenerPort(40000);
		node.setTargetNatPort(65535);
		node.setNatFlag();
		struct_tcpcom_link_group grp = new struct_tcpcom_link_group();
		// Every call generates a new guid, so groups from two calls differ in guid.
		grp.setGuid(StructTcpGUID.generateGuid());
		grp.setIsLocal(true);
		grp.setnHbtInterval(3);
		grp.setLinkNodeList(new ArrayList<>(List.of(node)));
		return grp;
	}

	private static struct_tcpcom_link_group_list linkGroupList(struct_tcpcom_link_group... groups) {
		struct_tcpcom_link_group_list list = new struct_tcpcom_link_group_list();
		list.setLinkGroupList(new ArrayList<>(List.of(groups)));
		return list;
	}

	@Test
	void wireFormRoundTripsInSizeOfBytes() {
		// The second group uses an IPv6 address, an empty NAT IP and no NAT flag, so the list
		// mixes both node forms.
		struct_tcpcom_link_group second = linkGroup("HA-NODE-1", "fd00::1");
		second.getLinkNodeList().get(0).setNatIPStr("");
		second.getLinkNodeList().get(0).setRemoveNatFlag();
		struct_tcpcom_link_group_list list = linkGroupList(linkGroup("HA-NODE-2", "10.10.0.2"), second);
		ByteData out = new ByteData();
		list.write_object(null, out, null);
		// sizeOf must predict exactly the number of bytes write_object produced.
		assertEquals(list.sizeOf(null), out.toByteArray().length);

		struct_tcpcom_link_group_list read = new struct_tcpcom_link_group_list();
		// The reader rebuilds both groups: port 40000 returns as 40000, the NAT flag survives, a
		// NAT IP never set reads as null, and the second node is not NAT.
		read.read_object(null, new ByteData(out.toByteArray()), null);
		assertEquals(2, read.getCount());
		for (int i = 0; i < 2; i++) {
			assertTrue(list.getLinkGroupList().get(i).compare(read.getLinkGroupList().get(i)));
		}
		struct_tcpcom_link_node node = read.getLinkGroupList().get(0).getLinkNodeList().get(0);
		assertEquals(40000, node.getTargetListenerPort());
		assertTrue(node.isNat());
		assertNull(node.getNatIPStr());
		assertFalse(read.getLinkGroupList().get(1).getLinkNodeList().get(0).isNat());
	}

	@Test
	void configFormRoundTripsAndSkipsAMissingSection(@TempDir Path dir) throws Exception {
		struct_tcpcom_link_group grp = linkGroup("HA-NODE-2", "10.10.0.2");
		// A blank StructTcpGUID replaces the generated one, and ports 7330 and 7331 with an empty
		// NAT IP go into the config form.
		grp.setGuid(new StructTcpGUID());
		grp.getLinkNodeList().get(0).setTargetListenerPort(7330);
		grp.getLinkNodeList().get(0).setTargetNatPort(7331);
		grp.getLinkNodeList().get(0).setNatIPStr("");
		File file = dir.resolve("links.xml").toFile();
		// The list holds the group and its clone under the section name LinkGroups.
		ConfigFileStreamFactory.writeConfigFile(file, "LinkGroups", linkGroupList(grp, grp.clone()));

		struct_tcpcom_link_group_list read = new struct_tcpcom_link_group_list();
		assertEquals(0, ConfigFileStreamFactory.readConfigFile(file, "LinkGroups", read));
		assertEquals(2, read.getCount());
		assertTrue(grp.compare(read.getLinkGroupList().get(1)));

		// The file now claims three groups while only two sections exist; reading still returns 0
		// and keeps a count of 2.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("Count=\"2\"", "Count=\"3\""));
		assertEquals(0, ConfigFileStreamFactory.readConfigFile(file, "LinkGroups", read));
		assertEquals(2, read.getCount());
	}

	@Test
	void tcpGuidHexForms() {
		// An empty string gives an invalid guid.
		StructTcpGUID guid = StructTcpGUID.newInstance("");
		assertFalse(guid.isValid());
		guid.setGuidString("0aFf1");
		// "0aFf1" becomes "0AFF" followed by 28 zeros: upper case, 32 hex digits, and the fifth
		// input digit does not survive.
		assertEquals("0AFF" + "0".repeat(28), guid.getGuidString());
		assertTrue(guid.isEqual("0aff" + "0".repeat(28)));
		assertTrue(guid.isValid());
		// The clone compares equal but owns a separate byte array, and the text from getGuidStr
		// rebuilds the same bytes.
		StructTcpGUID clone = guid.clone();
		assertTrue(clone.isEqual(guid));
		assertNotSame(guid.getGuid(), clone.getGuid());
		assertArrayEquals(guid.getGuid(), StructTcpGUID.newInstance(guid.getGuidStr()).getGuid());
	}

	@Test
	void groupsCompareCloneFindIpsAndAreAddedOnce() {
		struct_tcpcom_link_group grp = linkGroup("HA-NODE-2", "10.10.0.2");
		ArrayList<struct_tcpcom_link_node> nodes = grp.getLinkNodeList();
		// The group now has two nodes, HA-NODE-2 and HA-NODE-3.
		nodes.add(linkGroup("HA-NODE-3", "10.10.0.3").getLinkNodeList().get(0));
		grp.setLinkNodeList(nodes);
		struct_tcpcom_link_group clone = grp.clone();
		// clone copies the guid into a new array.
		assertNotSame(grp.getGroupGuid().getGuid(), clone.getGroupGuid().getGuid());
		java.util.Collections.reverse(clone.getLinkNodeList());
		// Reversed node order still compares equal, while a changed NAT port or max miss count
		// makes the groups differ.
		assertTrue(grp.compare(clone));
		clone.getLinkNodeList().get(0).setTargetNatPort(1);
		assertFalse(grp.compare(clone));
		clone = grp.clone();
		clone.setnHbtMaxMissCnt(9);
		assertFalse(grp.compare(clone));
		// existIp finds an address of any node in the group.
		assertTrue(grp.existIp("10.10.0.3"));
		assertFalse(grp.existIp("10.10.0.4"));

		struct_tcpcom_link_group_list list = new struct_tcpcom_link_group_list();
		// The clone is skipped as equal to grp, while the fresh one-node group differs and is
		// added, so count and list size are both 2.
		list.addIfAbsent(grp);
		list.addIfAbsent(grp.clone());
		list.addIfAbsent(linkGroup("HA-NODE-2", "10.10.0.2"));
		assertEquals(2, list.getCount());
		assertEquals(2, list.getLinkGroupList().size());
	}
}
