package model;

/**
 * One heartbeat state row: the heartbeat as text, its status (-1 without one) and the name of its
 * target server.
 */
public class Model_hbtState {
	private String value = "";
	private int state = -1;
	private String serverName = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
