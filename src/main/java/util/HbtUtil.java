package util;

import com.rose.util.RoseString;
import com.velnorel.webShareInterface.InterfaceServer;

import solbedor.HbtCache;
import solbedor.HbtHostServer;

import java.util.UUID;

import rose.base.InterfaceHbtData;
import rose.hbt.data.HbtData;
import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructCmd;
import rose.hbt.struct.StructGuid;

import rseStruct.RseStructByte;

/**
 * HBT通用类
 */
public class HbtUtil {
	/**
	 * 格式化HBTHOSTGUID StructGuid转String
	 * 
	 * @param guid
	 *            StructGuid
	 * @return HBTHOSTGUID
	 */
	public static String formatHbtHostGuid(StructGuid guid) {
		if (null == guid) {
			throw new NullPointerException("guid is null");
		}
		// Decodes with the platform default charset, so the result can differ between hosts.
		return new String(guid.getBytes());
	}

	/**
	 * 创建16字节随机码
	 * 
	 * @return byte[] 16字节随机码
	 */
	public static byte[] createGuid() {
		String str = UUID.randomUUID().toString();
		/******************************/
		// 去除 "-"
		/******************************/
		str = str.replaceAll("-", "");
		/******************************/
		// 转化为小写
		/******************************/
		str = str.toLowerCase();
		byte[] guid = new byte[16];
		String tmpStr = null;
		// 当前读取的字符偏移
		int offset = 0;
		// Dashes removed leave 32 hex digits, so this fills all 16 bytes; pairs above 7f wrap to
		// negative bytes.
		for (int index = 0; str.length() - offset >= 2 && index < guid.length; index++, offset += 2) {
			tmpStr = str.substring(offset, offset + 2);
			guid[index] = (byte) Integer.parseInt(tmpStr, 16);
		}
		return guid;
	}

	/**
	 * 是否是null或空字符串
	 * 
	 * @param str
	 *            String
	 * @return 如果是NULL或空字符串 则返回true 否则 false
	 */
	public static boolean IsNull(String str) {
		return str == null || str.equals("");
	}

	/**
	 * 补齐长度
	 * 
	 * @param byteLen
	 *            输入的字节长度
	 * @return 补齐长度
	 */
	public static int getPadCount(int byteLen) {
		// 计算对齐值
		// 补齐字节数
		return (~byteLen + 1) & 0x07;
	}

	/**
	 * 获得字符串输出大小
	 * 
	 * @param str
	 *            要获得输出大小的字符串
	 * @param sendEndCode
	 *            是否包含结束符
	 * @return 字符串输出大小
	 */
	public static int getIOWCStringOutputSize(String str, boolean sendEndCode) {
		if (!RoseString.IsNull(str)) {
			// 初始化为对象长度
			int size = 4;
			// 添加字符串长度
			size += ((str.length() + (sendEndCode ? 1 : 0)) * 2);
			// 计算对齐值
			size += getPadCount(size);
			return size;
		} else {
			// Null or empty input is still sized as one 8-byte aligned block.
			return 8;
		}
	}

	/**
	 * 执行命令
	 * 
	 * @param server
	 *            网络服务器接口
	 * @param cmdId
	 *            命令ID
	 * @param struct
	 *            结构体
	 * @param recv
	 *            接收字节BUFFER
	 * @return 执行结果
	 */
	public static int executeCommand(InterfaceServer server, int cmdId,
			StructBase struct, RseStructByte recv) {
		HbtCache cache = (HbtCache) server.getCache(2);
		InterfaceHbtData data = null;
		HbtHostServer hbtHostServer = null;
		// Without a cache, a fresh host server and data object are built for this single call.
		if (null == cache) {
			hbtHostServer = new HbtHostServer(server);
			data = new HbtData(hbtHostServer);
		} else {
			hbtHostServer = cache.getHbtHost();
			data = cache.getHbtData();
		}
		StructCmd cmd = new StructCmd(cmdId, data, struct);

		return hbtHostServer.executeCommand(cmd, recv);
	}

}
