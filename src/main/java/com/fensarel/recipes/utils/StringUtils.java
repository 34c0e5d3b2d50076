/*
 * True when the text has a non-space character; null or only spaces give false.
 */
package com.fensarel.recipes.utils;

public class StringUtils {

	public static boolean IsNotNullOrBlank(String s) {
		return s != null && s.trim().length() > 0;
	}
}
