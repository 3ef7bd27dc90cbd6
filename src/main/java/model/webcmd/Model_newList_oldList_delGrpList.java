/*
 * Three public String fields, newList, oldList and delGrpList, carried as strings and not as the
 * struct types that DelGroupListRet holds.
 */
package model.webcmd;

public class Model_newList_oldList_delGrpList {
	public String newList;
	public String oldList;
	public String delGrpList;

	public String getNewList() {
		return newList;
	}

	public void setNewList(String newList) {
		this.newList = newList;
	}

	public String getOldList() {
		return oldList;
	}

	public void setOldList(String oldList) {
		this.oldList = oldList;
	}

	public String getDelGrpList() {
		return delGrpList;
	}

	public void setDelGrpList(String delGrpList) {
		this.delGrpList = delGrpList;
	}
}
