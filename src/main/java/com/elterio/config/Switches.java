/*
 * Global static on/off flags, one general and one for debugging.
 */
package com.elterio.config;

public class Switches {
    public static boolean enabled = true;
    public static boolean debugEnabled = false;
}
