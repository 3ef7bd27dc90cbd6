/*
 * Message object that carries an integer type code, a host id and an untyped payload, for callers
 * that pass all three together.
 */
package model.webcmd;

public class ModelBoardCast {
	/**
	 * Values 1 to 6 are the type codes meant for setBoardCastType.
	 */
	public static final int TYPE_ADD = 1;
	public static final int TYPE_MODIFY = 2;
	public static final int TYPE_DELETE = 3;
	public static final int TYPE_CLEAR = 4;
	public static final int TYPE_STATUS = 5;
	public static final int TYPE_INIT_FINISH = 6;
	
	/**
	 * Declared as Object, so readers must cast it to whatever type the sender stored.
	 */
	private Object data = null;
	private String hostId = "";
	/**
	 * -1 lies outside the 1 to 6 range of the TYPE_ constants and marks a message whose type has
	 * not been set.
	 */
	private int boardCastType = -1;

	public ModelBoardCast() {
	}

	public int getBoardCastType() {
		return boardCastType;
	}

	public void setBoardCastType(int boardCastType) {
		this.boardCastType = boardCastType;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

}
