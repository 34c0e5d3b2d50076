/*
 * A lazily created single instance that holds one int.
 */
package com.fensarel.recipes.utils;

/**
 * A value shared across the app.
 */
public class GlobalVarClass {

	private static GlobalVarClass instance;
	private int value;

	/**
	 * Synchronized so that two first callers cannot create two instances.
	 */
	public static synchronized GlobalVarClass getInstance() {
		if (instance == null) {
			instance = new GlobalVarClass();
		}
		return instance;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
