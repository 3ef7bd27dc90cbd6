package model.webcmd;

/**
 * All four values are JSON strings: the target guid, the type cell and the local and remote data
 * cells.
 */
public class Model_guid_type_hbtData1_hbtData2 {
	public String guid;
	public String type;
	public String hbtData1;
	public String hbtData2;
}
