/*
 * Collects the SDK's user-facing error messages and integer codes as interface constants: a few
 * positive codes and a run of negative codes whose magnitude matches the digits in each name.
 */
package com.soldavan.cardsdk.constant;

public interface ErrorCodes {
	/**
	 * Message shown when a card is not recognised, stating that only one provincial ETC card type
	 * is supported for top-up and load.
	 */
	public final static String MESSAGE_1 = "该卡无法识别，目前仅支持山东ETC卡充值圈存";
	/**
	 * Message shown when the card reader is not recognised, asking for the reader's label to be
	 * set first.
	 */
	public final static String MESSAGE_2 = "不能识别的读卡器，请先设置读卡器标签";
	public final static int CODE_160 = 160; 
	public final static int CODE_161 = 161;
	public final static int CODE_162 = 162;
	public final static int CODE_176 = 176;
	public final static int ERROR_CODE_5001 = -5001;
	public final static int ERROR_CODE_5002 = -5002;
	public final static int ERROR_CODE_5003 = -5003;
	public final static int ERROR_CODE_5004 = -5004;
	public final static int ERROR_CODE_5005 = -5005;
	public final static int ERROR_CODE_5006 = -5006;
	public final static int ERROR_CODE_5007 = -5007;
	public final static int ERROR_CODE_5008 = -5008;
	public final static int ERROR_CODE_5009 = -5009;
	public final static int ERROR_CODE_5010 = -5010;
	public final static int ERROR_CODE_5011 = -5011;
	public final static int ERROR_CODE_5012 = -5012;
	public final static int ERROR_CODE_5013 = -5013;
	public final static int ERROR_CODE_5014 = -5014;
	public final static int ERROR_CODE_5016 = -5016;
	/**
	 * Shares the value -5035 with ERROR_CODE_5035, so a returned code cannot tell these two apart.
	 */
	public static final int ERROR_CODE_5035_ALT = -5035;
	public final static int ERROR_CODE_5017 = -5017;
	public final static int ERROR_CODE_5018 = -5018;
	public final static int ERROR_CODE_5019 = -5019;
	public final static int ERROR_CODE_5020 = -5020;
	public static final int ERROR_CODE_5021 = -5021;
	public static final int ERROR_CODE_5022 = -5022;
	public static final int ERROR_CODE_5023 = -5023;
	public static final int ERROR_CODE_5026 = -5026;
	public static final int ERROR_CODE_5027 = -5027;
	public static final int ERROR_CODE_5028 = -5028;
	public static final int ERROR_CODE_5029 = -5029;
	public static final int ERROR_CODE_5030 = -5030;
	public static final int ERROR_CODE_5031 = -5031;
	public static final int ERROR_CODE_5032 = -5032;
	public static final int ERROR_CODE_5033 = -5033;
	public static final int ERROR_CODE_5034 = -5034;
	public static final int ERROR_CODE_5035 = -5035;
}
