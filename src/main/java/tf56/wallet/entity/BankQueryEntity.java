/*
 * Serializable record of a card-bin lookup result: bank name, card type, the prefix and its
 * length, the full card length, and the input and update dates, all kept as raw strings. A static
 * EntityParseUtil fills every field from the JSON key of the same name through TFWallet's compat
 * config, and the two JsonParsable methods pass JSON text straight to it. Unlike BankCardEntity,
 * every setter stores its argument as given, so an absent key overwrites the field with whatever
 * the config returns.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * Description: 银行卡查询实体类
 */
public class BankQueryEntity implements Serializable, JsonParsable {

	private static final long serialVersionUID = 0x2;

	/**
	 * Numeric-looking values such as the lengths stay strings, and callers must parse them
	 * themselves.
	 */
	private String bankcardbinid;
	private String bankname;
	private String cardcode;
	private String cardlength;
	private String cardprefix;
	private String cardtype;
	private String inputdate;
	private String prefixlength;
	private String updatedate;

	public BankQueryEntity() {
	}

	public String getBankcardbinid() {
		return bankcardbinid;
	}

	public void setBankcardbinid(String bankcardbinid) {
		this.bankcardbinid = bankcardbinid;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getCardcode() {
		return cardcode;
	}

	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}

	public String getCardlength() {
		return cardlength;
	}

	public void setCardlength(String cardlength) {
		this.cardlength = cardlength;
	}

	public String getCardprefix() {
		return cardprefix;
	}

	public void setCardprefix(String cardprefix) {
		this.cardprefix = cardprefix;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getPrefixlength() {
		return prefixlength;
	}

	public void setPrefixlength(String prefixlength) {
		this.prefixlength = prefixlength;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	/**
	 * One stateless parser instance is shared by every BankQueryEntity and is created when the
	 * class is initialized.
	 */
	private static EntityParseUtil<BankQueryEntity> parser = new EntityParseUtil<BankQueryEntity>() {
		@Override
		public BankQueryEntity parseJsonObject(JSONObject object) {
			// A fresh entity is made for each JSON object, so parsed results share no state.
			BankQueryEntity entity = new BankQueryEntity();

			entity.setBankcardbinid(TFWallet.getInstance().getCompatConfig().getString(object, "bankcardbinid"));
			entity.setBankname(TFWallet.getInstance().getCompatConfig().getString(object, "bankname"));
			entity.setCardcode(TFWallet.getInstance().getCompatConfig().getString(object, "cardcode"));
			entity.setCardlength(TFWallet.getInstance().getCompatConfig().getString(object, "cardlength"));
			entity.setCardprefix(TFWallet.getInstance().getCompatConfig().getString(object, "cardprefix"));
			entity.setCardtype(TFWallet.getInstance().getCompatConfig().getString(object, "cardtype"));
			entity.setInputdate(TFWallet.getInstance().getCompatConfig().getString(object, "inputdate"));
			entity.setPrefixlength(TFWallet.getInstance().getCompatConfig().getString(object, "prefixlength"));
			entity.setUpdatedate(TFWallet.getInstance().getCompatConfig().getString(object, "updatedate"));

			return entity;
		}
	};

	@Override
	public Object parseJsonObject(String json, String dateformat) {
		return parser.parseJsonObject(json, dateformat);
	}

	@Override
	public Object parseJsonArray(String json) {
		return parser.parseJsonArray(json);
	}
}
