/*
 * Stores Serializable objects as text in the "persistence_object" SharedPreferences file.
 * saveObject Java-serializes the object, encodes the bytes as hex or Base64 according to
 * serializeEncodeType, and writes the string through SharedPreUtil; getSavedObject reads the
 * string and reverses both steps; removeObject deletes the key. One lazily created instance owns a
 * single SharedPreUtil, and its synchronized methods keep save, read and remove on that instance
 * from interleaving.
 */
package com.iss.base.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 持久化存储工具类
 * 
 * 可用于将一个对象持久化存储到本地
 * 
 * 存储方式的选择（选择哪种一般根据存储效率，存储以后体积大小等因素选取）
 * 
 * hex, base64
 * 
 * 这些全部存放在SharedPreferences中
 */
public class PersistenceUtil {

	private Context context;
	/**
	 * volatile lets the double-checked lock below publish a fully constructed instance to other
	 * threads.
	 */
	private static volatile PersistenceUtil pUtil = null;
	private static final String TAG = "持久化存储工具类";
	
	/**
	 * Only the first call's context is kept; contexts passed to later calls are ignored.
	 */
	public static PersistenceUtil getInstance(Context context){
		if(pUtil == null){
			synchronized (PersistenceUtil.class) {
				if(pUtil == null){
					pUtil = new PersistenceUtil(context);
				}
			}
		}
		return pUtil;
	}
	
	//用于保存对象的SharedPreferences名
	private static final String DEFAULT_PERSISTENCE_FILE = "persistence_object";
	private SharedPreUtil spUtil;
	private PersistenceUtil(Context context){
		this.context = context;
		spUtil = SharedPreUtil.getInstance(context, DEFAULT_PERSISTENCE_FILE);
	}
	
	//序列化数据编码类型枚举
	public static enum SerializeEncodeType{
		HEX,
		BASE64,
	}
	
	/**
	 * Both save and read consult this field, so a string only decodes under the type it was
	 * written with.
	 */
	private SerializeEncodeType serializeEncodeType = SerializeEncodeType.BASE64;
	
	/**
	 * 保存对象到SharedPreference
	 * @param key 保存的对象对应key
	 * @param object 保存的对象实体
	 * @return 是否保存成功
	 */
	public synchronized boolean saveObject(String key, Serializable object){
		// Rejects null input with false before any storage is touched.
		if(key == null || object == null){
			return false;
		}
		
		ByteArrayOutputStream byteStream = null;
		ObjectOutputStream objectStream = null;
		try{
			byteStream = new ByteArrayOutputStream();
			objectStream = new ObjectOutputStream(byteStream);
			objectStream.writeObject(object);
			// Flush so every serialized byte is in byteStream before toByteArray reads it.
			objectStream.flush();
			String serializeStr = null;
			if(serializeEncodeType == SerializeEncodeType.HEX){
				serializeStr = StringUtil.byteArrayToHexString(byteStream.toByteArray());
			}
			else{
				serializeStr = Base64Util.encode(byteStream.toByteArray());
			}
			// setString commits synchronously, so the value is written once this returns.
			spUtil.setString(key, serializeStr);
		}
		catch(IOException e){
			Log.e(TAG, "持久化存储key为" + key +"的对象失败:" + e.getMessage());
			return false;
		}
		finally{
			// Closing in-memory streams cannot change the outcome, so failures here are ignored.
			try {
				byteStream.close();
				objectStream.close();
			} catch (IOException e) {
				//忽略关闭流时的异常
			}
		}
		return true;
	}
	
	/**
	 * 获取保存的对象
	 * @param key 对象保存的key
	 * @return 返回获取的对象
	 */
	public synchronized Serializable getSavedObject(String key){
		if(StringUtil.isStringBlankOrEmptyOrNullOrNullStr(key)){
			return null;
		}
		
		ByteArrayInputStream byteStream = null;
		ObjectInputStream objectStream = null;
		try{
			String serializedStr = spUtil.getString(key, null);
			// An absent key returns null without decoding.
			if(serializedStr == null){
				return null;
			}
			
			//按编码类型解码存储的字符串
			if(serializeEncodeType == SerializeEncodeType.HEX){
				byteStream = new ByteArrayInputStream(StringUtil.hexStringToByteArray(serializedStr));
			}
			else{
				byteStream = new ByteArrayInputStream(Base64Util.decode(serializedStr));
			}
			objectStream = new ObjectInputStream(byteStream);
			return (Serializable)objectStream.readObject();
		}
		catch(Exception e){
			Log.e(TAG, "读取key为" + key +"的对象失败:" + e.getMessage());
			e.printStackTrace();
		}
		finally{
			try {
				byteStream.close();
				objectStream.close();
			} catch (Exception e) {
				//流可能未创建，忽略关闭时的异常
			}
		}
		return null;
	}
	
	/**
	 * 移除保存的对象数据
	 * @param key 对象保存的key
	 */
	public synchronized void removeObject(String key){
		if(key == null){
			return;
		}
		
		spUtil.remove(key);
	}
	
 }
