/*
 * Gathers the string keys used to read and write request and response JSON fields, a few integer
 * status values, two NFC prompt messages and the SDK's directory on external storage.
 */
package com.soldavan.cardsdk.constant;

import android.os.Environment;

import java.io.File;

public interface ParamKeys {
	
	/**
	 * Evaluated once when the interface is first initialised, so the Android Environment API is
	 * called at that moment and the path is kept from then on; the value always ends with the
	 * platform separator.
	 */
	public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator;
	/**
	 * Nested under EXTERNAL_DIR: an external path of /sdcard gives /sdcard/EtcSdk/, with a
	 * trailing separator so that file names can be appended directly.
	 */
	public static final String ETC_SDK_DIR = EXTERNAL_DIR + "EtcSdk" + File.separator;
	
	/**
	 * These three values match the private keys that ApiResult writes, so responses built there
	 * can be read back with these constants.
	 */
	public final static String DATA_KEY = "data";
	public final static String RESULT_KEY = "result";
	public final static String DESC_KEY = "desc";
	public final static String CARD_READER_NO_KEY = "cardreaderno";
	public final static String USER_NAME_FIELD = "username";
	public final static String POS_ID_KEY = "posid";
	public final static String TERMINAL_ID_KEY = "terminalid";
	public final static String CARD_TYPE_KEY = "cardtype";
	public final static String CARD_NET_ID_KEY = "cardnetid";
	public final static String CARD_NO_KEY = "cardno";
	public final static String CARD_FULL_NO_KEY = "cardfullno";
	public final static String VLP_FIELD = "vlp";
	public final static String BALANCE_KEY = "balance";
	public final static String INIT_BALANCE_KEY = "initbalance";
	public final static String ACCOUNT_BALANCE_KEY = "account_balance";
	public final static String ADJUST_MONEY_KEY = "adjustmoney";
	/**
	 * Same value as USER_NAME_FIELD; VLP_KEY and VLP_FIELD, and CERT_KEY and CERT_FIELD, likewise
	 * share one value, so either name addresses the same field.
	 */
	public final static String USERNAME_KEY = "username";
	public final static String STORE_MONEY_KEY = "storemoney";
	public final static String LOAD_AMOUNT_KEY = "loadamount";
	public final static String PUBKEY_KEY = "pubkey";
	public final static String PAY_MERNO_KEY = "paymerno";
	public final static String PAY_KEY_KEY = "paykey";
	public final static String P10_KEY = "p10";
	public final static String P10_SIGN_KEY = "p10sign";
	public final static String SERIAL_NUMBER_KEY = "serialnumber";
	public final static String CERT_KEY = "cert";
	public final static String CODE_KEY = "code";
	public final static String ERRMSG_KEY = "errmsg";
	public final static String CIPHER_KEY = "cipher";
	public final static String RELOAD_AMT_KEY = "reloadamt";
	public final static String PLAIN_DATA_KEY = "plaindata";
	/**
	 * Several keys from here on start with a capital letter; JSON lookups are case-sensitive, so
	 * Payno and payno are distinct fields.
	 */
	public final static String PAY_NO_KEY = "Payno";
	public final static String CARD_NUMBER_KEY = "Cardnumber";
	public final static String PAY_TIME_KEY = "Paytime";
	public final static String CARD_VLP_KEY = "Carvlp";
	public final static String RANDOM_KEY = "random";
	public final static String CARD_BALANCE_KEY = "Cardbal";
	public final static String ONLINE_SN_KEY = "onlinesn";
	public final static String MAC1_KEY = "mac1";
	public final static String MAC2_KEY = "mac2";
	public final static String SYS_WASTE_SN_KEY = "syswastesn";
	public final static String WASTE_SN_KEY = "wastesn";
	public final static String STORE_TIME_KEY = "storetime";
	public final static String FLAG_KEY = "flag";
	public final static int STATUS_0 = 0;
	public final static int STATUS_1 = 1;
	public final static int STATUS_2 = 2;
	public final static int STATUS_17 = 17;
	public final static int STATUS_32 = 32;
	public final static int STATUS_33 = 33;
	public final static int STATUS_34 = 34;
	public final static String TAC_KEY = "tac";
	public final static String REPLENISH_TIME_KEY = "replenishtime";
	public final static String STORE_TYPE_KEY = "storetype";
	public final static String WASTE_SN_FIELD = "WasteSn";
	public final static String PAY_MONEY_KEY = "PayMoney";
	public final static String PRE_CHARGE_TIME_KEY = "PreChargeTime";
	public final static String ITEM_NUM_KEY = "ItemNum";
	public final static String SUB_WASTE_KEY = "SubWast";
	public final static String TICKET_FLAG_KEY = "TicketFlag";
	/**
	 * Differs from TICKET_FLAG_KEY only by case, which makes it a separate key.
	 */
	public final static String TICKET_FLAG_LOWER_KEY = "ticketflag";
	public final static String TICKET_KEY = "Ticket";
	public final static String NB_KEY = "nb";
	public final static String CARD_NB_KEY = "cardnb";
	public final static String AMT_KEY = "amt";
	public final static String VLP_KEY = "vlp";
	public final static String TICKET_HEADER_KEY = "TicketHeader";
	public final static String TICKET_USER_KEY = "TicketUser";
	public final static String TICKET_PHONE_KEY = "TicketPhone";
	public final static String TICKET_ADD_KEY = "TicketAdd";
	public final static String TICKET_MAIL_KEY = "TicketMail";
	public final static String ORDER_NO_KEY = "orderno";
	public final static String DEFAULT_ZERO_CODE = "000000";
	public final static String URL_ONLY_PAY_KEY = "urlonlypay";
	public final static String CERT_FIELD = "cert";
	/**
	 * Prompt shown when no card is found, asking the user to hold the card against the NFC area on
	 * the back of the phone.
	 */
	public final static String MESSAGE_3 = "未寻到卡片，请将卡片贴于手机背面NFC感应区";
	/**
	 * Prompt asking the user to remove the card and place it on the NFC area again.
	 */
	public final static String MESSAGE_4 = "请移开卡片重新贴置于NFC感应区";
}
