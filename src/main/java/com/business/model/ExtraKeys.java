/*
 * Intent extra key under which ConnectionState attaches message payloads.
 */
package com.business.model;

public class ExtraKeys {
    public static final String EXTRA_DATA = "data";
}
