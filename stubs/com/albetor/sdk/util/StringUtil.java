// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.util;

public final class StringUtil {

    public static String orDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
