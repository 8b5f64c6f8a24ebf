/*
 * Groups request and result codes into bands by adding small offsets to bases of 0, 1000, 2000,
 * 3000 and 4000, so codes from different groups never collide; e.g. RESULT_CODE_TIMEOUT is 3000 +
 * 5 = 3005.
 */
package com.bradeno.tradeowner.base.common;

public class RequestCodes {

	/**
	 * Bases stay private; only the summed values are public. The 3000 band stays clear of
	 * Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	private static final int BASE_NONE = 0;
	private static final int BASE_1000 = 1000;
	private static final int BASE_2000 = 2000;
	private static final int BASE_3000 = 3000;
	private static final int BASE_4000 = 4000;

	/** 单选 */
	public static final int MODE_SINGLE = BASE_NONE + 1;
	/** 多选 */
	public static final int MODE_MULTI = BASE_NONE + 2;

	/**
	 * 1001, one below REQUEST_CODE_SELECT at 1002 in the same band.
	 */
	public static final int REQUEST_CODE_LOGIN = BASE_1000 + 1;

	/** 填写地址相关 */
	public static final int REQUEST_CODE_SELECT = BASE_1000 + 2;

	/** 选择图片封装 */
	public static final int REQUEST_CODE_PICK = BASE_2000 + 1;

	/** 裁剪图片封装 */
	public static final int REQUEST_CODE_CROP = BASE_2000 + 2;

	/** Activity返回结果码相关 */
	public static final int RESULT_CODE_SUCCESS = BASE_3000 + 1;
	/** Activity返回结果码相关 */
	public static final int RESULT_CODE_FAILURE = BASE_3000 + 2;
	/** Activity返回结果码相关 */
	public static final int RESULT_CODE_CANCEL = BASE_3000 + 3;
	/** Activity返回结果码相关 */
	public static final int RESULT_CODE_RETRY = BASE_3000 + 4;
	/** Activity返回结果码相关（网络超时） */
	public static final int RESULT_CODE_TIMEOUT = BASE_3000 + 5;
	/** Activity返回结果码相关（拒绝权限） */
	public static final int RESULT_CODE_DENIED = BASE_3000 + 6;

	/** 与判断权限不通过有关 */
	public static final int RESULT_CODE_OTHER = BASE_4000 + 1;
}
