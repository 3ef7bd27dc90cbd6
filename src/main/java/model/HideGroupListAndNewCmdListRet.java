/*
 * Mutable holder pairing a vector of StructHbtInfoGroup entries with a StructHbtInfoGroupList.
 * Both start empty rather than null, and the setters swap in the caller's references.
 */
package model;

import java.util.Vector;

import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;

public class HideGroupListAndNewCmdListRet {
	/**
	 * Package-private, so other classes in package model can reach these fields without the
	 * accessors.
	 */
	Vector<StructHbtInfoGroup> m_oldHideHbtList = new Vector<StructHbtInfoGroup>();
	StructHbtInfoGroupList newCmdList = new StructHbtInfoGroupList();

	public Vector<StructHbtInfoGroup> getM_oldHideHbtList() {
		return m_oldHideHbtList;
	}

	public void setM_oldHideHbtList(Vector<StructHbtInfoGroup> m_oldHideHbtList) {
		this.m_oldHideHbtList = m_oldHideHbtList;
	}

	public StructHbtInfoGroupList getNewCmdList() {
		return newCmdList;
	}

	public void setNewCmdList(StructHbtInfoGroupList newCmdList) {
		this.newCmdList = newCmdList;
	}

}
