/*
 * Keeps the heartbeat data for one server and turns its broadcast messages into web models. A
 * rose.hbt.data.HbtData is built over an HbtHostServer. Loading, clearing and message handling
 * each claim dataFlag through waitAndSetFlag and release it with clearDataFlag in a finally block,
 * so these three operations never overlap. The lock object guards the short flag check and every
 * read or update of the cached data, so the list getters see no half-applied message. dealMsg
 * returns a ModelBoardCast; loadData sends its own completion broadcast.
 */
package solbedor;

import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceCache;
import com.velnorel.webShareInterface.InterfaceServer;

import java.util.Vector;

import model.webcmd.ModelBoardCast;
import model.webcmd.ModelHbtInfo;
import model.webcmd.ModelHbtStatus;

import rose.base.InterfaceHbtData;
import rose.hbt.struct.StructBase;
import rose.hbt.struct.StructCmd;
import rose.hbt.struct.StructHbtDelete;
import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;
import rose.hbt.struct.StructHbtStatus;
import rose.hbt.struct.StructHbtStatusGroup;
import rose.hbt.struct.StructHbtStatusGroupList;

import rseStruct.RseStructByte;

import struct.StructStructByte;

public class HbtCache implements InterfaceCache{
	HbtHostServer server = null;
	/**
	 * Built over server, so any command this data object issues goes through server to the IO
	 * server.
	 */
	rose.hbt.data.HbtData data = null;
	private Object lock = new Object(); 
    private InterfaceServer ifServer = null;
    private static final int DATA_FLAG_NONE = 0;//无操作
    private static final int DATA_FLAG_INITIALIZE = 1;//初始化操作
    private static final int DATA_FLAG_CLEAR_DATA = 2;//清除数据操作
    private static final int DATA_FLAG_DEAL_MSG = 3;//处理广播数据操作
    /**
     * Only NONE means free. Any other value blocks the next waitAndSetFlag caller until
     * clearDataFlag runs.
     */
    private volatile int dataFlag = DATA_FLAG_NONE;//数据操作状态
	
	public HbtCache(InterfaceServer ioServer) {
		ifServer = ioServer;
		// server must exist before data is created, because data takes it as its host.
		server = new HbtHostServer(ioServer);
		data = new rose.hbt.data.HbtData(server);
	}
	
	@Override
	public int loadData() {
		// This polls every 100 ms until no other load, clear or message handling holds the flag.
		waitAndSetFlag(DATA_FLAG_INITIALIZE);
		int ret = -1;
		try {
			ret = data.loadData();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			clearDataFlag();
		}

        // Broadcast type 6 is sent after every load, also when data.loadData failed or threw; the
        // return value tells which: its code, or -1 after a throw.
        ModelBoardCast mbc = new ModelBoardCast();
        mbc.setBoardCastType(ModelBoardCast.TYPE_INIT_FINISH);
        mbc.setHostId(ifServer.getHostId());
        // Channel 2 is the same slot number that SolbeDorEvent uses to register this cache.
        ifServer.notifyChange(2, mbc);
		return ret;
	}

	public Object dealMsg(InterfaceDataStruct dataStruct) {
		ModelBoardCast boardCast = new ModelBoardCast();
		StructCmd cmd = null;
		StructBase cmdData = null;
		StructHbtInfo hbtInfo = null;
		StructHbtDelete delete = null;
		StructHbtStatusGroupList hbtStatusList = null;
		ModelHbtInfo modelHbtInfo = null;
		ModelHbtStatus modelHbtStatus = null;
		int cmdType = 0;
		
		waitAndSetFlag(DATA_FLAG_DEAL_MSG);
		try {
			// While the server is offline the message is dropped and null is returned; the finally
			// block still releases the flag.
			if(!server.getIOServer().isOnline()){
				return null;
			}
			// Any other struct type throws ClassCastException, which the catch below turns into a
			// null result.
			StructStructByte structByte = (StructStructByte)dataStruct;
			RseStructByte byteData = new RseStructByte(structByte.getBytes()) ;   
	        // The cache is updated from the message before the broadcast model is decoded from the
	        // same bytes, under lock so that no reader iterates it meanwhile.
	        synchronized (lock) {
	        	this.data.dealMsg(byteData);
	        }
	        
	        // 解出命令ID
	        cmd = new StructCmd(true);
	        cmd.toObject(byteData);
	 
	        cmdData = cmd.getData();
	        cmdType = cmd.getCmdId();
        
	        synchronized (lock) {
		        // Ids 61953 to 61957 map to add, modify, delete, status and clear broadcasts. Any
		        // other id returns a broadcast with only the host id set.
		        switch(cmdType){
		        case 61953:
		        	hbtInfo = (StructHbtInfo)cmdData;
		        	modelHbtInfo = new ModelHbtInfo();
		        	modelHbtInfo.initFromStruct(ifServer.getStructRsbGuid(), hbtInfo);
		        	
		        	boardCast.setBoardCastType(ModelBoardCast.TYPE_ADD);
		        	boardCast.setData(modelHbtInfo);
		        	break;
		        case 61954:
		        	hbtInfo = (StructHbtInfo)cmdData;
		        	modelHbtInfo = new ModelHbtInfo();
		        	modelHbtInfo.initFromStruct(ifServer.getStructRsbGuid(), hbtInfo);
		        	
		        	boardCast.setBoardCastType(ModelBoardCast.TYPE_MODIFY);
		        	boardCast.setData(modelHbtInfo);
		        	break;
		        case 61955:
		        	// A delete carries only the target host and group guids, so the model gets
		        	// just those and the source guid.
		        	delete = (StructHbtDelete)cmdData;
		        	modelHbtInfo = new ModelHbtInfo();
		        	boardCast.setBoardCastType(ModelBoardCast.TYPE_DELETE);
		        	modelHbtInfo.setSrcGuid(ifServer.getStructRsbGuid());
		        	modelHbtInfo.setTgtGuid(delete.m_tgtHost.toString());
		        	modelHbtInfo.setGrpGuid(delete.m_hbtGuid.toString());
		        	boardCast.setData(modelHbtInfo);
		        	break;
		        case 61956:
		        	hbtStatusList = (StructHbtStatusGroupList)cmdData;
		        	
		        	Vector<ModelHbtStatus> list = new Vector<ModelHbtStatus>();
		        	Vector<StructHbtStatusGroup> statusGrp = hbtStatusList.getGroupList();
		        	// Groups are flattened into one list, and only the first m_count entries of
		        	// each m_list are read. For example, groups with counts 2 and 3 give five
		        	// models.
		        	for(int i=0;i<statusGrp.size();i++){
		        		StructHbtStatusGroup grp = statusGrp.get(i);
		        		for(int j=0;j<grp.m_count;j++){
		        			StructHbtStatus status = grp.m_list[j];
				        	modelHbtStatus = new ModelHbtStatus();
				        	modelHbtStatus.initFromStruct(ifServer.getStructRsbGuid(), status);
				        	list.add(modelHbtStatus);
		        		}
		        	}
		        	boardCast.setBoardCastType(ModelBoardCast.TYPE_STATUS);
		        	boardCast.setData(list);
		        	break;
		        case 61957:
		        	boardCast.setBoardCastType(ModelBoardCast.TYPE_CLEAR);
		        	break;
		         default:
		        	 break;
		        }
	        }
        
			// Set on every returned broadcast, including those for unknown command ids.
			boardCast.setHostId(ifServer.getHostId());
			return boardCast;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			clearDataFlag();
		}
	}

	/**
	 * Builds fresh models from the cached status groups under lock, so the caller can iterate the
	 * result without holding the lock. Returns an empty vector when nothing is loaded.
	 */
	public Vector<ModelHbtStatus> getHbtStatusList(){
		Vector<ModelHbtStatus> list = new Vector<ModelHbtStatus>();
		ModelHbtStatus modelHbtStatus = null;
    	
		synchronized (lock) {
	    	StructHbtStatusGroupList hbtStatusList = data.getHbtStatusGroupList();
	    	
	    	if(null != hbtStatusList){
		    	Vector<StructHbtStatusGroup> statusGrp = hbtStatusList.getGroupList();
		    	for(int i=0;i<statusGrp.size();i++){
		    		StructHbtStatusGroup grp = statusGrp.get(i);
		    		for(int j=0;j<grp.m_count;j++){
		    			StructHbtStatus status = grp.m_list[j];
			        	modelHbtStatus = new ModelHbtStatus();
			        	modelHbtStatus.initFromStruct(ifServer.getStructRsbGuid(), status);
			        	list.add(modelHbtStatus);
		    		}
		    	}
	    	}
		}

		return list;
	}
	/**
	 * Gives one model per group and skips groups whose m_count is 0. For example, counts 3, 0 and
	 * 1 give two models.
	 */
	public Vector<ModelHbtInfo> getHbtInfoList(){
		Vector<ModelHbtInfo> list = new Vector<ModelHbtInfo>();
		ModelHbtInfo modelHbtInfo = null;

		synchronized (lock) {
			StructHbtInfoGroupList hbtInfoGroupList = data.getHbtInfoGrpList();
			if(null != hbtInfoGroupList){
				Vector<StructHbtInfoGroup> vecGrp = hbtInfoGroupList.grpList;
		    	for(int i=0; i<vecGrp.size(); i++){
		    		StructHbtInfoGroup grp = vecGrp.get(i);
		    		if(grp.m_count > 0){
			    		modelHbtInfo = new ModelHbtInfo();
			    		modelHbtInfo.initFromStruct(ifServer.getStructRsbGuid(), grp);
			        	list.add(modelHbtInfo);
		    		}
					
		    	}
			}	
		}
		
		return list;
	}
	@Override
	public void clearData() {
		// Waits for any running load or message handling before clearing.
		waitAndSetFlag(DATA_FLAG_CLEAR_DATA);
		try {
			data.clearData();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			clearDataFlag();
		}
	}

	/**
	 * Returns the live object, not a copy.
	 */
	public HbtHostServer getHbtHost(){
		return server;
	}
	/**
	 * Returns the cached data object itself; calls made on it directly do not take this cache's
	 * lock or flag.
	 */
	public InterfaceHbtData getHbtData(){
		return data;
	}
	
	/**
	 * 清除数据操作状态
	 */
	public void clearDataFlag() {
		synchronized (lock) {
			// Resets the flag without checking which operation set it.
			dataFlag = DATA_FLAG_NONE;
		}
	}
	/**
	 * 等待并设置数据操作状态
	 * @param setFlag 设置数据状态标识
	 */
	public void waitAndSetFlag(int setFlag) {
		// Passing NONE returns at once without waiting or claiming anything.
		if(setFlag == DATA_FLAG_NONE)
			return;
		
		while(true) {
			// The check and the set happen under one lock, so two waiting threads cannot both
			// claim the flag.
			synchronized (lock) {
				if(DATA_FLAG_NONE == dataFlag) {
					dataFlag = setFlag;
					return;
				}
			}

			// The sleep is outside the lock, so the holder can clear the flag meanwhile. An
			// interrupt is printed and the loop keeps waiting.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}	
}
