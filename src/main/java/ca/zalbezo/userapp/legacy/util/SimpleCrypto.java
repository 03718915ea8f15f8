/*
 * Wraps AES in CBC mode with PKCS5 padding for byte arrays, using a key and IV the caller
 * supplies, and adds hex and IV helpers around it. Callers encrypt with atEncrypt and must keep
 * the same key and IV to get the clear bytes back from atDecrypt; genIV gives a fresh 16-byte IV,
 * and toHex and toByte turn binary results into text and back.
 */
package ca.zalbezo.userapp.legacy.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	private static void appendHexByte(StringBuilder hexString, byte b) {
		// Each nibble indexes the digit table; & 0xf masks the sign bits that >> spreads for
		// negative bytes, so -1 (0xFF) yields "FF" instead of a negative index.
		hexString.append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(HEX_DIGITS.charAt(b & 0xf));
	}

	public static byte[] atDecrypt(byte[] staticKey, byte[] encrypted, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		// AES needs a 16, 24 or 32 byte key and a 16 byte IV, or init throws; a wrong key or IV
		// usually shows up as BadPaddingException from doFinal.
		SecretKeySpec skeySpec = new SecretKeySpec(staticKey, "AES");
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
		return cipher.doFinal(encrypted);
	}

	public static byte[] atEncrypt(byte[] staticKey, byte[] clear, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		SecretKeySpec skeySpec = new SecretKeySpec(staticKey, "AES");
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
		return cipher.doFinal(clear);
	}

	/**
	 * hex string to string
	 * 
	 * @param hexString
	 *            - hex string to convert
	 * @return the decoded string
	 */
	public static String fromHex(String hexString) {
		return new String(toByte(hexString));
	}

	public static byte[] genIV() {
		// generateSeed draws 16 bytes, the AES block size that a CBC IV must match.
		return new SecureRandom().generateSeed(16);
	}

	public static byte[] toByte(String hexString) {
		// Reads two hex digits per byte, so "4AFF" gives {74, -1}; an odd trailing character is
		// ignored, and a non-hex pair throws NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	/**
	 * string to hex string
	 * 
	 * @param sBytes
	 * @return
	 */
	public static String toHex(String sBytes) {
		// Uses the platform default charset, as fromHex does on the way back, so both ends need
		// the same one.
		return toHex(sBytes.getBytes());
	}

	public static String toHex(byte[] bytes) {
		// A null array gives an empty string rather than an exception.
		if (bytes == null)
			return "";
		StringBuilder hexString = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			appendHexByte(hexString, bytes[i]);
		}
		return hexString.toString();
	}

}
