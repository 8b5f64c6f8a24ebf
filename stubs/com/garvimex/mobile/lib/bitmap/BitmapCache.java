package com.garvimex.mobile.lib.bitmap;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: its bitmap cache, only named by
 * a field that stays null.
 */
public class BitmapCache {
}
