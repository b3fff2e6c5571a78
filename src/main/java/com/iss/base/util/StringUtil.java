/*
 * Checks strings for blankness and converts between byte arrays and lowercase hex strings with two
 * digits per byte.
 */
package com.iss.base.util;

/**
 * 字符串处理工具类
 * 
 * 字符串判空，字节数组与十六进制字符串互转
 */
public class StringUtil {

	/**
	 * 判断字符串是否为null、空串、全空白或"null"字符串
	 * @param str 要判断的字符串
	 * @return 是否为空
	 */
	public static boolean isStringBlankOrEmptyOrNullOrNullStr(String str){
		if(str == null){
			return true;
		}
		String trimmed = str.trim();
		return trimmed.length() == 0 || "null".equalsIgnoreCase(trimmed);
	}
	
	/**
	 * 字节数组转为十六进制字符串，每个字节两位小写十六进制数
	 * @param bytes 字节数组
	 * @return 十六进制字符串
	 */
	public static String byteArrayToHexString(byte[] bytes){
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for(byte b : bytes){
			// Masking with 0xF undoes sign extension: (byte)0xAC is -84, -84 >> 4 is -6, and -6 &
			// 0xF is 10, which gives 'a'.
			builder.append(Character.forDigit((b >> 4) & 0xF, 16));
			builder.append(Character.forDigit(b & 0xF, 16));
		}
		return builder.toString();
	}
	
	/**
	 * 十六进制字符串转为字节数组，byteArrayToHexString的逆操作
	 * @param hex 十六进制字符串
	 * @return 字节数组
	 */
	public static byte[] hexStringToByteArray(String hex){
		byte[] bytes = new byte[hex.length() / 2];
		for(int i = 0; i < bytes.length; i++){
			// Each pair parses to 0–255, and the cast wraps values above 127, so "ac" gives 172
			// and then -84. An odd trailing character is ignored.
			bytes[i] = (byte)Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
