/*
 * Collects app-wide values: fixed version and type codes, request codes, small integers,
 * message-type keys, content-type names, flag values and a source tag. It also holds mutable
 * static state (notification and running flags, a retry counter and a cache switch) shared by
 * every class that reads it, plus one instance field for a Context.
 */
package com.bradeno.tradeowner.common.session;

import android.content.Context;

public class AppConstants {
	
	/**
	 * This is the only instance member; every other field is static, so this one is set and read
	 * per object.
	 */
	public Context context;
	
	public static final String versionCode = "0103010101";//固定为0103010101
	public static final String typeCode01 = "01";//固定为01
	public static final String typeCode03 = "03";//固定为03
	public static final String subtypeCode01 = "01";//固定为01
	public static final String statusCode01 = "01";//固定为01
	
	/**
	 * The values are distinct hex constants, but the ordinal names don't follow value order: Six
	 * is 0x4009 and Twelve is 0x4006. Because they are hex, 0x4009 is 16393 and 0x4010 is 16400 in
	 * decimal.
	 */
	public static final int requestCodeOne = 0x4001;
	public static final int requestCodeTwo = 0x4002;
	public static final int requestCodeThree = 0x4003;
	public static final int requestCodeFour = 0x4004;
	public static final int requestCodeFive = 0x4005;
	public static final int requestCodeSix = 0x4009;
	
	public static final int requestCodeSeven = 0x4010;
	public static final int requestCodeEight = 0x4011;
	public static final int requestCodeNine = 0x4012;
	public static final int requestCodeTen = 0x4013;
	public static final int requestCodeEleven = 0x4014;
	public static final int requestCodeTwelve = 0x4006;
	
	/**
	 * Each name states its own value, so changing a value here would make its name wrong.
	 */
	public static final int intTen = 10;
	public static final int intOne = 1;
	public static final int intTwelve = 12;
	public static final int intFourteen = 14;
	//------------------------版本升级信息----------------------------
	
	public static final String versionTag = "1001001";
	//------------------------&消息推送类型define------------------------
	public static String systemMessageKey = "systemMessage";            //系统消息
	// 实名制审核结果消息
	public static String smrzMessageKey = "smrzMessage";
	public static String tradeMessageKey = "tradeMessage";              //我的交易
	public static String goodsMessageKey = "goodsMessage";              //货源关注
	public static String friendMessageKey = "friendMessage";            //加好友请求信息
	public static String chatMessageKey = "chatMessage";                //聊天消息
	public static String tradeOwnerKey = "tradeOwner";        //货主版
	public static String attentionMessageKey = "attentionMessage";            //关注消息
	public static String feedbackMessageKey = "feedbackMessage";//意见反馈
	public static String broadcastMessageKey = "broadcastMessage";//广播消息
	public static String freeServiceMessageKey = "freeServiceMessage";// 免单服务
	public static String discountMessageKey = "discountMessage";	// 大放价消息
	public static String dispatchOrderMessageKey = "dispatchOrderMessage";	// 指派订单
	public static String squareMessageKey = "squareMessage";	// 广场消息
	public static String sayHiMessageKey = "sayHiMessage";		// 打招呼消息
	/**
	 * Unlike the codes above, these keys are static but not final, so any class can reassign them
	 * at run time and every reader will see the change.
	 */
	public static String complaintScoreMessageKey = "complaintScoreMessage";
	public static String walletMessageKey = "walletMessage";//钱包消息
	public static String friendsRecommendMessageKey = "friendsRecommendMessage";//好友推荐
	public static String bannerMessageKey = "bannerMessage";
	
	//------------------------&服务器返回的消息类型define------------------------
	public static String contentTypeText = "text";
	public static String contentTypeImage = "image";
	public static String contentTypeVoice = "voice";
	public static String contentTypeVideo = "video";
	public static String contentTypePrompt = "prompt";
	
	//------------------------&flag值in Message------------------------
	
	public static String flagOffValue = "0";
	/**
	 * The unset value is -1, which keeps it apart from both the off value 0 and the on value 1.
	 */
	public static String flagOnValue = "1";
	public static String unsetValue = "-1";
	
	//------------------------&来源标志------------------------
	public static String adAppSource = "adApp";
	
	/**
	 * These process-wide switches start false, and any code may change them; the new value lasts
	 * until the process ends or something resets it.
	 */
	public static boolean hasNotified = false;// 消息是否通知标志

	public static boolean isRunning = false;// 广播是否正在运行
	
	/**
	 * The counter starts at 0 and is shared by every caller in the process.
	 */
	public static int retryCount = 0;// 消息重发次数
	public static String lengthAndTypeKey="lengthAndType";//消息类型
	
	/**
	 * 是否启用图片缓存
	 * */
	public static boolean enableCache = true;

}
