/*
 * Holds one row of heartbeat table data. The index decides the row's kind: an index of zero or
 * below marks a type row, whose text is a socket or serial label, and a positive index marks a
 * remote-host row holding free text.
 */
package solbedor;

import rose.hbt.struct.StructGuid;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHostInfo;
import rose.hbt.struct.StructIpAddr;
import rose.hbt.util.HbtLanguage;

public class HbtData {

	/// 类型
	public int hbt_m_type;
	///远程主机标识
	public int hbt_m_index;
	/// 远程主机信息
	public StructHostInfo hbt_m_hostInfo;
	/// 列值
	public String hbt_m_value = "";
	/// 主机 IP 地址
	public StructIpAddr hbt_m_obj;
	/// 拨打远程主机的心跳配置信息
	public StructHbtInfo hbt_m_objHbt;
	/// 是否是本地心跳
	public boolean hbt_isLocal;
	/// 心跳扩展数据
	public Object extend = null;
	/// 最大丢失阈值
	public byte maxMiss;
	/// 心跳包间隔
	public byte interval;
	
	public StructGuid rowGuid = null;

	// 构造函数
	// hostIndex : 远程主机标识
	// hostInfo : 远程主机信息
	public HbtData(int hostIndex, StructHostInfo hostInfo){
		hbt_m_index = hostIndex;
		if(hostIndex <= 0){
			hbt_m_type = 0x01;
		}else{
			hbt_m_hostInfo = hostInfo;
		}
	}
	
	// 是否是本地
	public boolean isLocal(){
		return hbt_isLocal;
	}
	public boolean isSerial(){
		return hbt_m_type == 2;
	
	}
	/**
	 * For a type row, type 1 gives the socket label, type 2 the serial label and any other type an
	 * empty string.
	 */
	public String getString(){
		if(hbt_m_index <= 0){
			switch(hbt_m_type){
				case 1:
					return HbtLanguage.typeSocket.toString();
				case 2:
					return HbtLanguage.typeSerial.toString();
				default:
					return "";
			}
		}else{
			return hbt_m_value;
		}
	}
	// 设置列值
	public void setString(String value){
		// For a type row, value must be non-null; a value matching neither label sets type 0.
		if(hbt_m_index <= 0){
			if(value.equals(HbtLanguage.typeSocket)){
				hbt_m_type = 1;
			}else if(value.equals(HbtLanguage.typeSerial)){
				hbt_m_type = 2;
			}else{
				hbt_m_type = 0;
			}
		}else{
			// For a host row, null becomes an empty string and surrounding spaces are removed, so
			// " a " becomes "a".
			hbt_m_value = (value == null ? "" : value.trim());
		}

	}
	@Override
	public String toString(){
		return getString();
	}
}
