/*
 * Holds one business-permission record as eight string fields and fills them from JSON. A single
 * static parser maps each JSON key of the same name into a fresh entity, reading every value
 * through the wallet singleton's compat config. The two JsonParsable methods pass their arguments
 * unchanged to that shared parser, so calling them on an instance never changes that instance's
 * own fields; the parsed data comes back as a new object.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * Implements Serializable so records can be passed or stored as a whole, and JsonParsable so
 * generic code can ask any instance to parse JSON.
 */
public class BusinessPermisstionEntity implements Serializable, JsonParsable {

    private static final long serialVersionUID = 1L;
    private String  businessnumber;
    private String  businesspermissionid;
    private String  businesstype;
    private String  description;
    private String  inputdate;
    private String  invaliddate;
    private String  partyid;
    private String  validdate;

    public String getBusinessnumber() {
        return businessnumber;
    }

    public void setBusinessnumber(String businessnumber) {
        this.businessnumber = businessnumber;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public String getBusinesspermissionid() {
        return businesspermissionid;
    }

    public void setBusinesspermissionid(String businesspermissionid) {
        this.businesspermissionid = businesspermissionid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    /**
     * One parser is shared by all instances. Its override creates a new entity for each JSON
     * object and copies the eight keys in turn, each looked up through TFWallet.getInstance(), so
     * parsing depends on that singleton's compat config being available.
     */
    private static EntityParseUtil<BusinessPermisstionEntity> entityParseUtil = new EntityParseUtil<BusinessPermisstionEntity>() {

        @Override
        public BusinessPermisstionEntity parseJsonObject(JSONObject json) {
            BusinessPermisstionEntity entity = new BusinessPermisstionEntity();

            entity.setBusinessnumber(TFWallet.getInstance().getCompatConfig().getString(json, "businessnumber"));
            entity.setBusinesspermissionid(TFWallet.getInstance().getCompatConfig().getString(json, "businesspermissionid"));
            entity.setBusinesstype(TFWallet.getInstance().getCompatConfig().getString(json, "businesstype"));
            entity.setDescription(TFWallet.getInstance().getCompatConfig().getString(json, "description"));
            entity.setInputdate(TFWallet.getInstance().getCompatConfig().getString(json, "inputdate"));
            entity.setInvaliddate(TFWallet.getInstance().getCompatConfig().getString(json, "invaliddate"));
            entity.setPartyid(TFWallet.getInstance().getCompatConfig().getString(json, "partyid"));
            entity.setValiddate(TFWallet.getInstance().getCompatConfig().getString(json, "validdate"));

            return entity;
        }

    };

    /**
     * The result is returned as Object, so callers must cast it to the type they expect.
     */
    @Override
    public Object parseJsonObject(String json, String keyName) {
        return entityParseUtil.parseJsonObject(json, keyName);
    }

    /**
     * Uses the same shared parser as parseJsonObject, so object and array parsing fill entities in
     * the same way.
     */
    @Override
    public Object parseJsonArray(String arrayName) {
        return entityParseUtil.parseJsonArray(arrayName);
    }

}
