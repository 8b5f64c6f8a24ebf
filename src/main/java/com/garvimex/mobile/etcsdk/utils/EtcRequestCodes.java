/*
 * Holds three consecutive request codes, 101 through 103, as shared constants.
 */
package com.garvimex.mobile.etcsdk.utils;

public class EtcRequestCodes {

	public static final int FIRST_REQUEST_CODE = 101;
	public static final int SECOND_REQUEST_CODE = 102;
	public static final int THIRD_REQUEST_CODE = 103;
	
}
