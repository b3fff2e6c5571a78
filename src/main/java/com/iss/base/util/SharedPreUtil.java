/*
 * Caches one wrapper per SharedPreferences file name in a static concurrent map, and exposes typed
 * getters with fixed defaults plus setters that each commit a one-key edit. getInstance(context)
 * uses the "default_config" file; getInstance(context, name) serves any named file, as
 * PersistenceUtil does. Every file is opened in MODE_PRIVATE.
 */
package com.iss.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * SharePreferences处理工具类
 * 
 * 支持多个sharePreferences配置
 */
public class SharedPreUtil {
	
	private static ConcurrentMap<String,SharedPreUtil> instanceMap = new ConcurrentHashMap<String, SharedPreUtil>();
	
	public static SharedPreUtil getInstance(Context context){
		if(instanceMap == null){
			instanceMap = new ConcurrentHashMap<String, SharedPreUtil>();
		}
		SharedPreUtil defaultInstance = instanceMap.get(DEFAULT_CONFIG_FILE_NAME);
		if(defaultInstance == null){
			defaultInstance = new SharedPreUtil(context);
			// Two threads may both build an instance; putIfAbsent keeps the first, and the re-read
			// below hands every caller that stored one.
			instanceMap.putIfAbsent(DEFAULT_CONFIG_FILE_NAME, defaultInstance);
		}
		
		return instanceMap.get(DEFAULT_CONFIG_FILE_NAME);
	}
	
	/**
	 * 获取指定文件名称的SharePreferences工具类
	 * 
	 * @param context 上下文
	 * @param sharePreferencesName SharePreferences文件名
	 * @return 对应文件名的工具类实例
	 */
	public static SharedPreUtil getInstance(Context context,String sharePreferencesName){
		if(instanceMap == null){
			instanceMap = new ConcurrentHashMap<String, SharedPreUtil>();
		}
		
		// A null name makes ConcurrentHashMap throw NullPointerException.
		SharedPreUtil instance = instanceMap.get(sharePreferencesName);
		if(instance == null){
			instance = new SharedPreUtil(context,sharePreferencesName);
			instanceMap.putIfAbsent(sharePreferencesName,instance);
		}
		
		return instanceMap.get(sharePreferencesName);
	}
	
	private static final String DEFAULT_CONFIG_FILE_NAME = "default_config";
	private SharedPreferences spPreferences = null;
	
	private SharedPreUtil(Context context){
		spPreferences = context.getSharedPreferences(DEFAULT_CONFIG_FILE_NAME, Context.MODE_PRIVATE);
	}
	
	private SharedPreUtil(Context context,String sharePreferencesName){
		spPreferences = context.getSharedPreferences(sharePreferencesName, Context.MODE_PRIVATE);
	}
	
	public String getString(String key){
		// A missing key yields "" rather than null; use the two-argument overload to detect
		// absence.
		return spPreferences.getString(key, "");
	}
	
	public String getString(String key,String defaultValue){
		return spPreferences.getString(key, defaultValue);
	}
	
	public int getInt(String key){
		// A missing key returns 0, indistinguishable from a stored 0.
		return spPreferences.getInt(key, 0);
	}
	
	public long getLong(String key){
		return spPreferences.getLong(key, 0L);
	}
	
	public boolean getBoolean(String key){
		return spPreferences.getBoolean(key, false);
	}
	
	public boolean getBoolean(String key,boolean defaultValue){
		return spPreferences.getBoolean(key, defaultValue);
	}
	
	public void setString(String key,String value){
		SharedPreferences.Editor dEditor = spPreferences.edit();
		dEditor.putString(key, value);
		// commit() writes to disk before returning, so each setter blocks the caller and writes
		// its value separately.
		dEditor.commit();
	}
	
	public void setInt(String key,int value){
		SharedPreferences.Editor dEditor = spPreferences.edit();
		dEditor.putInt(key, value);
		dEditor.commit();
	}
	
	public void setLong(String key,long value){
		SharedPreferences.Editor dEditor = spPreferences.edit();
		dEditor.putLong(key, value);
		dEditor.commit();
	}
	
	public void setBoolean(String key,boolean value){
		SharedPreferences.Editor dEditor = spPreferences.edit();
		dEditor.putBoolean(key, value);
		dEditor.commit();
	}
	
	/**
	 * Removing an absent key just commits an empty change.
	 */
	public void remove(String key){
		SharedPreferences.Editor dEditor = spPreferences.edit();
		dEditor.remove(key);
		dEditor.commit();
	}
	
}
