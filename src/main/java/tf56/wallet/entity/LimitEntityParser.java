/*
 * Maps a JSON object to a new LimitEntity by reading ten string keys through the wallet's
 * compatibility config and passing each to one LimitEntity setter.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.utils.EntityParseUtil;

class LimitEntityParser extends EntityParseUtil<LimitEntity>{

    final LimitEntity owner;

    LimitEntityParser(LimitEntity owner) {
        this.owner = owner;
    }

    /**
     * Returns a newly constructed LimitEntity on each call. Each setter receives the string read
     * under the key written on its own line, so changing a key string changes which source value
     * fills that field.
     */
    @Override
    public LimitEntity parseJsonObject(JSONObject jsonObject) {
        LimitEntity result = new LimitEntity();
        result.setUpperLimit(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "daylimitamount"));
        result.setLowerLimit(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "inputdate"));
        result.setSingleLimit(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "limitconfigid"));
        result.setFeeRate(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "limitobject"));
        result.setMaxFee(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "singlelimitmaxamount"));
        result.setBankFee(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "terminal"));
        result.setNote(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "transactiontype"));
        result.setExtra(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "updatedate"));
        result.setMonthlyLimit(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "singlelimitminamount"));
        result.setDailyLimit(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "daylimitcount"));
        return result;
    }
}
