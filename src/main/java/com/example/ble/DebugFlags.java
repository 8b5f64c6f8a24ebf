/*
 * Holds a single compile-time debug switch, fixed to true.
 */
package com.example.ble;

public final class DebugFlags {
	public static final boolean DEBUG = true;
}
