/*
 * Writes each message to the Android log at error level under one fixed tag, unless disabled.
 */
package com.business.messaging;

import android.util.Log;

/**
 * Logging.
 */
public class MqttLogger {
	private static final String tag = "MQTT: ";
	/**
	 * A global switch read on every call; setting it false silences all later messages.
	 */
	public static boolean enabled = true;

	public static void log( String msg ) {
		if ( enabled ) {
			Log.e( tag, msg );
		}
	}
}
