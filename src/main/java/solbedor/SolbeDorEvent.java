/*
 * Connects server lifecycle events to the heartbeat cache in slot 2: initialize creates it, login
 * loads it, disconnect clears it and broadcasts go through dealMsg.
 */
package solbedor;

import com.velnorel.dataAbstract.InterfaceDataStruct;
import com.velnorel.webShareInterface.InterfaceCache;
import com.velnorel.webShareInterface.InterfaceEvent;
import com.velnorel.webShareInterface.InterfaceServer;
import com.velnorel.webShareInterface.RoseShareEvent;

public class SolbeDorEvent extends RoseShareEvent{
	public static InterfaceEvent instance=null;
	/**
	 * Created on the first call and reused after that.
	 */
	public static InterfaceEvent getInstance(){
		if(instance==null){
			instance=new SolbeDorEvent();
		}
		return instance;
	}
	@Override
	public boolean initialize(InterfaceServer server, Object data) {
		if(server != null){
			InterfaceCache cache = server.getCache(2);
			if(cache == null){
				cache = new HbtCache(server);
				server.setCache(2, cache);
			}
		}
		return true;
	}

	@Override
	public boolean login(InterfaceServer server, Object data) {
		// Assumes slot 2 holds an HbtCache. loadData blocks until any other cache operation
		// finishes.
		HbtCache cache = (HbtCache) server.getCache(2);
		if (cache != null) 
			cache.loadData();
			
		return true;
	}

	@Override
	public boolean disConnect(InterfaceServer server, Object data) {
		
		HbtCache cache = (HbtCache) server.getCache(2);
		if (null != cache) {
			cache.clearData();
		}
		return true;
	}
	
	@Override
	public Object resBoardCast(InterfaceServer server, Object data) {
		// Returns null when no cache exists or when dealMsg drops the message.
		HbtCache cache = (HbtCache) server.getCache(2);
		if (null != cache) {
			return cache.dealMsg((InterfaceDataStruct) data);
		}
		return null;
	}

}
