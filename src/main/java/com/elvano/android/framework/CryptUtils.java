/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lower-case hex characters;
 * encoding or algorithm failures surface as IllegalStateException.
 */
package com.elvano.android.framework;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptUtils {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of source.
	 */
	public static String getMD5(String source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking gives the unsigned value 0 to 255, so a byte of -1 prints as "ff", and
				// %02x pads small values, so 10 prints as "0a".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
