/*
 * Flat model of one status entry: group, source and target guids, a local flag and an integer
 * status code. initFromStruct fills all five fields from a StructHbtStatus.
 */
package model.webcmd;

import rose.hbt.struct.StructHbtStatus;

public class ModelHbtStatus {
	private String grpGuid = "";
	private String srcGuid = "";
	private String tgtGuid = "";
	private boolean isLocal = true;
	/**
	 * Zero until setStatus or initFromStruct assigns a value.
	 */
	private int status = 0;

	public ModelHbtStatus() {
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

	public String getTgtGuid() {
		return tgtGuid;
	}

	public void setTgtGuid(String tgtGuid) {
		this.tgtGuid = tgtGuid;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The struct supplies the group guid, target host and status code, while srcGuid comes from
	 * the caller. isLocal is the negation of isRemote(), and m_status is copied as a raw int with
	 * no mapping.
	 */
	public void initFromStruct(String srcGuid, StructHbtStatus status) {
		this.grpGuid = status.m_hbtGuid.toString();
		this.srcGuid = srcGuid;
		this.tgtGuid = status.m_tgtHost.toString();
		this.isLocal = !status.isRemote();
		this.status = status.m_status;
	}

}
