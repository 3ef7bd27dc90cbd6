/*
 * Defines TCP command codes and derives each reply code by OR-ing RSP_MASK into the request code.
 */
package cmd;

public class solbeDorCmd {

	// 应答命令掩码
	public static final int RSP_MASK = 0x1000;
	//设置链接节点组信息
	public static final int CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST = 180;
	//获取链接节点组信息
	public static final int CLIENT_CMD_TCPCOM_GET_LINK_GROUP_LIST = 181; 
	/// 主机心跳
	public static final int HA_CLIENT_CMD_HBT_DEAL = 0x0A07;


	// 应答命令
	public static final int RSP_HA_CLIENT_CMD_HBT_DEAL = (RSP_MASK | HA_CLIENT_CMD_HBT_DEAL);
	/**
	 * For example, 0x1000 | 180 gives 4276 (0x10B4). Each reply stays distinct only while request
	 * codes stay below 0x1000.
	 */
	public static final int RSP_CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST = (RSP_MASK | CLIENT_CMD_TCPCOM_SET_LINK_GROUP_LIST);
	public static final int RSP_CLIENT_CMD_TCPCOM_GET_LINK_GROUP_LIST = (RSP_MASK | CLIENT_CMD_TCPCOM_GET_LINK_GROUP_LIST);
	
}
