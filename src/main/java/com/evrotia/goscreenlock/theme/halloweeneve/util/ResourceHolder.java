/*
 * Creates one shared instance on first use; after release, the next getInstance builds a fresh
 * one.
 */
package com.evrotia.goscreenlock.theme.halloweeneve.util;

/**
 * Singleton for the theme's shared resources; release drops the instance.
 */
public final class ResourceHolder {

	private static ResourceHolder instance;

	public static ResourceHolder getInstance() {
		if (instance == null) {
			instance = new ResourceHolder();
		}
		return instance;
	}

	public void release() {
		// Only the static reference is dropped; callers still holding the old object keep it.
		instance = null;
	}
}
