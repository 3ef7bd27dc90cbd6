/*
 * Holds a command reply: HbtHostServer passes it to executeCommand and reads getData afterwards;
 * the value is null until set.
 */
package solbedor;

import com.velnorel.cmdrecev.InterfaceRecevDataStruct;
import com.velnorel.dataAbstract.InterfaceDataStruct;

public class HbtRecevDataStruct implements InterfaceRecevDataStruct {
	InterfaceDataStruct data;
	@Override
	public InterfaceDataStruct getData() {
		return data;
	}

	public void setData(InterfaceDataStruct data) {
		this.data = data;
	}

}
