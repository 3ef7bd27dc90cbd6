package model.webcmd;

/**
 * Single public string field, null until set.
 */
public class Model_hostId {
	public String hostId;
}
