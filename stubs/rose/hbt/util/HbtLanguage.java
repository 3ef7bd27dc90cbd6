package rose.hbt.util;

/**
 * Stand-in for the heartbeat library's display labels.
 */
public class HbtLanguage {
	public static final String typeSocket = "Socket";
	public static final String typeSerial = "Serial";
}
