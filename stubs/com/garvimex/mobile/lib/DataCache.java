package com.garvimex.mobile.lib;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: its memory data cache, only
 * named by a field that stays null.
 */
public class DataCache {
}
