/*
 * Declares the integer ids that web requests use to name a heartbeat or link-group operation; the
 * ids run 1 to 29 with no gaps.
 */
package cmd;

/**
 * Numeric ids for web-side commands. They are a separate numbering from the TCP codes in
 * solbeDorCmd. Each value must stay unique, because changing one changes which operation a caller's
 * id selects.
 */
public class WebCmdId {
	public static final int WEB_CMD_ID_getLinkGroupList = 1;//获取连接节点
	public static final int WEB_CMD_ID_getStructHostInfo = 2;//根据资源获取该资源相关信息
	public static final int WEB_CMD_ID_executeHbtInnerCmdGetAllHbts = 3;
	public static final int WEB_CMD_ID_buildAVirtualSever = 4;
	public static final int WEB_CMD_ID_getStructHostInfoByLinkNode = 5;
	public static final int WEB_CMD_ID_getTableRowDataRoseObjectByLinkGroup = 6;
	public static final int WEB_CMD_ID_checkHasOtherHostInHbtGrp = 7;
	public static final int WEB_CMD_ID_getHbtDataByHostInfo = 8;
	public static final int WEB_CMD_ID_getServerByHostId = 9;
	public static final int WEB_CMD_ID_StructNetworkNic_getIpStringList = 10;
	public static final int WEB_CMD_ID_getStructHbtInfoByTypeAndHbtData = 11;
	public static final int WEB_CMD_ID_getStructHbtInfoWithHostGuidTypeAndHbtData12 = 12;
	public static final int WEB_CMD_ID_RoseToolsisIPV4 = 13;
	public static final int WEB_CMD_ID_RoseToolsisIPV6 = 14;
	public static final int WEB_CMD_ID_get_struct_tcpcom_link_group_objwithGuid = 15;
	public static final int WEB_CMD_ID_getaStructGuid = 16;
	public static final int WEB_CMD_ID_StructHbtInfoGroupListequalsAndFillNewDelGuid = 17;
	public static final int WEB_CMD_ID_dealNewOldListFindContainHost = 18;
	public static final int WEB_CMD_ID_dealBindHideHbt = 19;
	/**
	 * These two names echo the TCP command names, but their values are web ids 20 and 21, not the
	 * TCP codes 1A07 or 180 in solbeDorCmd.
	 */
	public static final int WEB_CMD_ID__HBT_CMD_SET_HOST_HBT = 20;
	public static final int WEB_CMD_ID__CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST = 21;
	public static final int WEB_CMD_ID_GetObj_StructHbtInfoGroupList = 22;
	public static final int WEB_CMD_ID_getLinkTableValueRoseObjectWithLinkGroup = 23;
	public static final int WEB_CMD_ID_hbtStructIpAddrGetIpString = 24;
	public static final int WEB_CMD_ID_getStructHbtStatusGroupList = 25;
	/**
	 * The four HBT_CMD ids from 26 to 29 are likewise web-side numbers only, so comparing them
	 * with a wire command code never matches.
	 */
	public static final int WEB_CMD_ID_HBT_CMD_QUERY_REG_HOSTS_IP_LIST = 26;
	public static final int WEB_CMD_ID_HBT_CMD_GET_HBT_STATE = 27;
	public static final int WEB_CMD_ID_HBT_CMD_GET_HBT_INFO_LIST = 28;
	public static final int WEB_CMD_ID_HBT_CMD_GET_HBT_STATUS_LIST = 29;

}
