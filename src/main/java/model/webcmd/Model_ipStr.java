package model.webcmd;

/**
 * Single public string field, null until set.
 */
public class Model_ipStr {
	public String ipStr;
}
