package com.iss.base.util;

import android.util.Base64;

/**
 * Base64编码工具类
 * 
 * 交由平台的android.util.Base64处理
 */
public class Base64Util {

	/**
	 * 字节数组编码为Base64字符串
	 * @param bytes 字节数组
	 * @return Base64字符串
	 */
	public static String encode(byte[] bytes){
		// DEFAULT breaks the output into lines of 76 characters and ends it with a newline.
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
	
	/**
	 * Base64字符串解码为字节数组
	 * @param str Base64字符串
	 * @return 字节数组
	 */
	public static byte[] decode(String str){
		// DEFAULT decoding accepts the line breaks that encode adds.
		return Base64.decode(str, Base64.DEFAULT);
	}
}
