/*
 * Process-wide mutable statics shared across the app; AppSetup.applyRole writes appId and
 * isDriverApp, while the rest hold defaults that other code may change.
 */
package com.bradeno.square.util;

public class ImageState {

    /** 应用ID（driverapp或adApp） */
    public static String appId;

    public static String appRole;

    /** 是否为司机端应用 */
    public static boolean isDriverApp = false;

    public static String messageChannel = "squareMessage";

     public static boolean messageEnabled = true;

    /**
     * Stays 0 until assigned.
     */
    public static int statusBarHeight = 0;
    public static boolean radioPlaying = false;
    public static boolean radioPausedByUser = false;
    public static String dynamicsIdTag = "TAG_MESSAGE_DYNAMICSID";
    public static String relationIdTag = "TAG_MESSAGE_RELATIONID";

}
