/*
 * Turns a byte array into a hex string with two digits for each byte, taking each digit from a
 * 16-entry lookup table.
 */
package com.telravik.tool.utils;

import com.eltaria.callshow.StringDecryptor;

/**
 * 16进制工具类
 */
public class HexUtils {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Hex digits
	 */
	private final static String[] HEX_DIGITS = new String[] { StringDecryptor.decrypt("HQ=="),
			StringDecryptor.decrypt("HA=="), StringDecryptor.decrypt("Hw=="),
			StringDecryptor.decrypt("Hg=="), StringDecryptor.decrypt("GQ=="),
			StringDecryptor.decrypt("GA=="), StringDecryptor.decrypt("Gw=="),
			StringDecryptor.decrypt("Gg=="), StringDecryptor.decrypt("FQ=="),
			StringDecryptor.decrypt("FA=="), StringDecryptor.decrypt("TA=="),
			StringDecryptor.decrypt("Tw=="), StringDecryptor.decrypt("Tg=="),
			StringDecryptor.decrypt("SQ=="), StringDecryptor.decrypt("SA=="),
			StringDecryptor.decrypt("Sw==") };

	/**
	 * Returns string containing hex digits representing given byte array.
	 * 
	 * @param bytes
	 *            array of bytes
	 */
	public static String toHex(byte[] bytes) {
		StringBuffer hexs = new StringBuffer();
		for (int i = 0, j = bytes.length; i < j; i++) {
			// Java bytes are signed, so adding 256 moves, for example, -1 to 255. Then 255/16 = 15
			// and 255%16 = 15, so the table's last entry is used twice. An empty array gives an
			// empty string.
			int b = bytes[i];
			if (b < 0) {
				b += 256;
			}
			int d1 = b / 16;
			int d2 = b % 16;
			hexs.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
		}
		return hexs.toString();
	}

	
}
