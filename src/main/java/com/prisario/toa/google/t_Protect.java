/*
 * Holds a long encrypted with AES under a per-instance random key, next to a plain copy. The
 * 16-byte key is drawn by SecureRandom from alphanumeric characters. SetValue stores the encrypted
 * decimal string; GetValue decrypts and parses it, yielding 0 on any failure. PlusValue and
 * MinusValue round-trip through both, while GetDisplayValue returns only the plain copy.
 */
package com.prisario.toa.google;

import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class t_Protect {

	protected byte[] aesKey;
	protected byte[] encryptedValue;
	
	protected long do_not_hacking;
	
	protected static final String words = 
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	protected static Random Rand = new java.security.SecureRandom();
	
	public t_Protect( final long value ) {
		Init( value );
	}
	
	/**
	 * Calling again makes a new key and re-encrypts, so older ciphertext can no longer be read.
	 */
	public void Init( final long value ) {
		aesKey = new byte[16];
		
		for (int i=0; i<16; ++i) {
			aesKey[i] = (byte)( words.charAt( Rand.nextInt(words.length()) ) );
		}
		
		do_not_hacking = value;
		SetValue( value );
	}
	
	public void SetValue(final long value) {
		do_not_hacking = value;
		
		try {
			String s = Long.toString( value );
			
			SecretKeySpec skey = new SecretKeySpec(aesKey, "AES");
			
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	        cipher.init( Cipher.ENCRYPT_MODE, skey );
	        // For example 42 becomes "42", two bytes padded into one 16-byte block.
	        encryptedValue = cipher.doFinal( s.getBytes("UTF-8") );
	        
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public long GetValue() {
		long ret = 0;
		
		try {
			SecretKeySpec skey = new SecretKeySpec(aesKey, "AES");
			
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init( Cipher.DECRYPT_MODE, skey );
			byte[] deciphered = cipher.doFinal( encryptedValue );
			
			String valueString = new String( deciphered );
			ret = Long.valueOf( valueString );
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void PlusValue(final long value) {
		long temp = GetValue();
		SetValue( temp + value );
	}

	public void MinusValue(final long value) {
		long temp = GetValue();
		SetValue( temp - value );
	}
	
	public long GetDisplayValue() {
		return do_not_hacking;
	}
}
