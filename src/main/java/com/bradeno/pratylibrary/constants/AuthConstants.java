/*
 * Groups integer codes and Chinese certificate and picture names as public constants; nothing in
 * this class computes or checks them.
 */
package com.bradeno.pratylibrary.constants;

public class AuthConstants {
    public static final int CODE_1001 = 1001;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1007 = 1007;

    // 证件名称
    public static final String CERT_NAME_1 = "个人身份证";
    public static final String CERT_NAME_2 = "驾驶证";
    public static final String CERT_NAME_3 = "行驶证";

    public static final String AVATAR_PICTURE_NAME = "真是头像";
}
