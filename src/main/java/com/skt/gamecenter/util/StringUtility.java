package com.skt.gamecenter.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 문자열 유틸리티.
 */
public class StringUtility {

	public static boolean isEmpty(String str) {
		// Only null and "" count as empty; " " does not.
		return str == null || str.length() == 0;
	}

	/**
	 * key(8자)로 DES 암호화하여 Base64 문자열로 돌려준다.
	 */
	public static String encrypt(String key, String text) throws Exception {
		// PKCS5 pads to a multiple of 8 bytes, so 5 text bytes become 8 (12 Base64 chars) and 8
		// bytes become 16 (24 chars).
		byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * encrypt 로 만든 Base64 문자열을 원문으로 돌려준다.
	 */
	public static String decrypt(String key, String text) throws Exception {
		// Must use the same key and NO_WRAP as encrypt.
		byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
		return new String(data, "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 UTF-8 bytes of key and throws InvalidKeyException if there
		// are fewer.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
