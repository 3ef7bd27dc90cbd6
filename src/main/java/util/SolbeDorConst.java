package util;

/**
 * HBT TCP常量类
 */
public class SolbeDorConst {
	/**
	 * 主机GUID 长度
	 */
	public static final int HOSTID_IN_LEN = 20;
}
