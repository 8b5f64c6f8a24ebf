/*
 * Integer codes named after their own values, all distinct from one another so each can be matched
 * on its own, for example in a switch or an if chain.
 */
package com.bradeno.square.config;

public class RequestCodes {
    /**
     * Each name repeats its value, so changing a number means renaming the constant too, or the
     * name will mislead.
     */
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;

    public static final int CODE_4099 = 4099;
    public static final int CODE_8738 = 8738;
    public static final int CODE_8720 = 8720;

    public static final int CODE_8705 = 8705;

    public static final int CODE_8706 = 8706;

    public static final int CODE_8707 = 8707;

    public static final int CODE_8708 = 8708;

    public static final int CODE_8709 = 8709;

    public static final int CODE_4100 = 4100;
    public static final int CODE_4101 = 4101;
    public static final int CODE_8193 = 8193;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    public static final int CODE_4104 = 4104;
    public static final int CODE_4105 = 4105;

    /**
     * Values are not listed in numeric order; 4112 comes after 4105 here and 8193 sits between
     * 4101 and 4102 above.
     */
    public static final int CODE_4112 = 4112;

    public static final int CODE_4113 = 4113;
    public static final int CODE_4114 = 4114;

    public static final int CODE_4115 = 4115;
    public static final int CODE_4116 = 4116;
    public static final int CODE_4117 = 4117;
    public static final int CODE_4118 = 4118;

    public static final int CODE_4119 = 4119;
    public static final int CODE_4120 = 4120;
    public static final int CODE_4121 = 4121;
    public static final int CODE_4128 = 4128;
    public static final int CODE_4129 = 4129;
    public static final int CODE_4130 = 4130;
    /**
     * The small values 0, 1 and 3 sit apart from the four-digit codes.
     */
    public static final int CODE_1 = 1;

    public static final int CODE_0 = 0;

    public static final int CODE_3 = 3;


}
