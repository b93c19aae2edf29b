/*
 * Encrypts and decrypts text with AES in CBC mode, using one fixed key and IV. Plaintext is padded
 * with trailing spaces rather than by the cipher. encrypt returns raw cipher bytes, but decrypt
 * expects those bytes as a hex string, so callers convert with toHexString in between. Each call
 * re-inits the one shared Cipher, and any failure is rethrown as an Exception prefixed with
 * [encrypt] or [decrypt].
 */
package com.velralio.businesstravel.base.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密工具类
 *
 */
public class RequestEncryptor {
	private String iv = "fedcba9876543210"; // 加密向量
	private String keyText = "YOUR_AES_KEY_16B"; // 加密秘钥
	private IvParameterSpec ivSpec;
	private SecretKeySpec keySpec;
	private Cipher cipher;

	/**
	 * If getInstance throws, the error is only printed and cipher stays null, so each later
	 * encrypt or decrypt fails inside its try and surfaces as the prefixed Exception.
	 */
	public RequestEncryptor(){
		ivSpec = new IvParameterSpec(iv.getBytes());
		keySpec = new SecretKeySpec(keyText.getBytes(), "AES");
		try{
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}catch(NoSuchPaddingException e){
			e.printStackTrace();
		}
	}
	
	// 加密
	public byte[] encrypt(String text) throws Exception{
		if(text == null || text.length() == 0){
			throw new Exception("Empty string");
		}
		try{
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			byte[] encrypted = cipher.doFinal(padString(text).getBytes());
			return encrypted;
		}catch(Exception e){
			throw new Exception("[encrypt] " + e.getMessage());
		}
	}

	// 解密
	public byte[] decrypt(String code) throws Exception{
		if(code == null || code.length() == 0){
			throw new Exception("Empty string");
		}
		try{
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			byte[] decrypted = cipher.doFinal(hexToBytes(code));
			return decrypted;
		}catch(Exception e){
			throw new Exception("[decrypt] " + e.getMessage());
		}
	}

	// 文本末尾用空格补齐到16的倍数
	private static String padString(String source){
		int length = source.length();
		int padding = 16 - length % 16;
		for(int i = 0; i < padding; i++){
			source += " ";
		}
		return source;
	}

	/**
	 * Writes two lowercase hex digits per byte, e.g. {0x0A, (byte)0xFF} gives "0aff".
	 */
	public static String toHexString(byte[] buf){
		if(buf == null)
			return null;
		String result = "";
		int num = buf.length;
		int i;
		int k;
		for(i = 0; i < num; i++){
			k = buf[i] & 0xFF;
			if(k < 0x10){
				result = result + "0" + Integer.toHexString(k);
			}else{
				result += Integer.toHexString(k);
			}
		}
		return result;
	}

	/**
	 * Returns null for fewer than two chars, and an odd trailing char is dropped, e.g. "0aff1"
	 * gives two bytes; non-hex pairs throw NumberFormatException.
	 */
	public static byte[] hexToBytes(String hex){
		if(hex == null || hex.length() < 2)
			return null;
		int len = hex.length() / 2;
		byte[] result = new byte[len];
		for(int i = 0; i < len; i++)
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return result;
	}

}
