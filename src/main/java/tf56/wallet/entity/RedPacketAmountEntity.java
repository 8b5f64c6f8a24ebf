/*
 * Carries red-packet totals for a party: amounts and counts that failed, are in process or
 * succeeded, plus a type, all as strings read from JSON. A static EntityParseUtil subclass maps
 * each JSON key to the setter of the same name. The two JsonParsable methods hand raw JSON text to
 * that parser, so each object ends up in its parseJsonObject(JSONObject) override.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * 红包金额
 */
public class RedPacketAmountEntity implements Serializable,JsonParsable{

	/**
	 * Fixed value, so serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The anonymous subclass has no fields of its own; each call builds a new entity, so one
	 * shared instance serves every parse.
	 */
	private static EntityParseUtil<RedPacketAmountEntity> entityEntityParseUtil = new EntityParseUtil<RedPacketAmountEntity>() {

		@Override
		public RedPacketAmountEntity parseJsonObject(JSONObject jsonObject) {
			
			RedPacketAmountEntity accountInfo = new RedPacketAmountEntity();
			
			// Every value goes through the compat config's getString, so what a missing or
			// non-string key yields is decided there; the setters store whatever it returns.
			accountInfo.setFailamount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"failamount"));
			accountInfo.setFailcount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"failcount"));
			accountInfo.setPartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"partyid"));
			accountInfo.setProcessamount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"processamount"));
			accountInfo.setProcesscount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"processcount"));
			accountInfo.setSuccessamount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"successamount"));
			accountInfo.setType(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"type"));
			accountInfo.setSuccesscount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"successcount"));
			return accountInfo;
		}
		
	};
	
	/**
	 * Amounts and counts stay as text, so parsing does no numeric validation.
	 */
	private String failamount;
	
	private String failcount;
	
	private String partyid;
	
	private String processamount;
	
	private String processcount;
	
	private String successamount;
	
	private String successcount;
	
	private String type;

	
	public String getFailamount() {
		return failamount;
	}

	public void setFailamount(String failamount) {
		this.failamount = failamount;
	}

	public String getFailcount() {
		return failcount;
	}

	public void setFailcount(String failcount) {
		this.failcount = failcount;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getProcessamount() {
		return processamount;
	}

	public void setProcessamount(String processamount) {
		this.processamount = processamount;
	}

	public String getProcesscount() {
		return processcount;
	}

	public void setProcesscount(String processcount) {
		this.processcount = processcount;
	}

	public String getSuccessamount() {
		return successamount;
	}

	public void setSuccessamount(String successamount) {
		this.successamount = successamount;
	}

	public String getSuccesscount() {
		return successcount;
	}

	public void setSuccesscount(String successcount) {
		this.successcount = successcount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


    @Override
    public Object parseJsonObject(String jsonObject, String item) {
        // Passes the raw text and item key unchanged to the shared parser; the object built comes
        // from the override above.
        return entityEntityParseUtil.parseJsonObject(jsonObject, item);
    }

    @Override
    public Object parseJsonArray(String jsonArray) {
        // Same delegation for array text; the shape of the result is set by EntityParseUtil.
        return entityEntityParseUtil.parseJsonArray(jsonArray);
    }
	

}
