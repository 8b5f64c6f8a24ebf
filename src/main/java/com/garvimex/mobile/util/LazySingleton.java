/*
 * Lazily creates one shared instance with double-checked locking, synchronizing on ToastUtil.class
 * rather than on its own class.
 */
package com.garvimex.mobile.util;

/**
 * 单例类，加锁
 * 
 */
public class LazySingleton {
	public static LazySingleton instance;

	private LazySingleton() {
	}

	public static LazySingleton getInstance() {
		if (instance == null) {
			synchronized (ToastUtil.class) {
				if (instance == null) {
					instance = new LazySingleton();
				}
			}
		}
		return instance;
	}
}
