/*
 * Holds the intent-extra keys, request codes and fixed values shared across wallet pages. Most are
 * static final. The three bank-card keys at the end are plain statics and can be reassigned at
 * runtime.
 */
package tf56.wallet.constants;

public class WalletConstants {
    public static final String KEY_ACTIVITY_TYPE = "TAG_WalletActivityType";
    public static final String KEY_SETTING_TYPE = "TagSettingType";
    public static final String KEY_PASSWD_SETTING = "TAG_PasswdSetting";
    public static final String KEY_PASSWD_FORGET = "TAG_PasswdForgt";

    public static final String KEY_BUSINESS_NUMBER = "TAG_BusinessNumber";
    public static final String KEY_BUSINESS_RECORD_NUMBER = "TAG_BusinessRecordNumber";
    /**
     * Consecutive codes 0x9001 to 0x9003 (36865 to 36867), all distinct from REQUEST_TRADE_PWD at
     * 0x10 (16).
     */
    public static final int REQUEST_CODE_A = 0x9001;
    public static final int REQUEST_CODE_B = 0x9002;
    public static final int REQUEST_CODE_C = 0x9003;
    public static final String KEY_BTN_LABEL_OK = "TAG_btnLabel_OK";
    /**
     * 输入交易密码页的请求码
     */
    public static final Integer REQUEST_TRADE_PWD = 0x10;

    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public static final String BANK_ICON_PATH = "wallet_bank_icon/";
    public static final Integer LEVEL_TEN = 10;
    /**
     * Boxed Integers above the Integer cache range, so compare them with equals or after unboxing,
     * not with ==.
     */
    public static final Integer TYPE_4096 = 4096;
    public static final Integer TYPE_4097 = 4097;
    public static final Integer TYPE_4098 = 4098;
    public static final Integer TYPE_4099 = 4099;

    // 传递银行卡页面通用的key
    public static String KEY_BANK_CARD_PAGE_TYPE = "TAG_BankCardPageType";
    // 选择银行的key
    public static String KEY_BANK_CARD_SELECT = "TAG_BandCardSelect";
    // 绑定银行卡信息
    public static String KEY_BANK_CARD_BIND = "TAG_BankCardBind";


}
