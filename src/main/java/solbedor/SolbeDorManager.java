/*
 * Static entry points that pass JSON commands to TcpHbtController, register the event handler and
 * build caches.
 */
package solbedor;

import com.velnorel.eventCenter.EventDispatch;
import com.velnorel.res.InterfaceExeSolbeDorOperate;
import com.velnorel.webShareInterface.InterfaceServer;

import controller.TcpHbtController;

import model.RoseObject;

public class SolbeDorManager
{
    public static Object DoCommond(InterfaceServer server, String json,InterfaceExeSolbeDorOperate extOperate) {
    	return TcpHbtController.getInstance().DoCommond(server,json,extOperate);
    }
    
    /**
     * Fills retObject and returns the controller's int result, where the first overload returns an
     * object.
     */
    public static int DoCommond(InterfaceServer server, String json,InterfaceExeSolbeDorOperate extOperate,RoseObject retObject) {
    	return TcpHbtController.getInstance().DoCommondNew(server,json,extOperate,retObject);
    }

    //初始化
    public static void initialize(){
		//注册事件处理
		EventDispatch.register(2, SolbeDorEvent.getInstance());
		// The same singleton is registered for event ids 2, 4 and 3.
		EventDispatch.register(4, SolbeDorEvent.getInstance());
		EventDispatch.register(3, SolbeDorEvent.getInstance());	
    }
    
    /**
     * Builds a new cache on each call, separate from the HbtCache stored in the server's slot 2.
     */
    public static SolbeDorCacheImpl getResourceCache(InterfaceServer server){
    	return new SolbeDorCacheImpl(new HbtHostServer(server));
    }

}
