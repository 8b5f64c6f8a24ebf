/*
 * String constants for client codes and suffixes, used by ClientType and SubscriberType;
 * withPrefix puts the fixed five-character PREFIX in front of a code.
 */
package com.business.model;

public class ClientCodes {
    public static final String EMPTY_CODE = "00000";
    public static final String LJ_CODE = "10100";
    public static final String LJ_DRIVER_CODE = "10111";
    public static final String LJ_OWNER_CODE = "10112";
    public static final String LJ_SHOPS_CODE = "10113";

    public static final String YHD_CODE = "10200";
    public static final String YHD_DRIVER_CODE = "10211";
    public static final String YHD_OWNER_CODE = "10212";

    public static final String YBW_CODE = "10300";
    public static final String YBW_APP_CODE = "10311";

    public static final String SDB_CODE = "10400";
    public static final String SDB_SHOPS_CODE = "10411";

    public static final String CHDS_CODE = "10900";
    public static final String CHDS_APP_CODE = "10911";

    public static final String ANDROID_SUFFIX = "11";
    public static final String COMMON_SUFFIX = "00";

    public static final String MULTI_SUFFIX = "-m";
    public static final String PERSONAL_SUFFIX = "-p";
    public static final String SINGLE_SUFFIX = "-s";
    public static final String BROADCAST_SUFFIX = "-b";
    private static final String PREFIX = "10001";


    /**
     * Joins PREFIX and code: withPrefix(LJ_CODE) gives "1000110100", and a null code is appended
     * as the text "null".
     */
    public static String withPrefix(String code) {
        StringBuffer b = new StringBuffer();
        b.append(PREFIX).append(code);
        return b.toString();
    }
}
