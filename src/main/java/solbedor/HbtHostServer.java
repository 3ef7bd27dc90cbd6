/*
 * Adapts an InterfaceServer to the heartbeat host interface. Heartbeat structs are serialized to
 * bytes and sent as command 2, and the reply bytes are copied back. Other calls pass through to
 * the IO server.
 */
package solbedor;

import com.velnorel.cmdrecev.InterfaceRecevDataStruct;
import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceServer;

import java.io.IOException;

import rose.base.InterfaceHbtData;
import rose.base.InterfaceHbtHost;
import rose.hbt.struct.StructGuid;

import rseIO.RseInputStream;
import rseIO.RseOutputStream;

import rseStruct.RseAbstractStruct;
import rseStruct.RseStructByte;

import struct.StructStructByte;

public class HbtHostServer implements InterfaceHbtHost {
	
	private InterfaceServer ioServer;
	// 节点
	public HbtHostServer(InterfaceServer ioSrv){
		ioServer = ioSrv;
	}
	/**
	 * Fills recv only when the IO server returns 0; otherwise recv is left untouched. recv may be
	 * null, which discards the reply.
	 */
	public int executeCommand(RseAbstractStruct send, RseStructByte recv){
		StructStructByte dataBuf = new StructStructByte(send.toByteArray().getByteArray());
		HbtRecevDataStruct hbtRecSt = new HbtRecevDataStruct();
		
		int ret = this.ioServer.executeCommand(2, dataBuf, hbtRecSt);
		if(0 == ret){
			// The reply is assumed to be a StructStructByte; any other type throws here.
			dataBuf = (StructStructByte)hbtRecSt.getData();
			if(null != recv){
				recv.setByteArray(dataBuf.getBytes());
			}
		}

		return ret;
	}
	
	/**
	 * 获取IO服务对象
	 * @return IO服务
	 */
	public InterfaceServer getIOServer(){
		return this.ioServer;
	}
	// 设备ID
	private class HbtHostId extends RseAbstractStruct{
		int id = 0;
		@Override
		public void readObject(RseInputStream is) throws IOException {
		}
		@Override
		public void writeObject(RseOutputStream os) throws IOException {
			os.writeInt(id);
		}
		
	}
	/**
	 * 执行指定命令
	 * @param cmdId 命令id
	 * @param send 需要发送的数据结构体
	 * @param recv 接收的数据结构体
	 * @return 发送成功返回0
	 */
	public int executeTcpComCommand(int cmdId, InterfaceDataStruct send, InterfaceRecevDataStruct recv){
		// Unlike executeCommand, this sends with the caller's command id and passes the structs
		// through unchanged.
		return this.ioServer.executeCommand(cmdId, send, recv);
	}
	@Override
	public String getHostName() {
		return this.ioServer.getHostName();
	}
	@Override
	public InterfaceHbtData getHbtData() {
		return null;
	}
	@Override
	public StructGuid getGuid() {
		return (StructGuid)this.ioServer.getGuid();
	}
	@Override
	public void notifyDataChange() {
	}
}
