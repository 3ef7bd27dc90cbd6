package model;

/**
 * Result of setting a host's heartbeats: the command's code and whether it was executed.
 */
public class SetHostHbtRet {
	private int error;
	private boolean m_executedCmd;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public boolean isM_executedCmd() {
		return m_executedCmd;
	}

	public void setM_executedCmd(boolean m_executedCmd) {
		this.m_executedCmd = m_executedCmd;
	}
}
