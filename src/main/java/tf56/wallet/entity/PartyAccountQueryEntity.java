/*
 * Holds a short party account record, with mobile number, party id, account number and type, and
 * real name, and parses it from JSON. Unlike the other entities, the parser is an instance field,
 * so each object, including every object the parser creates, builds its own parser. The
 * AccountItem methods return the raw fields and apply their own masking. A record counts as
 * primary only when accounttype is "主账户".
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class PartyAccountQueryEntity implements Serializable ,PartyAccountAdapter.AccountItem, JsonParsable {
    /**
     * No serialVersionUID is declared, so the serialization id is computed by Java from the class
     * structure and changes if the class structure changes.
     */
    private String mobilenumber;
    private String partyid;
    private String accountnumber;
    private String accounttype;
    private String realname;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Instance field, not static: every new PartyAccountQueryEntity, including each one made
     * inside parseJsonObject, allocates its own anonymous parser, which as an inner class also
     * keeps a reference to the enclosing object.
     */
    EntityParseUtil<PartyAccountQueryEntity> entityEntityParseUtil = new EntityParseUtil<PartyAccountQueryEntity>() {
        @Override
        public PartyAccountQueryEntity parseJsonObject(JSONObject jsonObject) {
            PartyAccountQueryEntity result = new PartyAccountQueryEntity();
            result.setPartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyid"));
            result.setAccounttype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accounttype"));
            result.setAccountnumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accountnumber"));
            result.setRealname(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "realname"));
            result.setMobilenumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "mobilenumber"));
            return result;
        }
    };
    @Override
    public Object parseJsonObject(String clsName, String json) {
        return entityEntityParseUtil.parseJsonObject(clsName, json);
    }

    @Override
    public Object parseJsonArray(String json) {
        return entityEntityParseUtil.parseJsonArray(json);
    }

    /**
     * Returns the raw account number, so it can be null here; masking is done separately in
     * getaccountNumberHide.
     */
    @Override
    public String getAccountNumber() {
        return accountnumber;
    }

    /**
     * Returns realname as stored, null included; no partytype-based choice is made for this record
     * type.
     */
    @Override
    public String getRealName() {
        return realname;
    }

    @Override
    public String getMobileNumber() {
        return mobilenumber;
    }

    @Override
    public String getPartyId() {
        return partyid;
    }

    /**
     * Null gives "", values of 8 or more characters keep only their last four after "****" (for
     * example "6222000011112222" becomes "****2222"), and shorter values are returned unmasked.
     */
    @Override
    public String getaccountNumberHide() {
        String result = "";
        if(accountnumber!=null)
        {
            result=accountnumber;
            if(result.length()>=8)
            {
                result="****"+result.substring(result.length()-4);
            }
        }
        return result;
    }

    /**
     * Needs at least two characters to mask: "王小明" becomes "*小明", but a single-character name, ""
     * or null all give "", so a one-character name is hidden entirely.
     */
    @Override
    public String getRealNameHide() {
        String result = "";
        if(realname!=null && realname.length()>=2)
        {
            result="*"+realname.substring(1);
        }
        return result;
    }

    /**
     * True only for the exact text "主账户"; a null accounttype is checked first, so it gives false
     * rather than an exception.
     */
    @Override
    public boolean isPrimary() {
        return true && accounttype != null && accounttype.equals("主账户");
    }
}
