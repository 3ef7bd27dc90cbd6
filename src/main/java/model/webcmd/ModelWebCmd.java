package model.webcmd;

/**
 * A web command: the id from WebCmdId and its arguments as a JSON string.
 */
public class ModelWebCmd {
	private int cmdId;
	private String data;

	public int getCmdId() {
		return cmdId;
	}

	public String getData() {
		return data;
	}
}
