/*
 * Handles web commands about hbt entries and TCP link groups. DoCommond and DoCommondNew parse a
 * JSON envelope, switch on its command id and pass the inner JSON string to one handler. Most
 * handlers come in two forms: one returns its result directly, the other writes it into
 * retObject.tag_o and returns an error code where 0 means success. Handlers either decode JSON
 * into model and struct objects and rebuild values locally, or send a numbered command to a server
 * and decode the reply bytes with toObject. The link-group setter starts one worker thread per
 * server and polls until every worker is finished.
 */
package controller;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rose.util.RoseTools;
import com.velnorel.res.InterfaceExeSolbeDorOperate;
import com.velnorel.webShareInterface.InterfaceServer;

import cmd.WebCmdId;

import solbedor.HbtCache;
import solbedor.HbtData;
import solbedor.HbtHostServer;
import solbedor.HbtRecevDataStruct;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Vector;

import model.DelGroupListRet;
import model.HideGroupListAndNewCmdListRet;
import model.IOServerRetAndLinkGroup;
import model.Model_hbtState;
import model.RoseObject;
import model.SetHostHbtRet;
import model.webcmd.ModelHbtInfoGroup_serverHostIdList;
import model.webcmd.ModelHostInfo_hostIndex;
import model.webcmd.ModelType_hbtData;
import model.webcmd.ModelWebCmd;
import model.webcmd.Model_bSlnServer_newList_m_oldHbtList_bak;
import model.webcmd.Model_dealBindHideHbt;
import model.webcmd.Model_guid_type_hbtData1_hbtData2;
import model.webcmd.Model_hbtInfo;
import model.webcmd.Model_hbtStrcutIpAddr;
import model.webcmd.Model_hostId;
import model.webcmd.Model_hostId_newList;
import model.webcmd.Model_ipStr;
import model.webcmd.Model_linkGroup;
import model.webcmd.Model_linkNode;
import model.webcmd.Model_newList_oldList_delGrpList;
import model.webcmd.Model_nic;
import model.webcmd.Model_serverAndLInkGroupArray;
import model.webcmd.Model_showLocalRemote;

import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtDataSerial;
import rose.hbt.struct.StructHbtDataSocket;
import rose.hbt.struct.StructHbtHostsIpList;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatus;
import rose.hbt.struct.StructHbtStatusGroupList;
import rose.hbt.struct.StructHostInfo;
import rose.hbt.struct.StructIpAddr;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

import rseStruct.RseStructByte;

import struct.EnumHbtLinkshowType;
import struct.StructTcpGUID;
import struct.struct_tcpcom_link_group;
import struct.struct_tcpcom_link_group_list;
import struct.struct_tcpcom_link_node;

import util.HbtUtil;

/**
 * The only state is the singleton reference. Every handler builds its own Gson and result objects
 * on each call, so calls share no data through this class.
 */
public class TcpHbtController {
	/**
	 * Holds the one shared controller. It is null until getInstance first runs.
	 */
	public static TcpHbtController instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call. The
	 * private constructor leaves this as the only way to get an instance.
	 */
	public static TcpHbtController getInstance() {
		if (null == instance) {
			instance = new TcpHbtController();
		}
		return instance;
	}

	private TcpHbtController() {
	}

	/**
	 * 1 getLinkGroupList struct_tcpcom_link_group_list
	 */
	public struct_tcpcom_link_group_list getLinkGroupList(InterfaceServer ioServer, String data,
			InterfaceExeSolbeDorOperate extOperate) {
		// Command 3 fills rst. On success its data is cast to struct_tcpcom_link_group_list, so
		// any other reply type throws ClassCastException here.
		HbtRecevDataStruct rst = new HbtRecevDataStruct();
		int ret = ioServer.executeCommand(3, null, rst);
		if (0 == ret) {
			return (struct_tcpcom_link_group_list) rst.getData();

		}

		// Any nonzero code from the server gives null, so a caller cannot tell one failure from
		// another.
		return null;
	}

	public int getLinkGroupList(InterfaceServer ioServer, String data, InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		HbtRecevDataStruct rst = new HbtRecevDataStruct();
		// The raw reply is stored without a cast, and the server's own code is returned unchanged.
		// On failure retObject.tag_o keeps whatever it held before.
		int ret = ioServer.executeCommand(3, null, rst);
		if (0 == ret) {
			retObject.tag_o = rst.getData();
		}

		return ret;
	}

	/**
	 * 2 getStructHostInfo StructHostInfo
	 */
	public StructHostInfo getStructHostInfo(InterfaceServer host, String data,
			InterfaceExeSolbeDorOperate extOperate) {
		// The info is built locally from the server object alone; no command is sent. The guid is
		// cast to StructGuid, so a server whose guid has another type throws here.
		StructHostInfo info = new StructHostInfo();
		info.setGuid((StructGuid)host.getGuid());
		info.setName(host.getHostName());
		// The IP list is filled only when the server is both online and logged on. Otherwise the
		// info holds just guid, name and the flag.
		info.bOnlineLogon = host.isOnline() && host.isLogon();
		if (info.bOnlineLogon) {
			info.setIpList((StructIpAddr[])extOperate.converIpAddrToHbtIpaddr(host));
		}
		
		return info;
	}
	/**
	 * Builds the same StructHostInfo as the direct form. It always returns 0 and stores the info
	 * in retObject.tag_o.
	 */
	public int getStructHostInfo(InterfaceServer host, String data,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		StructHostInfo info = new StructHostInfo();
		info.setGuid((StructGuid)host.getGuid());
		info.setName(host.getHostName());
		info.bOnlineLogon = host.isOnline() && host.isLogon();
		if (info.bOnlineLogon) {
			info.setIpList((StructIpAddr[])extOperate.converIpAddrToHbtIpaddr(host));
		}
		
		retObject.tag_o = info;
		return 0;
	}

	 
	/**
	 * Builds one state row per hbt entry on the host. It uses three commands: 61709 for live
	 * status, 61706 for the group list and, per unknown target, 61714 for that target's host info.
	 */
	public Vector<Model_hbtState> getHbtStateList(InterfaceServer host,
			InterfaceExeSolbeDorOperate extOperate) {
		Vector<Model_hbtState> stateList = new Vector<>();
		// An offline or logged-out host gives an empty list, never null.
		if (host.isOnline() && host.isLogon()) {
			StructHbtStatusGroupList list = null;
			if (null != host) {
				RseStructByte out = new RseStructByte();
				// Status is fetched first so each entry below can look up its state. A failed
				// status query is tolerated in this form, and every row then gets state -1.
				int ret = HbtUtil.executeCommand(host,
						61709, null, out);
				if (ret == 0) {
					list = new StructHbtStatusGroupList();
					list.toObject(out);
				}
			}

			StructHbtInfoGroupList grplist = null;
			if (null != host) {
				RseStructByte out = new RseStructByte();
				int ret = -1;
				// The group query needs the host online. If it is skipped or fails, no rows are
				// added and the list stays empty.
				if (host.isOnline()) {
					ret = HbtUtil.executeCommand(host,
							61706, null, out);
				}
				if (0 == ret) {
					grplist = new StructHbtInfoGroupList();
					grplist.toObject(out);

					// Walks every group and every entry in order, one row per entry. For example,
					// groups holding 3 and 1 entries give 4 rows.
					int tmpGrpCnt = grplist.grpCnt;
					for (int nn = 0; nn < tmpGrpCnt; nn++) {
						StructHbtInfoGroup aGrp = grplist.grpList.get(nn);
						for (int i = 0; i < aGrp.m_count; i++) {
							StructHbtInfo info = aGrp.m_list[i];
							// A target host known to extOperate supplies its name directly.
							// Otherwise the name is asked from the host below.
							InterfaceServer srv = extOperate.findServerByGuid(info.m_tgtHost.getBytes());
							Model_hbtState state = new Model_hbtState();
							state.setValue(info.toString());
							// Status is matched on the pair of target host and group host. No
							// status list, or no match, gives state -1.
							StructHbtStatus status = null != list ? list
									.getHbtStatus(info.m_tgtHost,
											info.m_grpHost) : null;
							state.setState(null != status ? status.m_status
									: -1);
							
							if(null != srv){
								state.setServerName(srv.getHostName());
							}else{
								// out is reused for the host-info reply. The group list was
								// already decoded from it, so replacing it does not change
								// grplist.
								out = new RseStructByte();
								int hostInfoRet = HbtUtil.executeCommand(
										host, 61714,
										info.m_tgtHost, out);
								if (hostInfoRet == 0) {
									StructHostInfo hostInfo = new StructHostInfo();
									hostInfo.toObject(out);
									state.setServerName(hostInfo
											.getName());
								} else {
									// If the host-info query fails, the name falls back to the
									// target guid's toString form.
									state.setServerName(info.m_tgtHost
											.toString());
								}
							}
							
							stateList.add(state);
						}
					}
				}
			}
		}
		return stateList;
	}
	/**
	 * Follows the same walk as the direct form. A failed status or group query ends it at once,
	 * returns that code and leaves retObject untouched. An offline or logged-out host still
	 * returns 0 with an empty list.
	 */
	public int getHbtStateList(InterfaceServer host,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Vector<Model_hbtState> stateList = new Vector<>();
		if (host.isOnline() && host.isLogon()) {
			StructHbtStatusGroupList list = null;
			if (null != host) {
				RseStructByte out = new RseStructByte();
				int ret = HbtUtil.executeCommand(host,
						61709, null, out);
				if (ret == 0) {
					list = new StructHbtStatusGroupList();
					list.toObject(out);
				}else{
					// Unlike the direct form, a failed status query stops the whole call instead
					// of giving state -1 rows.
					return ret;
				}
			}

			StructHbtInfoGroupList grplist = null;
			if (null != host) {
				RseStructByte out = new RseStructByte();
				int ret = -1;
				if (host.isOnline()) {
					ret = HbtUtil.executeCommand(host,
							61706, null, out);
				}
				if (0 == ret) {
					grplist = new StructHbtInfoGroupList();
					grplist.toObject(out);

					int tmpGrpCnt = grplist.grpCnt;
					for (int nn = 0; nn < tmpGrpCnt; nn++) {
						StructHbtInfoGroup aGrp = grplist.grpList.get(nn);
						for (int i = 0; i < aGrp.m_count; i++) {
							StructHbtInfo info = aGrp.m_list[i];
							InterfaceServer srv = extOperate.findServerByGuid(info.m_tgtHost.getBytes());
							Model_hbtState state = new Model_hbtState();
							state.setValue(info.toString());
							StructHbtStatus status = null != list ? list
									.getHbtStatus(info.m_tgtHost,
											info.m_grpHost) : null;
							state.setState(null != status ? status.m_status
									: -1);
							
							if(null != srv){
								state.setServerName(srv.getHostName());
							}else{
								out = new RseStructByte();
								int hostInfoRet = HbtUtil.executeCommand(
										host, 61714,
										info.m_tgtHost, out);
								if (hostInfoRet == 0) {
									StructHostInfo hostInfo = new StructHostInfo();
									hostInfo.toObject(out);
									state.setServerName(hostInfo
											.getName());
								} else {
									state.setServerName(info.m_tgtHost
											.toString());
								}
							}
							
							stateList.add(state);
						}
					}
				}else{
					// This is also reached when the host went offline between the checks, because
					// ret keeps its starting -1.
					return ret;
				}
			}
		}
		
		// The list reaches retObject only after every row is built, so a caller never sees a
		// partial list.
		retObject.tag_o = stateList;
		return 0;
	}


	/**
	 * Fetches all hbt groups with command 61706 and then prunes them in place by locality. Entries
	 * and groups that do not fit the chosen show type are deleted from the returned list.
	 */
	public StructHbtInfoGroupList executeHbtInnerCmdGetAllHbts(
			InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson g = new Gson();
		Model_showLocalRemote md = g.fromJson(jsonDataStr, Model_showLocalRemote.class);
		// parseInt throws NumberFormatException for a missing or non-numeric showLocalRemote, so
		// such input never reaches the filter.
		int showType = Integer.parseInt(md.showLocalRemote); //1-local; 2-remote; other-all
		// Any value other than 1 or 2, such as 0 or 3, selects the type that shows both local and
		// remote entries.
		EnumHbtLinkshowType enumShowType = EnumHbtLinkshowType.showType_local;
		if(showType == 1){
			enumShowType = EnumHbtLinkshowType.showType_local;
		}else if(showType == 2){
			enumShowType = EnumHbtLinkshowType.showType_remote;
		}else{
			enumShowType = EnumHbtLinkshowType.showType_localAndRemote;
		}
		StructHbtInfoGroupList grplist = null;
		if (null != host) {
			RseStructByte out = new RseStructByte();
			int ret = -1;
			if (host.isOnline()) {
				ret = HbtUtil.executeCommand(host,
						61706, null, out);
			}
			if (0 == ret) {
				grplist = new StructHbtInfoGroupList();
				grplist.toObject(out);

				int tmpGrpCnt = grplist.grpCnt;
				for (int nn = 0; nn < tmpGrpCnt; nn++) {
					StructHbtInfoGroup aGrp = grplist.grpList.get(nn);
					for (int i = 0; i < aGrp.m_count; i++) {
						// When the type does not show all, an entry is deleted if its isLocal()
						// differs from the type's isShowOnlyLocal(). Null entries are never
						// deleted.
						if(!enumShowType.isShowAll()
								&& 
								aGrp.m_list[i] != null 
									&& aGrp.m_list[i].isLocal() != enumShowType.isShowOnlyLocal()){
							// HbtDelete lowers the group's count, so i is stepped back and the
							// same index is checked again for the entry that now sits there.
							aGrp.HbtDelete(aGrp.m_list[i]);
							i--;
							// When a group becomes empty, it is removed from grpList and both
							// counts drop. nn is stepped back so the group that slid into its slot
							// is not skipped. The inner loop then ends because m_count is 0.
							if (aGrp.m_count <= 0) {
								grplist.grpList.remove(aGrp);
								grplist.grpCnt--;
								tmpGrpCnt--;
								nn--;
							}
						}
					}
				}
			}
		}
		// Null when host is null, offline or the query fails. Otherwise the pruned list, which may
		// hold zero groups.
		return grplist;
	}
	public int executeHbtInnerCmdGetAllHbts(
			InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson g = new Gson();
		Model_showLocalRemote md = g.fromJson(jsonDataStr, Model_showLocalRemote.class);
		int showType = Integer.parseInt(md.showLocalRemote); //1-local; 2-remote; other-all
		EnumHbtLinkshowType enumShowType = EnumHbtLinkshowType.showType_local;
		if(showType == 1){
			enumShowType = EnumHbtLinkshowType.showType_local;
		}else if(showType == 2){
			enumShowType = EnumHbtLinkshowType.showType_remote;
		}else{
			enumShowType = EnumHbtLinkshowType.showType_localAndRemote;
		}
		StructHbtInfoGroupList grplist = null;
		// ret starts at -1. With a null host the block is skipped, tag_o is set to null and -1 is
		// returned.
		int ret = -1;
		if (null != host) {
			RseStructByte out = new RseStructByte();
			if (host.isOnline()) {
				ret = HbtUtil.executeCommand(host,
						61706, null, out); 
			}
			// An offline host or a failed query returns the code before retObject is touched.
			if (0 != ret) {
				return ret;
			}
			grplist = new StructHbtInfoGroupList();
			grplist.toObject(out);

			int tmpGrpCnt = grplist.grpCnt;
			for (int nn = 0; nn < tmpGrpCnt; nn++) {
				StructHbtInfoGroup aGrp = grplist.grpList.get(nn);
				for (int i = 0; i < aGrp.m_count; i++) {
					if(!enumShowType.isShowAll()
							&& 
							aGrp.m_list[i] != null 
								&& aGrp.m_list[i].isLocal() != enumShowType.isShowOnlyLocal()){
						aGrp.HbtDelete(aGrp.m_list[i]);
						i--;
						if (aGrp.m_count <= 0) {
							grplist.grpList.remove(aGrp);
							grplist.grpCnt--;
							tmpGrpCnt--;
							nn--;
						}
					}
				}
			}
		}
		
		retObject.tag_o = grplist;
		return ret;
	}
	
	 
	/**
	 * Turns one hbt entry into a new server object built from the entry's remote side, and returns
	 * that server's toIOServerRet form.
	 */
	public Object buildAVirtualSever(InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		// Two JSON layers: the model's hbtInfo field is itself a JSON string, decoded a second
		// time below.
		Model_hbtInfo md = gson.fromJson(jsonDataStr, Model_hbtInfo.class);
		String hbtInfoStr = md.hbtInfo;
		StructHbtInfo hbtInfoObj = gson.fromJson(hbtInfoStr, StructHbtInfo.class);
		// getNewServer supplies a blank server. Its IP comes from the remote string. Its host id
		// is the formatted remote guid, and that id is also used as its name.
		InterfaceServer newSrv = extOperate.getNewServer();
		newSrv.setIp(hbtInfoObj.getRemoteString());
		newSrv.setHostId(HbtUtil.formatHbtHostGuid(hbtInfoObj.getRemoteGuid()));
		newSrv.setServerName(newSrv.getHostId());
		return newSrv.toIOServerRet();
	}
	/**
	 * Builds the same server object as the direct form and always returns 0.
	 */
	public int buildAVirtualSever(InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_hbtInfo md = gson.fromJson(jsonDataStr, Model_hbtInfo.class);
		String hbtInfoStr = md.hbtInfo;
		StructHbtInfo hbtInfoObj = gson.fromJson(hbtInfoStr, StructHbtInfo.class);
		InterfaceServer newSrv = extOperate.getNewServer();
		newSrv.setIp(hbtInfoObj.getRemoteString());
		newSrv.setHostId(HbtUtil.formatHbtHostGuid(hbtInfoObj.getRemoteGuid()));
		newSrv.setServerName(newSrv.getHostId());
		retObject.tag_o = newSrv.toIOServerRet();
		return 0;
		
	}
	
	 
	/**
	 * Builds a new server object from a link node's IP and host id. The host id is also used as
	 * the server's name.
	 */
	public Object getStructHostInfoByLinkNode(InterfaceServer host,
			String jsonDataStr, InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		// The linkNode field holds JSON for a struct_tcpcom_link_node, decoded in a second pass.
		Model_linkNode md = gson.fromJson(jsonDataStr, Model_linkNode.class);
		String linkNodeInfo = md.linkNode;
		struct_tcpcom_link_node linkNodeInfoObj = gson.fromJson(linkNodeInfo,
				struct_tcpcom_link_node.class);
		InterfaceServer newSrv = extOperate.getNewServer();
		newSrv.setIp(linkNodeInfoObj.getIpStr());
		newSrv.setHostId(linkNodeInfoObj.getHostIdIn());
		newSrv.setServerName(newSrv.getHostId());
		return newSrv.toIOServerRet();
	}
	/**
	 * Builds the same result as the direct form. The result goes to retObject.tag_o, and the
	 * method returns 0 even if the fields are empty.
	 */
	public int getStructHostInfoByLinkNode(InterfaceServer host,
			String jsonDataStr, InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_linkNode md = gson.fromJson(jsonDataStr, Model_linkNode.class);
		String linkNodeInfo = md.linkNode;
		struct_tcpcom_link_node linkNodeInfoObj = gson.fromJson(linkNodeInfo,
				struct_tcpcom_link_node.class);
		InterfaceServer newSrv = extOperate.getNewServer();
		newSrv.setIp(linkNodeInfoObj.getIpStr());
		newSrv.setHostId(linkNodeInfoObj.getHostIdIn());
		newSrv.setServerName(newSrv.getHostId());
		retObject.tag_o = newSrv.toIOServerRet();
		return 0;
	}
	
	 
	/**
	 * Wraps a decoded link group as a table row in a RoseObject: the flag is false, tag_o holds a
	 * clone, extend holds the original and list holds the nodes.
	 */
	public RoseObject getTableRowDataRoseObjectByLinkGroup(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_linkGroup md = gson.fromJson(jsonDataStr, Model_linkGroup.class);
		String linkGroupStr = md.linkGroup;
		struct_tcpcom_link_group linkGroupObj = gson.fromJson(linkGroupStr,
				struct_tcpcom_link_group.class);
		
		RoseObject tableRowValue = new RoseObject();
		tableRowValue.tag_b = false;// not state
		// tag_o gets a clone, while extend keeps the parsed object itself.
		tableRowValue.tag_o = linkGroupObj.clone();
		tableRowValue.extend = linkGroupObj;
		ArrayList<struct_tcpcom_link_node> arrayLinkNode = linkGroupObj
				.getLinkNodeList();
		// toArray gives an Object array, so readers of list must cast each element back to
		// struct_tcpcom_link_node.
		tableRowValue.list = arrayLinkNode.toArray();
		return tableRowValue;
	}
	/**
	 * Same row as the direct form, wrapped once more: the row RoseObject itself becomes
	 * retObject.tag_o.
	 */
	public int getTableRowDataRoseObjectByLinkGroup(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate, RoseObject retObject) {
		Gson gson = new Gson();
		Model_linkGroup md = gson.fromJson(jsonDataStr, Model_linkGroup.class);
		String linkGroupStr = md.linkGroup;
		struct_tcpcom_link_group linkGroupObj = gson.fromJson(linkGroupStr,
				struct_tcpcom_link_group.class);
		
		RoseObject tableRowValue = new RoseObject();
		tableRowValue.tag_b = false;// not state
		tableRowValue.tag_o = linkGroupObj.clone();
		tableRowValue.extend = linkGroupObj;
		ArrayList<struct_tcpcom_link_node> arrayLinkNode = linkGroupObj
				.getLinkNodeList();
		tableRowValue.list = arrayLinkNode.toArray();
		
		retObject.tag_o = tableRowValue;
		return 0;
	}
	 
	/**
	 * Reports whether the group holds an entry whose remote guid belongs to none of the listed
	 * servers.
	 */
	public boolean checkHasOtherHostInHbtGrp(InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		ModelHbtInfoGroup_serverHostIdList md = gson.fromJson(jsonDataStr, ModelHbtInfoGroup_serverHostIdList.class); 
		// Both fields are nested JSON: one holds a StructHbtInfoGroup, the other a string array of
		// host ids.
		StructHbtInfoGroup aGrp = gson.fromJson(md.hbtInfoGroup, StructHbtInfoGroup.class);
		// The TypeToken keeps the generic element type, which Gson needs to build an ArrayList of
		// String.
		Type type = new TypeToken<ArrayList<String>>() {}.getType();
		ArrayList<String> ServerHostIdArray = gson.fromJson(md.serverHostIdListStr, type);
		// Host ids that match no server are dropped before the search, so they can never match an
		// entry.
		ArrayList<InterfaceServer> m_slnSrvList = getIOServerByHostIds(ServerHostIdArray, extOperate);
		
		boolean retValue = false;
		for (int k = 0; k < aGrp.m_count; k++) {
			boolean bInSln = false;
			StructHbtInfo aHbt = aGrp.m_list[k];
			for (int m = 0; m < m_slnSrvList.size(); m++) {
				InterfaceServer tmpSrv = m_slnSrvList.get(m);
				StructGuid tmpGuid = (StructGuid)tmpSrv.getGuid();
				// Compares the entry's remote guid to each server's guid with equals, and stops at
				// the first match.
				if (aHbt.getRemoteGuid().equals(tmpGuid)) {
					bInSln = true;
					break;
				}
			}
			// The loop does not stop at the first unmatched entry, but the answer stays true once
			// set. For example, entries with remote guids A and B and servers resolving only to A
			// give true. An empty group gives false.
			if (!bInSln) {
				retValue = true;
			}
		}
		return retValue;
	}
	/**
	 * Same check as the direct form. The boolean is boxed into retObject.tag_o and 0 is returned.
	 */
	public int checkHasOtherHostInHbtGrp(InterfaceServer host,
			String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		ModelHbtInfoGroup_serverHostIdList md = gson.fromJson(jsonDataStr, ModelHbtInfoGroup_serverHostIdList.class); 
		StructHbtInfoGroup aGrp = gson.fromJson(md.hbtInfoGroup, StructHbtInfoGroup.class);
		Type type = new TypeToken<ArrayList<String>>() {}.getType();
		ArrayList<String> ServerHostIdArray = gson.fromJson(md.serverHostIdListStr, type);
		ArrayList<InterfaceServer> m_slnSrvList = getIOServerByHostIds(ServerHostIdArray, extOperate);
		
		boolean retValue = false;
		for (int k = 0; k < aGrp.m_count; k++) {
			boolean bInSln = false;
			StructHbtInfo aHbt = aGrp.m_list[k];
			for (int m = 0; m < m_slnSrvList.size(); m++) {
				InterfaceServer tmpSrv = m_slnSrvList.get(m);
				StructGuid tmpGuid = (StructGuid)tmpSrv.getGuid();
				if (aHbt.getRemoteGuid().equals(tmpGuid)) {
					bInSln = true;
					break;
				}
			}
			if (!bInSln) {
				retValue = true;
			}
		}
		retObject.tag_o = retValue;
		return 0;
	}
	 
	public HbtData getHbtDataByHostInfo(InterfaceServer host,
			String jsonDataStr, InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		ModelHostInfo_hostIndex md = gson.fromJson(jsonDataStr, ModelHostInfo_hostIndex.class);
		// hostIndex arrives as a string. A missing or non-numeric value throws
		// NumberFormatException before the HbtData is built.
		int hostIndex  = Integer.parseInt(md.hostIndex);
		StructHostInfo hostInfoObj = gson.fromJson(md.hostInfo, StructHostInfo.class);
		// The index and the decoded host info go straight into the HbtData constructor.
		return new HbtData(hostIndex, hostInfoObj);
	}
	public int getHbtDataByHostInfo(InterfaceServer host,
			String jsonDataStr, InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		ModelHostInfo_hostIndex md = gson.fromJson(jsonDataStr, ModelHostInfo_hostIndex.class);
		int hostIndex  = Integer.parseInt(md.hostIndex);
		StructHostInfo hostInfoObj = gson.fromJson(md.hostInfo, StructHostInfo.class);
		retObject.tag_o = new HbtData(hostIndex, hostInfoObj);
		return 0;
	}
	 
	public Object getServerByHostId(InterfaceServer host, String jsonDataStr, InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_hostId md = gson.fromJson(jsonDataStr, Model_hostId.class);
		String hostId = md.hostId;
		// The lookup uses only the id from the JSON. An unknown id gives null instead of a server.
		InterfaceServer srv = extOperate.getServerByHostId(hostId);
		if(null != srv){
			return srv.toIOServerRet();
		}
		return null;
	}
	public int getServerByHostId(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_hostId md = gson.fromJson(jsonDataStr, Model_hostId.class);
		String hostId = md.hostId;
		InterfaceServer srv = extOperate.getServerByHostId(hostId);
		// When no server matches, tag_o is left as it was and 0 is still returned.
		if(null != srv){
			retObject.tag_o = srv.toIOServerRet();
		}
		return 0;
	}
	 
	public String[] StructNetworkNic_getIpStringList(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_nic md = gson.fromJson(jsonDataStr, Model_nic.class);
		String nicStr = md.nic;
		// Parsing the NIC string and extracting its IPs is left wholly to extOperate.
		return extOperate.getIpStrListByStructNetworkNicStr(nicStr);
	}
	public int StructNetworkNic_getIpStringList(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_nic md = gson.fromJson(jsonDataStr, Model_nic.class);
		String nicStr = md.nic;
		retObject.tag_o = extOperate.getIpStrListByStructNetworkNicStr(nicStr);
		return 0;
	}
	 
	/**
	 * Builds the local half of an hbt entry from two HbtData objects. type gives locality,
	 * serial-or-not and the group guid, and a gives the values. The target host is left unset.
	 */
	public StructHbtInfo getStructHbtInfoByTypeAndHbtData(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		ModelType_hbtData md = gson.fromJson(jsonDataStr, ModelType_hbtData.class);
		HbtData type = gson.fromJson(md.type, HbtData.class);
		HbtData a = gson.fromJson(md.hbtData, HbtData.class);

		StructHbtInfo hbt = new StructHbtInfo();
		// Non-local entries get flag 1. Local ones keep whatever flag the StructHbtInfo
		// constructor set.
		hbt.m_hbtFlag = !type.isLocal() ? (byte) 1
				: hbt.m_hbtFlag;
		if (type.isSerial()) {
			// m_type is 2 in the serial branch and 1 in the socket branch.
			hbt.m_type = 2;
			hbt.m_dataSerial = new StructHbtDataSerial();
			// hbt_m_value is split at the slash. Its first part loses its first three characters,
			// so "COM3/9600" gives port 3 and baud rate 9600. A value without a slash throws
			// ArrayIndexOutOfBoundsException at localCom[1].
			String[] localCom = a.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_localCom = Integer.valueOf(localCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_localBaudRate = Integer.valueOf(localCom[1]);

		} else {
			hbt.m_type = 1;
			hbt.m_dataSocket = new StructHbtDataSocket();
			String localPort = a.hbt_m_value
					.substring(a.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_localIP = a.hbt_m_obj;
			// shortValue keeps the low 16 bits, so a port above 32767 is stored as a negative
			// number: 40000 becomes -25536.
			hbt.m_dataSocket.m_localPort = Integer.valueOf(localPort).shortValue();
		}

		// Interval and max misses always come from a, in both branches.
		hbt.m_interval = a.interval;
		hbt.m_maxMisses = a.maxMiss;
		hbt.m_grpHost = type.rowGuid;
		return hbt;

	}
	/**
	 * Builds the same entry as the direct form. Parse errors still escape as exceptions rather
	 * than error codes, and a completed build always returns 0.
	 */
	public int getStructHbtInfoByTypeAndHbtData(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		ModelType_hbtData md = gson.fromJson(jsonDataStr, ModelType_hbtData.class);
		HbtData type = gson.fromJson(md.type, HbtData.class);
		HbtData a = gson.fromJson(md.hbtData, HbtData.class);

		StructHbtInfo hbt = new StructHbtInfo();
		hbt.m_hbtFlag = !type.isLocal() ? (byte) 1
				: hbt.m_hbtFlag;
		if (type.isSerial()) {
			hbt.m_type = 2;
			hbt.m_dataSerial = new StructHbtDataSerial();
			String[] localCom = a.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_localCom = Integer.valueOf(localCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_localBaudRate = Integer.valueOf(localCom[1]);

		} else {
			hbt.m_type = 1;
			hbt.m_dataSocket = new StructHbtDataSocket();
			String localPort = a.hbt_m_value
					.substring(a.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_localIP = a.hbt_m_obj;
			hbt.m_dataSocket.m_localPort = Integer.valueOf(localPort).shortValue();
		}

		hbt.m_interval = a.interval;
		hbt.m_maxMisses = a.maxMiss;
		hbt.m_grpHost = type.rowGuid;
		retObject.tag_o = hbt;
		return 0;

	}
	 
	/**
	 * Builds a full hbt entry from a target guid and two HbtData values. a fills the local side, b
	 * fills the remote side, and type chooses serial or socket.
	 */
	public StructHbtInfo getStructHbtInfoWithHostGuidTypeAndHbtData12(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_guid_type_hbtData1_hbtData2 md = gson.fromJson(jsonDataStr, Model_guid_type_hbtData1_hbtData2.class);
		StructGuid guid = gson.fromJson(md.guid, StructGuid.class);
		HbtData type = gson.fromJson(md.type, HbtData.class);
		HbtData a = gson.fromJson(md.hbtData1, HbtData.class);
		HbtData b = gson.fromJson(md.hbtData2, HbtData.class);

		StructHbtInfo hbt = new StructHbtInfo();
		// Unlike the single-sided form, the target host is set here from the decoded guid.
		hbt.m_tgtHost = guid;

		hbt.m_hbtFlag = !type.isLocal() ? (byte) 1
				: hbt.m_hbtFlag;
		if (type.isSerial()) {
			hbt.m_type = 2;
			hbt.m_dataSerial = new StructHbtDataSerial();
			String[] localCom = a.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_localCom = Integer.valueOf(localCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_localBaudRate = Integer.valueOf(localCom[1]);

			// The remote side is parsed in the same "COM<n>/<baud>" shape, read from b. For
			// example, "COM12/115200" gives port 12 and baud rate 115200.
			String[] remoteCom = b.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_remoteCom = Integer.valueOf(remoteCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_remoteBaudRate = Integer.valueOf(remoteCom[1]);

		} else {
			hbt.m_type = 1;
			hbt.m_dataSocket = new StructHbtDataSocket();
			String localPort = a.hbt_m_value
					.substring(a.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_localIP = a.hbt_m_obj;
			hbt.m_dataSocket.m_localPort = Integer.valueOf(localPort).shortValue();
			// The remote port uses the same last-colon rule and the same 16-bit narrowing as the
			// local port.
			String remotePort = b.hbt_m_value
					.substring(b.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_remoteIP = b.hbt_m_obj;
			hbt.m_dataSocket.m_remotePort = Integer.valueOf(remotePort).shortValue();
		}

		// b supplies only remote address fields. Timing values come from the local side a.
		hbt.m_interval = a.interval;
		hbt.m_maxMisses = a.maxMiss;
		hbt.m_grpHost = type.rowGuid;

		return hbt;
	}
	/**
	 * Same construction as the direct form, stored in retObject.tag_o. Malformed values throw
	 * instead of giving a nonzero code.
	 */
	public int getStructHbtInfoWithHostGuidTypeAndHbtData12(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_guid_type_hbtData1_hbtData2 md = gson.fromJson(jsonDataStr, Model_guid_type_hbtData1_hbtData2.class);
		StructGuid guid = gson.fromJson(md.guid, StructGuid.class);
		HbtData type = gson.fromJson(md.type, HbtData.class);
		HbtData a = gson.fromJson(md.hbtData1, HbtData.class);
		HbtData b = gson.fromJson(md.hbtData2, HbtData.class);

		StructHbtInfo hbt = new StructHbtInfo();
		hbt.m_tgtHost = guid;

		hbt.m_hbtFlag = !type.isLocal() ? (byte) 1
				: hbt.m_hbtFlag;
		if (type.isSerial()) {
			hbt.m_type = 2;
			hbt.m_dataSerial = new StructHbtDataSerial();
			String[] localCom = a.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_localCom = Integer.valueOf(localCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_localBaudRate = Integer.valueOf(localCom[1]);

			String[] remoteCom = b.hbt_m_value
					.split("/");
			hbt.m_dataSerial.m_remoteCom = Integer.valueOf(remoteCom[0]
					.substring(3)).shortValue();
			hbt.m_dataSerial.m_remoteBaudRate = Integer.valueOf(remoteCom[1]);

		} else {
			hbt.m_type = 1;
			hbt.m_dataSocket = new StructHbtDataSocket();
			String localPort = a.hbt_m_value
					.substring(a.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_localIP = a.hbt_m_obj;
			hbt.m_dataSocket.m_localPort = Integer.valueOf(localPort).shortValue();
			String remotePort = b.hbt_m_value
					.substring(b.hbt_m_value.lastIndexOf(":") + 1);
			hbt.m_dataSocket.m_remoteIP = b.hbt_m_obj;
			hbt.m_dataSocket.m_remotePort = Integer.valueOf(remotePort).shortValue();
		}

		hbt.m_interval = a.interval;
		hbt.m_maxMisses = a.maxMiss;
		hbt.m_grpHost = type.rowGuid;

		retObject.tag_o = hbt;
		return 0;
	}
	 
	public boolean RoseToolsisIPV4(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_ipStr md = gson.fromJson(jsonDataStr, Model_ipStr.class);
		String ipStr = md.ipStr;
		// Checking is delegated to RoseTools. The result depends only on the ipStr text.
		return RoseTools.isIpv4(ipStr);
	}
	public int RoseToolsisIPV4(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_ipStr md = gson.fromJson(jsonDataStr, Model_ipStr.class);
		String ipStr = md.ipStr;
		// The boolean result is boxed into tag_o. The return code is 0 whatever the answer.
		retObject.tag_o = RoseTools.isIpv4(ipStr);
		return 0;
	}
	 
	public boolean RoseToolsisIPV6(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_ipStr md = gson.fromJson(jsonDataStr, Model_ipStr.class);
		String ipStr = md.ipStr;
		// Same shape as the IPv4 check, using RoseTools.isIpv6.
		return RoseTools.isIpv6(ipStr);
	}
	public int RoseToolsisIPV6(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_ipStr md = gson.fromJson(jsonDataStr, Model_ipStr.class);
		String ipStr = md.ipStr;
		retObject.tag_o = RoseTools.isIpv6(ipStr);
		return 0;
	}
	 
	/**
	 * Builds an empty link group with a freshly created guid; nothing is read from the JSON.
	 */
	public struct_tcpcom_link_group get_struct_tcpcom_link_group_objwithGuid(
			InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		struct_tcpcom_link_group linkGroup = new struct_tcpcom_link_group();
		StructTcpGUID guid = new StructTcpGUID();
		// Each call gets a new guid from HbtUtil.createGuid, so two calls give groups with
		// different guids.
		guid.setGuid(HbtUtil.createGuid());
		linkGroup.setGuid(guid);
		return linkGroup;
	}
	public int get_struct_tcpcom_link_group_objwithGuid(
			InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		struct_tcpcom_link_group linkGroup = new struct_tcpcom_link_group();
		StructTcpGUID guid = new StructTcpGUID();
		guid.setGuid(HbtUtil.createGuid());
		linkGroup.setGuid(guid);
		retObject.tag_o = linkGroup;
		return 0;
	}
	 
	public StructGuid getaStructGuid(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		// Returns a fresh StructGuid on every call; no input is read.
		return new StructGuid(HbtUtil.createGuid());
	}
	public int getaStructGuid(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		retObject.tag_o = new StructGuid(HbtUtil.createGuid());
		return 0;
	}
	 
	/**
	 * Runs StructHbtInfoGroupList.equalsAndFillNewDelGuid on decoded lists and sends all three
	 * containers back with the equality flag.
	 */
	public DelGroupListRet StructHbtInfoGroupListequalsAndFillNewDelGuid(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_newList_oldList_delGrpList md = gson.fromJson(jsonDataStr, Model_newList_oldList_delGrpList.class);
		StructHbtInfoGroupList newList ;
		// Each of the three inputs falls back to an empty container when HbtUtil.IsNull reports
		// the field empty, so the static call never receives null.
		if(!HbtUtil.IsNull(md.newList)){
			newList = gson.fromJson(md.newList, StructHbtInfoGroupList.class);
		}else{
			newList = new StructHbtInfoGroupList();
		}
		
		StructHbtInfoGroupList oldList;
		if(!HbtUtil.IsNull(md.oldList)){
			oldList = gson.fromJson(md.oldList, StructHbtInfoGroupList.class);
		}else{
			oldList = new StructHbtInfoGroupList();
		}
		
		Vector<StructHbtInfoGroup> delGrpList;
		if(!HbtUtil.IsNull(md.delGrpList)){
			// The TypeToken carries the Vector element type, so Gson builds StructHbtInfoGroup
			// objects instead of generic maps.
			Type type = new TypeToken<Vector<StructHbtInfoGroup>>() {}.getType();
			delGrpList = gson.fromJson(md.delGrpList, type);
		}else{
			delGrpList = new Vector<>();
		}
		
		// All three containers are returned as they are after this call, so any changes it makes
		// to them reach the caller.
		boolean bEquals = StructHbtInfoGroupList.equalsAndFillNewDelGuid(newList, oldList, delGrpList);
		DelGroupListRet ret = new DelGroupListRet();
		ret.setbEquals(bEquals);
		ret.setDelGrpList(delGrpList);
		ret.setNewList(newList);
		ret.setOldList(oldList);
		return ret;
	}
	/**
	 * Same work as the direct form. The DelGroupListRet goes into retObject.tag_o and 0 is
	 * returned.
	 */
	public int StructHbtInfoGroupListequalsAndFillNewDelGuid(
			InterfaceServer host, String jsonDataStr,
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_newList_oldList_delGrpList md = gson.fromJson(jsonDataStr, Model_newList_oldList_delGrpList.class);
		StructHbtInfoGroupList newList ;
		if(!HbtUtil.IsNull(md.newList)){
			newList = gson.fromJson(md.newList, StructHbtInfoGroupList.class);
		}else{
			newList = new StructHbtInfoGroupList();
		}
		
		StructHbtInfoGroupList oldList;
		if(!HbtUtil.IsNull(md.oldList)){
			oldList = gson.fromJson(md.oldList, StructHbtInfoGroupList.class);
		}else{
			oldList = new StructHbtInfoGroupList();
		}
		
		Vector<StructHbtInfoGroup> delGrpList;
		if(!HbtUtil.IsNull(md.delGrpList)){
			Type type = new TypeToken<Vector<StructHbtInfoGroup>>() {}.getType();
			delGrpList = gson.fromJson(md.delGrpList, type);
		}else{
			delGrpList = new Vector<>();
		}
		
		boolean bEquals = StructHbtInfoGroupList.equalsAndFillNewDelGuid(newList, oldList, delGrpList);
		DelGroupListRet ret = new DelGroupListRet();
		ret.setbEquals(bEquals);
		ret.setDelGrpList(delGrpList);
		ret.setNewList(newList);
		ret.setOldList(oldList);
		retObject.tag_o = ret;
		return 0;
	}
	 
	/**
	 * Returns true at once when bSlnServer is set. Otherwise it returns true when newList has a
	 * group with at least one entry and host has a non-null guid, or when an old backup list holds
	 * an entry whose target equals host's guid. A null host gives false. Null backup lists are
	 * skipped.
	 */
	private static boolean dealNewOldListFindContainHost(InterfaceServer host, boolean bSlnServer, 
			StructHbtInfoGroupList newList,
			Vector<StructHbtInfoGroupList> m_oldHbtList_bak) {
		// Starts from bSlnServer, so a true flag skips both searches.
		boolean bfoundOtherNeedSendHost = bSlnServer;
		if(!bSlnServer && null != host){
			if(newList != null){
				// The newList search compares no guids. The first entry of any group ends it once
				// host has a non-null guid. For example, groups holding 0 and 2 entries give true
				// at group 1, entry 0.
				for (int grpIndex = 0; grpIndex < newList.grpCnt; grpIndex++) {
					StructHbtInfoGroup newGrpInfo = newList.grpList.get(grpIndex);
					for (int hbtIndex = 0; hbtIndex < newGrpInfo.m_count; hbtIndex++) {
						StructGuid crtSrvGuid = (StructGuid)host.getGuid();
						if (null != crtSrvGuid) {
							bfoundOtherNeedSendHost = true;
							break;
						}
					}
					if (bfoundOtherNeedSendHost) {
						break;
					}
				}
			}
			
			if (!bfoundOtherNeedSendHost) {
				// The backups are searched only when newList found nothing, and this time each
				// entry's target host must equal host's guid.
				for (int bakIndex = 0; bakIndex < m_oldHbtList_bak.size(); bakIndex++) {
					StructHbtInfoGroupList tmpOldList = m_oldHbtList_bak
							.get(bakIndex);
					if (null == tmpOldList)
						continue;
					for (int grpIndex = 0; grpIndex < tmpOldList.grpCnt; grpIndex++) {
						StructHbtInfoGroup oldGrpInfo = tmpOldList.grpList
								.get(grpIndex);
						for (int hbtIndex = 0; hbtIndex < oldGrpInfo.m_count; hbtIndex++) {
							// 如果 oldgroupList 中包括本机就考虑是否有其他机器
							StructGuid crtSrvGuid = (StructGuid)host.getGuid();
							if (null != crtSrvGuid
									&& host.getGuid().equals(oldGrpInfo.m_list[hbtIndex].m_tgtHost)) {
								bfoundOtherNeedSendHost = true;
								break;
							}
						}
						if (bfoundOtherNeedSendHost) {
							break;
						}
					}
					// Breaks at each level carry the first match out of all three loops.
					if (bfoundOtherNeedSendHost) {
						break;
					}
				}
			}

		}
		
		return bfoundOtherNeedSendHost;
	}
	 
	/**
	 * Decodes the flag and both lists, then runs the static search against the server looked up by
	 * md.hostId.
	 */
	public boolean dealNewOldListFindContainHost(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_bSlnServer_newList_m_oldHbtList_bak md = gson.fromJson(jsonDataStr, Model_bSlnServer_newList_m_oldHbtList_bak.class);
		// Gson returns null for a missing or null bSlnServer, and unboxing that into boolean
		// throws NullPointerException.
		boolean bSlnServer = gson.fromJson(md.bSlnServer, Boolean.class);
		StructHbtInfoGroupList newList ;
		// A null or empty newList becomes an empty list, which holds no groups and so cannot make
		// the result true.
		if(HbtUtil.IsNull(md.newList)){
			newList = new StructHbtInfoGroupList();
		}else{
			newList = gson.fromJson(md.newList, StructHbtInfoGroupList.class);
		}
		Vector<StructHbtInfoGroupList> m_oldHbtList_bak;
		if(HbtUtil.IsNull(md.m_oldHbtList_bak)){
			m_oldHbtList_bak = new Vector<>();
		}else{
			Type typ = new TypeToken<Vector<StructHbtInfoGroupList>>() {}.getType();
			m_oldHbtList_bak = gson.fromJson(md.m_oldHbtList_bak, typ);
		}
		// The host comes from md.hostId, not from the host argument. An unknown id gives null, and
		// the result is then false unless bSlnServer is true.
		InterfaceServer srv = extOperate.getServerByHostId(md.hostId);
		return dealNewOldListFindContainHost( 
				srv, bSlnServer, 
				newList, m_oldHbtList_bak);
	}
	/**
	 * Same search as the direct form. The boolean goes into retObject.tag_o and 0 is returned.
	 */
	public int dealNewOldListFindContainHost(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_bSlnServer_newList_m_oldHbtList_bak md = gson.fromJson(jsonDataStr, Model_bSlnServer_newList_m_oldHbtList_bak.class);
		boolean bSlnServer = gson.fromJson(md.bSlnServer, Boolean.class);
		StructHbtInfoGroupList newList ;
		if(HbtUtil.IsNull(md.newList)){
			newList = new StructHbtInfoGroupList();
		}else{
			newList = gson.fromJson(md.newList, StructHbtInfoGroupList.class);
		}
		Vector<StructHbtInfoGroupList> m_oldHbtList_bak;
		if(HbtUtil.IsNull(md.m_oldHbtList_bak)){
			m_oldHbtList_bak = new Vector<>();
		}else{
			Type typ = new TypeToken<Vector<StructHbtInfoGroupList>>() {}.getType();
			m_oldHbtList_bak = gson.fromJson(md.m_oldHbtList_bak, typ);
		}
		InterfaceServer srv = extOperate.getServerByHostId(md.hostId);
		retObject.tag_o = dealNewOldListFindContainHost( 
				srv, bSlnServer, 
				newList, m_oldHbtList_bak);
		return 0;
	}
	 
	public HideGroupListAndNewCmdListRet dealBindHideHbt(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_dealBindHideHbt md = gson.fromJson(jsonDataStr, Model_dealBindHideHbt.class);
		// A missing m_bForBind becomes null, and unboxing it throws NullPointerException.
		boolean m_bForBind = gson.fromJson(md.m_bForBind, Boolean.class);
		String currentExeServerHostId = md.currentExeServer;
		// An unknown id gives a null server, which makes the static dealBindHideHbt return without
		// any change.
		InterfaceServer currentExeServer = extOperate.getServerByHostId(currentExeServerHostId);
		Vector<StructHbtInfoGroup> m_oldHideHbtList;
		if(HbtUtil.IsNull(md.m_oldHideHbtList)){
			m_oldHideHbtList = new Vector<>();
		}else{
			m_oldHideHbtList = gson.fromJson(md.m_oldHideHbtList, new TypeToken<Vector<StructHbtInfoGroup>>(){}.getType());
		}
		
		// Unlike the hidden list, newCmdList gets no empty default. A null field stays null here.
		StructHbtInfoGroupList newCmdList = gson.fromJson(md.newCmdList, StructHbtInfoGroupList.class);
		
		dealBindHideHbt(m_bForBind, 
				currentExeServer, 
				m_oldHideHbtList, 
				newCmdList);
		
		// The same two containers, after any in-place change, are returned together.
		HideGroupListAndNewCmdListRet ret = new HideGroupListAndNewCmdListRet();
		ret.setM_oldHideHbtList(m_oldHideHbtList);
		ret.setNewCmdList(newCmdList);
		return ret;
	}
	/**
	 * Same work as the direct form. The result pair goes into retObject.tag_o and 0 is returned.
	 */
	public int dealBindHideHbt(InterfaceServer host, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_dealBindHideHbt md = gson.fromJson(jsonDataStr, Model_dealBindHideHbt.class);
		boolean m_bForBind = gson.fromJson(md.m_bForBind, Boolean.class);
		String currentExeServerHostId = md.currentExeServer;
		InterfaceServer currentExeServer = extOperate.getServerByHostId(currentExeServerHostId);
		Vector<StructHbtInfoGroup> m_oldHideHbtList;
		if(HbtUtil.IsNull(md.m_oldHideHbtList)){
			m_oldHideHbtList = new Vector<>();
		}else{
			m_oldHideHbtList = gson.fromJson(md.m_oldHideHbtList, new TypeToken<Vector<StructHbtInfoGroup>>(){}.getType());
		}
		
		StructHbtInfoGroupList newCmdList = gson.fromJson(md.newCmdList, StructHbtInfoGroupList.class);
		
		dealBindHideHbt(m_bForBind, 
				currentExeServer, 
				m_oldHideHbtList, 
				newCmdList);
		
		HideGroupListAndNewCmdListRet ret = new HideGroupListAndNewCmdListRet();
		ret.setM_oldHideHbtList(m_oldHideHbtList);
		ret.setNewCmdList(newCmdList);
		retObject.tag_o = ret;
		return 0;
	}
	 
	public SetHostHbtRet HBT_CMD_SET_HOST_HBT(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_hostId_newList md = gson.fromJson(jsonDataStr, Model_hostId_newList.class);
		
		InterfaceServer srv = extOperate.getServerByHostId(md.hostId);
		// HbtHostServer wraps the looked-up server. Only its getIOServer is used below.
		HbtHostServer host = new HbtHostServer(srv);
		
		int ret = -1;
		// The online check uses the server found by md.hostId, while the command itself goes to
		// the server passed in. If that server is offline or unknown, the result carries error -1
		// and m_executedCmd false.
		if(null != srv && host.getIOServer().isOnline()){
			// Command 61704 takes md.newList as input and has no output buffer, so only its code
			// comes back.
			ret = HbtUtil.executeCommand(server, 61704,
					md.newList, null);
		}
		// m_executedCmd is true only when the command ran and returned 0.
		boolean m_executedCmd = ret == 0; 
		
		SetHostHbtRet retObj = new SetHostHbtRet();
		retObj.setError(ret);
		retObj.setM_executedCmd(m_executedCmd);
		return retObj;
	}
	/**
	 * Same as the direct form but always returns 0. The command's own code travels in the
	 * SetHostHbtRet error field.
	 */
	public int HBT_CMD_SET_HOST_HBT(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_hostId_newList md = gson.fromJson(jsonDataStr, Model_hostId_newList.class);
		
		InterfaceServer srv = extOperate.getServerByHostId(md.hostId);
		HbtHostServer host = new HbtHostServer(srv);
		
		int ret = -1;
		if(null != srv && host.getIOServer().isOnline()){
			ret = HbtUtil.executeCommand(server, 61704,
					md.newList, null);
		}
		boolean m_executedCmd = ret == 0; 
		
		SetHostHbtRet retObj = new SetHostHbtRet();
		retObj.setError(ret);
		retObj.setM_executedCmd(m_executedCmd);
		retObject.tag_o = retObj;
		return 0;
	}
	 
	public boolean CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_serverAndLInkGroupArray md = gson.fromJson(jsonDataStr, Model_serverAndLInkGroupArray.class);
		String serverAndLInkGroupArrayStr = md.serverAndLInkGroupArray;
		Type type = new TypeToken<Vector<IOServerRetAndLinkGroup>>() {}.getType();
		// Each element pairs a host id with the link group list that host is to receive.
		Vector<IOServerRetAndLinkGroup> srvAndLinkGroupList = gson.fromJson(serverAndLInkGroupArrayStr, type);
		
		
		int ret= 0;
		boolean m_executedCmd = false; 
		int threadCnt = 0;
		int finishedCnt = 0;
		int succeedCnt = 0;
		
		Vector<ServerDealNetIPThread> threadList = new Vector<>();
		for(IOServerRetAndLinkGroup srvLink : srvAndLinkGroupList){
			// One thread per element, each started at once, so servers are handled in parallel. An
			// id that matches no server still gets a thread.
			ServerDealNetIPThread thread = new ServerDealNetIPThread(extOperate.getServerByHostId(srvLink.getHostId()), srvLink.getLinkGroupList());
			threadList.add(thread);
			threadCnt++;
			thread.start();
		}
		
		// Polls every 200 ms, counting finished threads from zero on each pass, until all are
		// done. With an empty input threadCnt is 0, so the loop ends after a single sleep.
		do{
			RoseTools.sleep(200);
			
			//检查线程状态是否完成
			finishedCnt = 0;
			succeedCnt = 0;
			for (ServerDealNetIPThread thread : threadList){
				if (thread.isFinished) {
					// ret holds on to the first nonzero code it sees. While it is still 0, each
					// finished thread's code is copied and an executed thread sets m_executedCmd.
					// After that, threads seen later no longer change the flag.
					if(0 == ret){
						ret = thread.getRet();
						if(thread.isExecuteCmd()){
							m_executedCmd = true;
						}
					}
					
					finishedCnt++;
					
					if(thread.isSucceed)
					{
						succeedCnt++;
					}
				}
			}
		}while (finishedCnt != threadCnt);
		
		// Only the executed flag is returned. The codes and counts gathered above do not leave the
		// method.
		return m_executedCmd;
	}
	/**
	 * Same fan-out and polling as the direct form. The executed flag goes into retObject.tag_o and
	 * 0 is returned whatever the threads reported.
	 */
	public int CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_serverAndLInkGroupArray md = gson.fromJson(jsonDataStr, Model_serverAndLInkGroupArray.class);
		String serverAndLInkGroupArrayStr = md.serverAndLInkGroupArray;
		Type type = new TypeToken<Vector<IOServerRetAndLinkGroup>>() {}.getType();
		Vector<IOServerRetAndLinkGroup> srvAndLinkGroupList = gson.fromJson(serverAndLInkGroupArrayStr, type);
		
		
		int ret= 0;
		boolean m_executedCmd = false; 
		int threadCnt = 0;
		int finishedCnt = 0;
		int succeedCnt = 0;
		
		Vector<ServerDealNetIPThread> threadList = new Vector<>();
		for(IOServerRetAndLinkGroup srvLink : srvAndLinkGroupList){
			ServerDealNetIPThread thread = new ServerDealNetIPThread(extOperate.getServerByHostId(srvLink.getHostId()), srvLink.getLinkGroupList());
			threadList.add(thread);
			threadCnt++;
			thread.start();
		}
		
		do{
			RoseTools.sleep(200);
			
			//检查线程状态是否完成
			finishedCnt = 0;
			succeedCnt = 0;
			for (ServerDealNetIPThread thread : threadList){
				if (thread.isFinished) {
					if(0 == ret){
						ret = thread.getRet();
						if(thread.isExecuteCmd()){
							m_executedCmd = true;
						}
					}
					
					finishedCnt++;
					
					if(thread.isSucceed)
					{
						succeedCnt++;
					}
				}
			}
		}while (finishedCnt != threadCnt);
		
		retObject.tag_o = m_executedCmd;
		return 0;
	}
	 
	public StructHbtInfoGroupList GetObj_StructHbtInfoGroupList(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		// Returns the raw group list from command 61706 with no filtering, unlike
		// executeHbtInnerCmdGetAllHbts.
		StructHbtInfoGroupList grplist = null;
		if (null != server) {
			RseStructByte out = new RseStructByte();
			int ret = -1;
			if (server.isOnline()) {
				ret = HbtUtil.executeCommand(server,
						61706, null, out);
			}
			if (0 == ret) {
				grplist = new StructHbtInfoGroupList();
				grplist.toObject(out);

			}
		}
		return grplist;
	}
	public int GetObj_StructHbtInfoGroupList(InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,RoseObject retObject) {
		StructHbtInfoGroupList grplist = null;
		if (null != server) {
			RseStructByte out = new RseStructByte();
			int ret = -1;
			if (server.isOnline()) {
				ret = HbtUtil.executeCommand(server,
						61706, null, out);
			}
			// An offline server returns -1 and a failed query returns its own code, both before
			// retObject is touched. A null server instead sets tag_o to null and returns 0.
			if (0 != ret) {
				return ret;
			}
			grplist = new StructHbtInfoGroupList();
			grplist.toObject(out);
		}
		retObject.tag_o = grplist;
		return 0;
	}
	 
	public StructHbtStatusGroupList getStructHbtStatusGroupList(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		RseStructByte out = new RseStructByte();
		StructHbtStatusGroupList hbtStatus = null;
		// This query is sent without any online check, unlike the group-list queries.
		int ret = HbtUtil.executeCommand(server,
				61709, null, out);
		if (ret == 0) {
			hbtStatus = new StructHbtStatusGroupList();
			hbtStatus.toObject(out);
		}
		return hbtStatus;
	}
	public int getStructHbtStatusGroupList(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		RseStructByte out = new RseStructByte();
		StructHbtStatusGroupList hbtStatus = null;
		int ret = HbtUtil.executeCommand(server,
				61709, null, out);
		// A failure returns the server's code and leaves retObject untouched. Success stores the
		// decoded list and returns 0.
		if (ret != 0) {
			return ret;
		}
		hbtStatus = new StructHbtStatusGroupList();
		hbtStatus.toObject(out);
		retObject.tag_o = hbtStatus;
		return ret;
	}
	 
	public RoseObject getLinkTableValueRoseObjectWithLinkGroup(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_linkGroup md = gson.fromJson(jsonDataStr, Model_linkGroup.class);
		
		String linkGroupStr = md.linkGroup;
		struct_tcpcom_link_group linkGroup = gson.fromJson(linkGroupStr, struct_tcpcom_link_group.class);
		
		RoseObject tableValue = new RoseObject();
		tableValue.tag_b = true; // is state
		tableValue.extend = linkGroup;
		// Unlike the row-data form, no node list is attached.
		tableValue.tag_o = linkGroup.clone();
		return tableValue;
	}
	/**
	 * Same object as the direct form, stored in retObject.tag_o. The method always returns 0.
	 */
	public int getLinkTableValueRoseObjectWithLinkGroup(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_linkGroup md = gson.fromJson(jsonDataStr, Model_linkGroup.class);
		
		String linkGroupStr = md.linkGroup;
		struct_tcpcom_link_group linkGroup = gson.fromJson(linkGroupStr, struct_tcpcom_link_group.class);
		
		RoseObject tableValue = new RoseObject();
		tableValue.tag_b = true; // is state
		tableValue.extend = linkGroup;
		tableValue.tag_o = linkGroup.clone();
		retObject.tag_o = tableValue;
		return 0;
	}

	public String hbtStructIpAddrGetIpString(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		Gson gson = new Gson();
		Model_hbtStrcutIpAddr md = gson.fromJson(jsonDataStr, Model_hbtStrcutIpAddr.class);
		
		String hbtStrcutIpAddrStr = md.hbtStrcutIpAddr;
		// The address arrives as nested JSON and is decoded into StructIpAddr before getIpString
		// formats it.
		StructIpAddr hbtStrcutIpAddr = gson.fromJson(hbtStrcutIpAddrStr,StructIpAddr.class);
		
		return hbtStrcutIpAddr.getIpString();
	}
	public int hbtStructIpAddrGetIpString(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,
			RoseObject retObject) {
		Gson gson = new Gson();
		Model_hbtStrcutIpAddr md = gson.fromJson(jsonDataStr, Model_hbtStrcutIpAddr.class);
		
		String hbtStrcutIpAddrStr = md.hbtStrcutIpAddr;
		StructIpAddr hbtStrcutIpAddr = gson.fromJson(hbtStrcutIpAddrStr,StructIpAddr.class);
		
		retObject.tag_o = hbtStrcutIpAddr.getIpString();
		return 0;
	}
	
	/**
	 * A worker that sends command 4 with one link group list to one server. It records the outcome
	 * in fields the polling loop reads. As an inner class, each worker is tied to the controller
	 * instance.
	 */
	class ServerDealNetIPThread extends Thread {

		/**
		 * The command's return code. It stays 0 if run throws before the call returns.
		 */
		private int ret;

		private InterfaceServer ioServer;
		/**
		 * Starts true. It turns false on a nonzero code or on an exception.
		 */
		private boolean isSucceed;
		/**
		 * The volatile write at the end of run, and the poller's volatile read, make the plain
		 * fields written before it visible to the polling thread.
		 */
		private volatile boolean isFinished;
		/**
		 * True once command 4 has returned, whatever its code. It stays false if the call threw.
		 */
		private boolean m_executedCmd = false;
		private struct_tcpcom_link_group_list linkGroupList;

		public ServerDealNetIPThread(InterfaceServer ioSrv, struct_tcpcom_link_group_list linkGroupList) {
			this.ioServer = ioSrv;
			isSucceed = true;
			isFinished = false;
			this.linkGroupList = linkGroupList;
			this.ret = 0;
		}

		
		public int getRet() {
			return ret;
		}


		@Override
		public void run() {
			try {
				// A nonzero code marks the worker as failed, but the command still counts as
				// executed.
				int nret = ioServer.executeCommand(4, linkGroupList, null);
				if(0 != nret){
					isSucceed = false;
				}
				
				m_executedCmd = true;
				
				ret = nret;
			} catch (RuntimeException e) {
				// An unknown host id gives no server: neither executed nor succeeded.
				isSucceed = false;
				e.printStackTrace();
			} finally {
				// Set last, so the polling loop sees ret and the flags, and ends even after a throw.
				isFinished = true;
			}
		}

		public boolean isExecuteCmd() {
			return m_executedCmd;
		}
		
		public boolean isFinished() {
			return isFinished;
		}

		public boolean isAllSucceed() {
			return isSucceed;
		}
	}
	
	 
	/**
	 * Dispatches on cmdId to the object-returning methods and returns their value directly. Unknown
	 * ids give null. The numbering must match DoCommondNew.
	 */
	public Object DoCommond(InterfaceServer server, String jsonStr,
			InterfaceExeSolbeDorOperate extOperate) {
		Gson g = new Gson();
		// The envelope carries a command id and an inner data string. Only the data string reaches
		// the handlers.
		ModelWebCmd webCmd = g.fromJson(jsonStr, ModelWebCmd.class);
		String jsonData = webCmd.getData();
		Object retObj = null;
		switch (webCmd.getCmdId()) {
		case WebCmdId.WEB_CMD_ID_getLinkGroupList:
			retObj = getLinkGroupList(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHostInfo:
			retObj = getStructHostInfo(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_executeHbtInnerCmdGetAllHbts:
			retObj = executeHbtInnerCmdGetAllHbts(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_buildAVirtualSever:
			retObj = buildAVirtualSever(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHostInfoByLinkNode:
			retObj = getStructHostInfoByLinkNode(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getTableRowDataRoseObjectByLinkGroup:
			retObj = getTableRowDataRoseObjectByLinkGroup(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_checkHasOtherHostInHbtGrp:
			retObj = checkHasOtherHostInHbtGrp(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getHbtDataByHostInfo:
			retObj = getHbtDataByHostInfo(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getServerByHostId:
			retObj = getServerByHostId(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_StructNetworkNic_getIpStringList:
			retObj = StructNetworkNic_getIpStringList(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtInfoByTypeAndHbtData:
			retObj = getStructHbtInfoByTypeAndHbtData(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtInfoWithHostGuidTypeAndHbtData12:
			retObj = getStructHbtInfoWithHostGuidTypeAndHbtData12(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_RoseToolsisIPV4:
			retObj = RoseToolsisIPV4(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_RoseToolsisIPV6:
			retObj = RoseToolsisIPV6(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_get_struct_tcpcom_link_group_objwithGuid:
			retObj = get_struct_tcpcom_link_group_objwithGuid(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getaStructGuid:
			retObj = getaStructGuid(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_StructHbtInfoGroupListequalsAndFillNewDelGuid:
			retObj = StructHbtInfoGroupListequalsAndFillNewDelGuid(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_dealNewOldListFindContainHost:
			retObj = dealNewOldListFindContainHost(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_dealBindHideHbt:
			retObj = dealBindHideHbt(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID__HBT_CMD_SET_HOST_HBT:
			retObj = HBT_CMD_SET_HOST_HBT(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID__CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST:
			retObj = CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_GetObj_StructHbtInfoGroupList:
			retObj = GetObj_StructHbtInfoGroupList(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getLinkTableValueRoseObjectWithLinkGroup:
			retObj = getLinkTableValueRoseObjectWithLinkGroup(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_hbtStructIpAddrGetIpString:
			retObj = hbtStructIpAddrGetIpString(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtStatusGroupList:
			retObj = getStructHbtStatusGroupList(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_QUERY_REG_HOSTS_IP_LIST:
			retObj = getRegHostsIpList(server, jsonData, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_STATE:
			// This handler takes only the server and extOperate; the data string is not passed on.
			retObj = getHbtStateList(server, extOperate);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_INFO_LIST:
			// Both cache readers take only the server and read from its cache, without sending a
			// command.
			retObj = getHbtInfoList(server);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_STATUS_LIST:
			retObj = getHbtStatusList(server);
			break;
		default:
			break;
		}
		return retObj;
	}
	private Object getHbtInfoList(InterfaceServer server) {
		if (null != server) {
			// The cache stored under key 2 is cast to HbtCache, so any other type held there
			// throws ClassCastException.
			HbtCache cache = (HbtCache) server.getCache(2);
			if (null != cache) {

				// Null server or no cache gives null, the same result DoCommond gives for an
				// unknown id.
				return cache.getHbtInfoList();
			}
		}

		return null;
	}
	/**
	 * Returns 0 even when nothing is found, and then leaves tag_o untouched.
	 */
	private int getHbtInfoList(InterfaceServer server,RoseObject retObject) {
		if (null != server) {
			HbtCache cache = (HbtCache) server.getCache(2);
			if (null != cache) {

				retObject.tag_o = cache.getHbtInfoList();
			}
		}

		return 0;
	}
	private Object getHbtStatusList(InterfaceServer server) {
		if (null != server) {
			HbtCache cache = (HbtCache) server.getCache(2);
			if (null != cache) {

				return cache.getHbtStatusList();
			}
		}

		return null;
	}
	/**
	 * Same pattern as getHbtInfoList, reading the status list from the same cache slot.
	 */
	private int getHbtStatusList(InterfaceServer server,RoseObject retObject) {
		if (null != server) {
			HbtCache cache = (HbtCache) server.getCache(2);
			if (null != cache) {


				retObject.tag_o = cache.getHbtStatusList();
			}
		}

		return 0;
	}
		/**
		 * Uses the same table as DoCommond, but with the out-parameter variants: the result goes
		 * to retObject.tag_o and the return value is an error code, 0 on success. Unknown ids
		 * return 0 without touching retObject.
		 */
		public int DoCommondNew(InterfaceServer server, String jsonStr,
			InterfaceExeSolbeDorOperate extOperate, RoseObject retObject) {
		Gson g = new Gson();
		// Parses the same envelope shape as DoCommond. Each case forwards retObject, so the chosen
		// handler writes the result there.
		ModelWebCmd webCmd = g.fromJson(jsonStr, ModelWebCmd.class);
		String jsonData = webCmd.getData();
		int ret = 0;
		switch (webCmd.getCmdId()) {
		case WebCmdId.WEB_CMD_ID_getLinkGroupList:
			ret = getLinkGroupList(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHostInfo:
			ret = getStructHostInfo(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_executeHbtInnerCmdGetAllHbts:
			ret = executeHbtInnerCmdGetAllHbts(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_buildAVirtualSever:
			ret = buildAVirtualSever(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHostInfoByLinkNode:
			ret = getStructHostInfoByLinkNode(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getTableRowDataRoseObjectByLinkGroup:
			ret = getTableRowDataRoseObjectByLinkGroup(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_checkHasOtherHostInHbtGrp:
			ret = checkHasOtherHostInHbtGrp(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getHbtDataByHostInfo:
			ret = getHbtDataByHostInfo(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getServerByHostId:
			ret = getServerByHostId(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_StructNetworkNic_getIpStringList:
			ret = StructNetworkNic_getIpStringList(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtInfoByTypeAndHbtData:
			ret = getStructHbtInfoByTypeAndHbtData(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtInfoWithHostGuidTypeAndHbtData12:
			ret = getStructHbtInfoWithHostGuidTypeAndHbtData12(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_RoseToolsisIPV4:
			ret = RoseToolsisIPV4(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_RoseToolsisIPV6:
			ret = RoseToolsisIPV6(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_get_struct_tcpcom_link_group_objwithGuid:
			ret = get_struct_tcpcom_link_group_objwithGuid(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getaStructGuid:
			ret = getaStructGuid(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_StructHbtInfoGroupListequalsAndFillNewDelGuid:
			ret = StructHbtInfoGroupListequalsAndFillNewDelGuid(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_dealNewOldListFindContainHost:
			ret = dealNewOldListFindContainHost(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_dealBindHideHbt:
			ret = dealBindHideHbt(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID__HBT_CMD_SET_HOST_HBT:
			ret = HBT_CMD_SET_HOST_HBT(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID__CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST:
			ret = CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_GetObj_StructHbtInfoGroupList:
			ret = GetObj_StructHbtInfoGroupList(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getLinkTableValueRoseObjectWithLinkGroup:
			ret = getLinkTableValueRoseObjectWithLinkGroup(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_hbtStructIpAddrGetIpString:
			ret = hbtStructIpAddrGetIpString(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_getStructHbtStatusGroupList:
			ret = getStructHbtStatusGroupList(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_QUERY_REG_HOSTS_IP_LIST:
			ret = getRegHostsIpList(server, jsonData, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_STATE:
			// Its code comes from the int form of getHbtStateList, which returns a query's failure
			// code before writing any rows.
			ret = getHbtStateList(server, extOperate,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_INFO_LIST:
			ret = getHbtInfoList(server,retObject);
			break;
		case WebCmdId.WEB_CMD_ID_HBT_CMD_GET_HBT_STATUS_LIST:
			ret = getHbtStatusList(server,retObject);
			break;
		default:
			// An unknown id is reported as success, so a caller cannot tell it from a handler that
			// found nothing.
			ret = 0;
			break;
		}
		return ret;
	}


	private StructHbtHostsIpList getRegHostsIpList(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate) {
		RseStructByte out = new RseStructByte();
		StructHbtHostsIpList result = null;
		// Command 61710 is sent with an HbtHostId whose id is 0 as its input.
		int ret = HbtUtil.executeCommand(server,
				61710, new HbtHostId(), out);
		// A nonzero code gives null, with no way to read the code itself.
		if (ret == 0) {
			result = new StructHbtHostsIpList();
			result.toObject(out);
		}
		return result;
	}
	
	private int getRegHostsIpList(
			InterfaceServer server, String jsonDataStr, 
			InterfaceExeSolbeDorOperate extOperate,RoseObject retObject) {
		RseStructByte out = new RseStructByte();
		StructHbtHostsIpList result = null;
		int ret = HbtUtil.executeCommand(server,
				61710, new HbtHostId(), out);
		// Failure returns the code. Success decodes the reply, stores it and returns 0.
		if (ret != 0) {
			return ret;
		}
		result = new StructHbtHostsIpList();
		result.toObject(out);

		retObject.tag_o = result;
		return ret;
	}

	/**
	 * Returns the server of each id that has one, in the same order. Ids that match no server are
	 * skipped. Duplicate ids are not merged.
	 */
	private ArrayList<InterfaceServer> getIOServerByHostIds(ArrayList<String> hostIds, InterfaceExeSolbeDorOperate extOperate) {
		ArrayList<InterfaceServer> retServerList = new ArrayList<>();
		// A null hostIds throws NullPointerException; this happens when the JSON field was
		// missing.
		for(int i=0; i<hostIds.size(); i++) {
			InterfaceServer srv = extOperate.getServerByHostId(hostIds.get(i));
			if (null != srv) {
				retServerList.add(srv);
			}
		}
		return retServerList;
	}
	
	/**
	 * Restores hidden heartbeat groups for the current server into newCmdList, changing both
	 * collections in place. Nothing happens unless m_bForBind is true and the server is known.
	 */
	static void dealBindHideHbt(boolean m_bForBind, 
			InterfaceServer currentExeServer, 
			Vector<StructHbtInfoGroup> m_oldHideHbtList, 
			StructHbtInfoGroupList newCmdList) {
		if (!m_bForBind || null == currentExeServer) {
			return;
		}
		/*----------------------
		 * 根据记录在m_oldHideHbtList中的隐去热备脚本，还原热备：
		 * 遍历，查找出那些与当前服务器相匹配的热备脚本，
		 * 补充到newCmdList中。
		 ------------------------*/
		StructGuid crtCmdSrvGuid = (StructGuid)currentExeServer.getGuid();
		StructGuid hideSrvGuid;
		// The loop runs backwards, so removing index i shifts only entries already visited. Going
		// forwards, each removal would skip the next entry.
		for (int i = m_oldHideHbtList.size() - 1; i >= 0; i--) {
			StructHbtInfoGroup aHideHbtGrpInfo = m_oldHideHbtList.get(i);
			InterfaceServer hideHbtIoServer = (InterfaceServer) aHideHbtGrpInfo.getServer();
			// Each hidden group carries its own server, and the cast needs it to be an
			// InterfaceServer. Only groups whose server guid equals the current server's guid are
			// handled.
			hideSrvGuid = (StructGuid)hideHbtIoServer.getGuid();
			if (crtCmdSrvGuid.equals(hideSrvGuid)) { // 此项与当前的服务器相匹配
				// 如果当前列表中已包含该热备脚本，则只添加一个同Guid的空热备项，并移除m_oldHideHbtList中的项；
				// 如果不存在，则完全的将原有的热备脚本加入到列表中
				boolean bContain = false;
				for (int j = 0; j < newCmdList.grpCnt; j++) {
					StructHbtInfoGroup tmpHbtGrpInfo = newCmdList.grpList.get(j);
					// Example: hidden group G has hbtGuid X. If some command group fully contains
					// G, an empty group with guid X and count 0 is appended and G leaves the
					// hidden list. Otherwise G itself is appended and stays in the hidden list.
					if (tmpHbtGrpInfo.absolutelyContainHbtGroup(aHideHbtGrpInfo)) {
						bContain = true;
						StructHbtInfoGroup hidDelGrp = new StructHbtInfoGroup();
						hidDelGrp.hbtGuid = aHideHbtGrpInfo.hbtGuid; // 这里直接将Guid复制，用来与命令列表中的热备项对应就好了。
						hidDelGrp.m_count = 0; // 不需要填充热备项，只需要建立对应关系
						newCmdList.grpList.add(hidDelGrp);
						// grpCnt is raised on every add, keeping it in step with grpList's size.
						newCmdList.grpCnt++;
						// Removing at i is safe mid-loop because the outer loop runs backwards,
						// and the break leaves the inner loop.
						m_oldHideHbtList.remove(i);
						break;
					}
				}
				if (!bContain) {
					// The same group object is now held by both newCmdList and the hidden list.
					newCmdList.grpList.add(aHideHbtGrpInfo);
					newCmdList.grpCnt++;
				}
			}
		}
	}
	/**
	 * A one-int request body. Only writeObject does anything, so decoding a reply into this type
	 * reads nothing.
	 */
	private class HbtHostId extends StructBase {
		int id = 0;

		public void readObject(RseInputStream is) throws IOException {

		}

		public void writeObject(RseOutputStream os) throws IOException {

			// Writes the id as a single int; the value is always the field's starting 0 here.
			os.writeInt(id);
		}

	}

	
}
