/*
 * Bank card record built from JSON and shown through BankCardAdapter. A static EntityParseUtil
 * reads each key through TFWallet's compat config and feeds the setters. Several setters ignore
 * null or empty input, so a later key only overwrites an earlier one when it carries a value. The
 * adapter getters then derive display values: a cached icon looked up by bank name, a "尾号" suffix
 * label, and boolean flags from string fields.
 */
package tf56.wallet.entity;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * Description: 银行卡实体类
 */
public class BankCardEntity implements Serializable, BankCardAdapter.BankCardItem, JsonParsable {

	private static final long serialVersionUID = 0x2;

	private String iscert;

	/**
	 * 持卡人所属银行名称
	 */
	private String bankname;
	/**
	 * 持卡人所在城市名
	 */
	private String city;

	/**
	 * 持卡人所在省份
	 */
	private String province;
	/**
	 * 卡号后四位
	 */
	private String cardcodesuffix;

	/**
	 * 页面icon
	 */
	private String icon = null;

	/**
	 * 卡类型
	 */
	private String cardtype;
	/**
	 * 其他属性
	 */
	private String isfastcard;
	private String bankcarduuid;
	private String partybankaccountid;

	public BankCardEntity() {

	}

	public String getCardtype() {
		return cardtype;
	}

	/**
	 * Empty or null input is ignored and the previous value is kept; the parser relies on this so
	 * that "cardtype" wins only when present, otherwise the "bankaccounttype" value stays.
	 */
	public void setCardtype(String cardtype) {
		if (!TextUtils.isEmpty(cardtype)) {
			this.cardtype = cardtype;
		}
	}

	public String getPartybankaccountid() {
		return partybankaccountid;
	}

	public void setPartybankaccountid(String partybankaccountid) {
		this.partybankaccountid = partybankaccountid;
	}

	public String getCardcodesuffix() {
		return cardcodesuffix;
	}

	/**
	 * Ignores empty input, so a "cardcodesuffix" key that is absent or blank leaves in place the
	 * suffix derived from the full card number.
	 */
	public void setCardcodesuffix(String cardcodesuffix) {
		if (!TextUtils.isEmpty(cardcodesuffix)) {
			this.cardcodesuffix = cardcodesuffix;
		}
	}

	public String getBankcarduuid() {
		return bankcarduuid;
	}

	/**
	 * Ignores empty input, so in the parser "bankcarduuid" overrides "uuid" only when it is
	 * non-empty.
	 */
	public void setBankcarduuid(String bankcarduuid) {
		if (!TextUtils.isEmpty(bankcarduuid)) {
			this.bankcarduuid = bankcarduuid;
		}
	}

	public String getIscert() {
		return iscert;
	}

	public void setIscert(String iscert) {
		this.iscert = iscert;
	}

	public String getIsfastcard() {
		return isfastcard;
	}

	public void setIsfastcard(String isfastcard) {
		this.isfastcard = isfastcard;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * One stateless parser is shared by both JsonParsable methods; the order of the setter calls
	 * matters because of the empty-skipping setters.
	 */
	private static EntityParseUtil<BankCardEntity> parser = new EntityParseUtil<BankCardEntity>() {
		@Override
		public BankCardEntity parseJsonObject(JSONObject object) {
			BankCardEntity entity = new BankCardEntity();
			entity.setBankcardnumber(TFWallet.getInstance().getCompatConfig().getString(object, "bankcardnumber"));
			entity.setCardtype(TFWallet.getInstance().getCompatConfig().getString(object, "bankaccounttype"));
			entity.setBankcarduuid(TFWallet.getInstance().getCompatConfig().getString(object, "uuid"));
			entity.setBankname(TFWallet.getInstance().getCompatConfig().getString(object, "bankname"));
			entity.setCity(TFWallet.getInstance().getCompatConfig().getString(object, "city"));
			entity.setIscert(TFWallet.getInstance().getCompatConfig().getString(object, "iscert"));
			entity.setIsfastcard(TFWallet.getInstance().getCompatConfig().getString(object, "isfastcard"));
			entity.setProvince(TFWallet.getInstance().getCompatConfig().getString(object, "province"));
			entity.setCardtype(TFWallet.getInstance().getCompatConfig().getString(object, "cardtype"));
			entity.setCardcodesuffix(TFWallet.getInstance().getCompatConfig().getString(object, "cardcodesuffix"));
			entity.setBankcarduuid(TFWallet.getInstance().getCompatConfig().getString(object, "bankcarduuid"));
			entity.setPartybankaccountid(TFWallet.getInstance().getCompatConfig().getString(object, "partybankaccountid"));
			return entity;
		}
	};

	/**
	 * Keeps only the last four characters, e.g. "6222021234" gives "1234"; a null value or one of
	 * four characters or fewer sets nothing.
	 */
	public void setBankcardnumber(String bankcardnumber) {
		if (bankcardnumber != null && bankcardnumber.length() > 4) {
			setCardcodesuffix(bankcardnumber.substring(bankcardnumber.length() - 4));
		}
	}

	@Override
	public String getBankCardIcon() {
		// The icon is looked up lazily in the bank-name icon map and cached in the field; if the
		// lookup returns null, it is tried again on the next call.
		if (icon == null) {
			icon = WalletUtils.getBankIcons().get(getBankname());
		}
		return icon;
	}

	@Override
	public String getBankName() {
		return getBankname();
	}

	@Override
	public String getBankCardType() {
		return getCardtype();
	}

	@Override
	public String getBankCardNoShort() {
		// Shows "尾号null" when no suffix was ever set.
		return "尾号" + getCardcodesuffix();
	}

	@Override
	public String getBankCardUUid() {
		// Turns a missing id into an empty string so callers never get null.
		if (getBankcarduuid() == null || getBankcarduuid().equals("")) {
			return "";
		} else {
			return getBankcarduuid();
		}
	}

	@Override
	public boolean isQuickBank() {
		// Only the exact string "true" counts; any other value, or null, yields false.
		return TextUtils.equals("true", getIsfastcard());
	}

	@Override
	public boolean isQuickCard() {
		return TextUtils.equals("true", getIscert());
	}

	@Override
	public Object parseJsonObject(String json, String dateformat) {
		return parser.parseJsonObject(json, dateformat);
	}

	@Override
	public Object parseJsonArray(String json) {
		return parser.parseJsonArray(json);
	}
}
