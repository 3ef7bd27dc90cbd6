package solbedor;

import com.velnorel.webShareInterface.InterfaceCache;

import rose.base.InterfaceHbtHost;

/**
 * The base class is fully qualified because solbedor.HbtData has the same simple name.
 */
public class SolbeDorCacheImpl extends rose.hbt.data.HbtData implements InterfaceCache{
	public SolbeDorCacheImpl(InterfaceHbtHost host) {
		super(host);
	}
}
