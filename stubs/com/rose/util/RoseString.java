package com.rose.util;

/**
 * Stand-in for the maker's string utilities.
 */
public class RoseString {
	/** Null-safe equality: two nulls are equal, a null and a string are not. */
	public static boolean isEqual(String a, String b) {
		return isEqual(a, b, false);
	}

	public static boolean isEqual(String a, String b, boolean ignoreCase) {
		if (null == a || null == b) {
			return a == b;
		}
		return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean IsNull(String s) {
		return null == s || s.isEmpty();
	}
}
