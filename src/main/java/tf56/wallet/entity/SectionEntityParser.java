/*
 * Builds one SectionBillEntity.SectionEntity, a monthly bill section, from a JSON object. The
 * month comes from its own key; the other fields come from keys with different names.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.utils.EntityParseUtil;

class SectionEntityParser  extends EntityParseUtil<SectionBillEntity.SectionEntity> {
	
	final SectionBillEntity.SectionEntity owner;
	
	SectionEntityParser(SectionBillEntity.SectionEntity owner){
		this.owner = owner;
	}
	
	@Override
	public SectionBillEntity.SectionEntity parseJsonObject(JSONObject jsonObject) {

		SectionBillEntity.SectionEntity item = new SectionBillEntity.SectionEntity();
		item.setMonth(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "month"));
		
		// Keys and fields differ by name: balance comes from "accountnumber", expense from
		// "outamount", income from "inamount" and remark from "partyid". Keep these pairs together
		// when renaming either side.
		item.setBalance(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accountnumber"));
		item.setExpense((TFWallet.getInstance().getCompatConfig().getString(jsonObject, "outamount")));
		item.setIncome(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "inamount"));
		item.setRemark(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyid"));
		
		return item;
	}
	
}
