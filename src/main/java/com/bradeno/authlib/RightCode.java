/*
 * Holds the string code for each permission as a public static field and lets the caller switch
 * between four sets, chosen by two flags: production or test environment, and the main or
 * alternate code set. The field initializers run once at class load with the flags at their
 * defaults (main set, production). setEnvironment then overwrites every code it lists at once.
 * Callers must call it before reading codes, since nothing recomputes them later.
 */
package com.bradeno.authlib;

public class RightCode
{

	/** 是否使用另一组权限码 */
	private static boolean useAltCodes = false;

	/** 是否为新版环境 */
	private static boolean production = true;

	/**
	 * 根据环境重新设置所有权限码
	 * 
	 * @param codes 是否使用另一组权限码
	 * @param prod 是否为新版环境
	 */
	public static void setEnvironment(boolean codes, boolean prod)
	{
		// Both flags are stored before the assignments below because those assignments read the
		// fields, not the parameters; for example setEnvironment(true, false) gives
		// LBC_ETCAPPLYCARD "38", while (false, true) gives "602".
		useAltCodes = codes;

		production = prod;
			
		LBC_ETCAPPLYCARD = production ? (useAltCodes ? "553" : "602") : (useAltCodes ? "38" : "45");
		
		LBC_ETCRECHARGE = production ? (useAltCodes ? "554" : "603") : (useAltCodes ? "39" : "46");
		
		LBC_ETCQUANCUN = production ? (useAltCodes ? "555" : "604") : (useAltCodes ? "40" : "47");
		
		LBC_MAIDAN = production ? (useAltCodes ? "541" : "580") : (useAltCodes ? "42" : "49");
		
		LBC_YUYUE = production ? (useAltCodes ? "542" : "581") : (useAltCodes ? "43" : "50");
		
		LBC_LINGQUAN = production ? (useAltCodes ? "543" : "582") : (useAltCodes ? "023" : "51");
				
		// In the test environment this code is "-1" whichever set is chosen, as are several below,
		// so only the production branch has distinct values here.
		LBC_BODADIANHUA = production ? (useAltCodes ? "548" : "591") : (useAltCodes ? "-1" : "-1");
		
		LBC_GOUMAISHANGPIN = production ? (useAltCodes ? "552" : "600") : (useAltCodes ? "41" : "48");
		
		// Both production values are "519", so the alternate flag only changes the result in the
		// test environment.
		SQUARE_FABUXINXI = production ? (useAltCodes ? "519" : "519") : (useAltCodes ? "32" : "34");
		
		SQUARE_DAINZAN = production ?  (useAltCodes ? "520" : "520") : (useAltCodes ? "33" : "56");
		
		SQUARE_GERENZHUYE = production ? (useAltCodes ? "545" : "584") : (useAltCodes ? "-1" : "-1");
		
		SQUARE_QUANNEIXINXI = production ?  (useAltCodes ? "546" : "585") : (useAltCodes ? "-1" : "-1");
		
		SQUARE_HUITIE = production ?  (useAltCodes ? "539" : "594") : (useAltCodes ? "35" : "38");
		
		SQUARE_BODADIANHUA = production ? (useAltCodes ? "550" : "598") : (useAltCodes ? "009" : "55");
		
		SQUARE_LIAOTIAN = production ? (useAltCodes ? "551" : "599") : (useAltCodes ? "36" : "41");
		
		// Uses the same test-environment codes as SQUARE_BODADIANHUA, "009" or "55", but different
		// ones in production.
		GOODS_BODADIANHUA = production ? (useAltCodes ? "503" : "503") : (useAltCodes ? "009" : "55");
		
		GOODS_FABUCHENGJIAO = production ? (useAltCodes ? "504" : "504") : (useAltCodes ? "002" : "002");
		
		GOODS_FABUKONGCHE = production ? (useAltCodes ? "505" : "505") : (useAltCodes ? "-1" : "-1");
		
		GOODS_GUANZHULUXIAN = production ? (useAltCodes ? "508" : "508") : (useAltCodes ? "-1" : "-1");
		
		GOODS_FUXINXIFEI = production ? (useAltCodes ? "540" : "575") : (useAltCodes ? "-1" : "-1");
		
		GOODS_LIAOTIAN = production ? (useAltCodes ? "549" : "595") : (useAltCodes ? "45" : "54");
		
		// This code and the next two are "-1" in production for either set and have other values
		// only in the test environment.
		GOODS_HUOYUNBAOXIAN = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "44" : "52");
		
		GOODS_DITUMOSHI = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "37" : "43");
		
		GOODS_FABUHUOYUAN = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "001" : "001");
		
		/** -- 通用**/
		COMMON_TONGXUNLULIEBIAO = production ? (useAltCodes ? "510" : "510") : (useAltCodes ? "-1" : "-1");
		
		COMMON_WOGUANZHUDE = production ? (useAltCodes ? "514" : "514") : (useAltCodes ? "-1" : "-1");
		
		COMMON_GUANZHUWODE = production ? (useAltCodes ? "515" : "515") : (useAltCodes ? "-1" : "-1");
		
		// Values such as "024" are strings, so their leading zeros are kept exactly as written.
		COMMON_GETMIANFEIDIANHUA = production ? (useAltCodes ? "524" : "524") : (useAltCodes ? "024" : "024");
		
		COMMON_GETMIANFEILIULIANG = production ? (useAltCodes ? "525" : "525") : (useAltCodes ? "026" : "026");
		
		COMMON_WODEYEMIAN = production ? (useAltCodes ? "544" : "583") : (useAltCodes ? "-1" : "-1");
		
		COMMON_WODEWEIZHANGCHAXUN = production ? (useAltCodes ? "547" : "587") : (useAltCodes ? "-1" : "-1");
		
		/** -- 黑名单 **/
		BLACK_LIST = production ? (useAltCodes ? "534" : "572") : (useAltCodes ? "31" : "33");
		
		PARTY_SHENFENYANZHENG = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "46" : "57");
		
		PARTY_GONGANSHENFENCHAXUN = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "47" : "58");
		
		/*** 免费短信 */
		COMMON_GETMIANFEIDUANXIN = production ? (useAltCodes ? "-1" : "-1") : (useAltCodes ? "024" : "024");
	}

	/**
	 * These initializers read useAltCodes, and for a few fields production, as declared above, so
	 * before any setEnvironment call they hold the main production codes, for example "602" here.
	 */
	public static String LBC_ETCAPPLYCARD = useAltCodes ? "553" : "602";
	public static String LBC_ETCRECHARGE = useAltCodes ? "554" : "603";
	public static String LBC_ETCQUANCUN = useAltCodes ? "555" : "604";
	public static String LBC_MAIDAN = useAltCodes ? "541" : "580";
	public static String LBC_YUYUE = useAltCodes ? "542" : "581";
	public static String LBC_LINGQUAN = useAltCodes ? "543" : "582";
	public static String LBC_BODADIANHUA = useAltCodes ? "548" : "591";
	public static String LBC_GOUMAISHANGPIN = useAltCodes ? "552" : "600";

	public static String SQUARE_FABUXINXI = useAltCodes ? "519" : "519";
	public static String SQUARE_DAINZAN = useAltCodes ? "520" : "520";
	public static String SQUARE_GERENZHUYE = useAltCodes ? "545" : "584";
	public static String SQUARE_QUANNEIXINXI = useAltCodes ? "546" : "585";
	public static String SQUARE_HUITIE = useAltCodes ? "539" : "594";
	public static String SQUARE_BODADIANHUA = useAltCodes ? "550" : "598";
	public static String SQUARE_LIAOTIAN = useAltCodes ? "551" : "599";

	public static String GOODS_BODADIANHUA = useAltCodes ? "503" : "503";
	public static String GOODS_FABUCHENGJIAO = useAltCodes ? "504" : "504";
	public static String GOODS_FABUKONGCHE = useAltCodes ? "505" : "505";
	public static String GOODS_GUANZHULUXIAN = useAltCodes ? "508" : "508";
	public static String GOODS_FUXINXIFEI = useAltCodes ? "540" : "575";
	public static String GOODS_LIAOTIAN = useAltCodes ? "549" : "595";

	public static String COMMON_TONGXUNLULIEBIAO = useAltCodes ? "510" : "510";
	public static String COMMON_WOGUANZHUDE = useAltCodes ? "514" : "514";
	public static String COMMON_GUANZHUWODE = useAltCodes ? "515" : "515";
	public static String COMMON_GETMIANFEIDIANHUA = useAltCodes ? "524" : "524";
	public static String COMMON_GETMIANFEILIULIANG = useAltCodes ? "525" : "525";

	public static String COMMON_WODEYEMIAN = useAltCodes ? "544" : "583";
	public static String COMMON_WODEWEIZHANGCHAXUN = useAltCodes ? "547" : "587";

	/**
	 * With production true at class load these four start as "-1"; setEnvironment recomputes three
	 * of them, while GOODS_SHENFENYANZHENG is never reassigned and keeps its initial value.
	 */
	public static String GOODS_HUOYUNBAOXIAN = production?(useAltCodes ? "-1" : "-1"):(useAltCodes ? "52" : "52");
	public static String GOODS_DITUMOSHI = production?(useAltCodes ? "-1" : "-1"):(useAltCodes ? "43" : "43");
	public static String GOODS_SHENFENYANZHENG = production?(useAltCodes ? "-1" : "-1"):(useAltCodes ? "37" : "37");
	public static String GOODS_FABUHUOYUAN = production?(useAltCodes ? "-1" : "-1"):(useAltCodes ? "001" : "001");

	/**
	 * 黑名单
	 */
	public static String BLACK_LIST = production?(useAltCodes ? "534" : "572"):(useAltCodes ? "31" : "33");

	/**
	 * These two start as "57" and "58", but setEnvironment(false, true) sets them to "-1", so
	 * their value depends on whether setEnvironment has run; COMMON_GETMIANFEIDUANXIN likewise
	 * goes from "025" to "-1".
	 */
	public static String PARTY_SHENFENYANZHENG = useAltCodes ? "57" : "57";
	public static String PARTY_GONGANSHENFENCHAXUN = useAltCodes ? "58" : "58";
	
	/**
	 * 免费短信
	 */
	public static String COMMON_GETMIANFEIDUANXIN = useAltCodes ? "025" : "025";

}
