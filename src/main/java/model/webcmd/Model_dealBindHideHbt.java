/*
 * Holder for four public String fields, m_bForBind, currentExeServer, m_oldHideHbtList and
 * newCmdList, each with a getter and setter.
 */
package model.webcmd;

public class Model_dealBindHideHbt {
	/**
	 * Stored as a String like the other three fields, so the caller converts it to and from any
	 * other type.
	 */
	public String m_bForBind;
	public String currentExeServer;
	public String m_oldHideHbtList;
	public String newCmdList;

	public String getM_bForBind() {
		return m_bForBind;
	}

	public void setM_bForBind(String m_bForBind) {
		this.m_bForBind = m_bForBind;
	}

	public String getCurrentExeServer() {
		return currentExeServer;
	}

	public void setCurrentExeServer(String currentExeServer) {
		this.currentExeServer = currentExeServer;
	}

	public String getM_oldHideHbtList() {
		return m_oldHideHbtList;
	}

	public void setM_oldHideHbtList(String m_oldHideHbtList) {
		this.m_oldHideHbtList = m_oldHideHbtList;
	}

	public String getNewCmdList() {
		return newCmdList;
	}

	public void setNewCmdList(String newCmdList) {
		this.newCmdList = newCmdList;
	}
}
