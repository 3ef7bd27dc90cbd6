/*
 * Mutable holder that bundles a vector of StructHbtInfoGroup entries, a "new" and an "old"
 * StructHbtInfoGroupList, and a boolean flag, so a single object can carry all four values. Each
 * setter stores the reference it is given rather than a copy.
 */
package model;

import java.util.Vector;

import rose.hbt.struct.StructHbtInfoGroup;
import rose.hbt.struct.StructHbtInfoGroupList;

public class DelGroupListRet {
	/**
	 * Starts as an empty vector, never null, so callers can add groups before any setter runs.
	 */
	private Vector<StructHbtInfoGroup> delGrpList = new Vector<StructHbtInfoGroup>();
	private StructHbtInfoGroupList newList = new StructHbtInfoGroupList();
	private StructHbtInfoGroupList oldList = new StructHbtInfoGroupList();
	/**
	 * False until setbEquals is called.
	 */
	private boolean bEquals;

	public Vector<StructHbtInfoGroup> getDelGrpList() {
		return delGrpList;
	}

	public void setDelGrpList(Vector<StructHbtInfoGroup> delGrpList) {
		this.delGrpList = delGrpList;
	}

	public boolean isbEquals() {
		return bEquals;
	}

	public void setbEquals(boolean bEquals) {
		this.bEquals = bEquals;
	}

	public StructHbtInfoGroupList getNewList() {
		return newList;
	}

	public void setNewList(StructHbtInfoGroupList newList) {
		this.newList = newList;
	}

	public StructHbtInfoGroupList getOldList() {
		return oldList;
	}

	public void setOldList(StructHbtInfoGroupList oldList) {
		this.oldList = oldList;
	}
}
