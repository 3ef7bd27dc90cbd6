/*
 * Flattens the StructHbtInfo structs into strings and flags: a group guid, a source guid, a list
 * of target guids, a display string and a local flag. The two initFromStruct overloads fill it
 * from a single entry or from a whole group.
 */
package model.webcmd;

import java.util.Vector;

import rose.hbt.struct.StructHbtInfo;
import rose.hbt.struct.StructHbtInfoGroup;

public class ModelHbtInfo {
	private String grpGuid = "";
	private String srcGuid = "";
	private Vector<String> tgtGuidList = new Vector<String>();
	private String display = "";
	private boolean isLocal = true;

	public ModelHbtInfo() {
		super();
	}

	public String getGrpGuid() {
		return grpGuid;
	}

	public void setGrpGuid(String grpGuid) {
		this.grpGuid = grpGuid;
	}

	public String getSrcGuid() {
		return srcGuid;
	}

	public void setSrcGuid(String srcGuid) {
		this.srcGuid = srcGuid;
	}

	/**
	 * Appends instead of replacing, so each call adds one more target guid to the list.
	 */
	public void setTgtGuid(String tgtGuid) {
		this.tgtGuidList.add(tgtGuid);
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	/**
	 * Copies one entry and leaves exactly one target guid in the list. The srcGuid argument is
	 * passed in separately because it does not come from the struct.
	 */
	public void initFromStruct(String srcGuid, StructHbtInfo hbtInfo) {
		this.display = hbtInfo.getLocalString();
		this.isLocal = hbtInfo.isLocal();
		this.grpGuid = hbtInfo.getGroupGuid().toString();
		this.tgtGuidList.clear();
		this.tgtGuidList.add(hbtInfo.m_tgtHost.toString());
		this.srcGuid = srcGuid;
	}

	/**
	 * Reads only the first m_count elements of m_list, adding each one's target host. Display and
	 * isLocal come from element 0 alone, so with m_count 3 the list holds three targets and the
	 * text is from m_list[0]. With m_count 0 the list ends empty and display and isLocal keep
	 * their previous values.
	 */
	public void initFromStruct(String srcGuid, StructHbtInfoGroup hbtInfoGrp) {
		this.tgtGuidList.clear();
		for(int j=0;j<hbtInfoGrp.m_count;j++){
			StructHbtInfo hbtInfo = hbtInfoGrp.m_list[j];
			if(j == 0){
				this.display = hbtInfo.getLocalString();
				this.isLocal = hbtInfo.isLocal();
			}
			this.tgtGuidList.add(hbtInfo.m_tgtHost.toString());
		}
		grpGuid = hbtInfoGrp.hbtGuid.toString();
		this.srcGuid = srcGuid;
	}

}
