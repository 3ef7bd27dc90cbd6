package com.rose.util;

import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * Stand-in for the maker's tools: the IP checks hand on to commons-validator.
 */
public class RoseTools {
	public static boolean isIpv4(String ip) {
		return null != ip && InetAddressValidator.getInstance().isValidInet4Address(ip);
	}

	public static boolean isIpv6(String ip) {
		return null != ip && InetAddressValidator.getInstance().isValidInet6Address(ip);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
