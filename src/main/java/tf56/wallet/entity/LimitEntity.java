/*
 * Plain holder for a set of limit, fee and note values kept as strings, which parses itself from
 * JSON through a parser bound to the instance.
 */
package tf56.wallet.entity;

import java.util.Map;

import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class LimitEntity implements JsonParsable{

    private String upperLimit;
    private String lowerLimit;//最小充值金额
    private String dailyLimit;//日限额
    private String monthlyLimit;//月限额
    private String singleLimit;//最大充值金额
    private String feeRate;//手续费
    private String maxFee;//最高手续费
    private String bankFee;
    private String note;//充值说明
    private String extra;//其他说明

    /**
     * Returns "0" instead of null, as do the upper, monthly and max-fee getters; the lower,
     * single, fee-rate, bank-fee, note and extra getters may return null.
     */
    public String getDailyLimit() {
        return dailyLimit != null ? dailyLimit : "0";
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public String getMonthlyLimit() {
        return monthlyLimit != null ? monthlyLimit : "0";
    }

    public void setMonthlyLimit(String monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public String getUpperLimit() {
        return upperLimit != null ? upperLimit : "0";
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    /**
     * Unlike getDailyLimit, there is no default here: a null value passes straight through to the
     * caller.
     */
    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getMaxFee() {
        return maxFee != null ? maxFee : "0";
    }

    public void setMaxFee(String maxFee) {
        this.maxFee = maxFee;
    }

    public String getBankFee() {
        return bankFee;
    }

    public void setBankFee(String bankFee) {
        this.bankFee = bankFee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * Each instance carries its own parser bound to itself (LimitEntityParser holds the keys).
     */
    EntityParseUtil<LimitEntity> parser = new LimitEntityParser(this);
    /**
     * The parser field is created by its initializer before any constructor body runs and holds
     * this instance, so each entity parses with its own parser; the result comes back from that
     * parser as is.
     */
    @Override
    public Object parseJsonObject(String json, String className) {
        return parser.parseJsonObject(json, className);
    }

    /**
     * Array parsing goes through the same bound parser; the result is typed as Object, so callers
     * must cast it to the list type they expect.
     */
    @Override
    public Object parseJsonArray(String json) {
        return parser.parseJsonArray(json);
    }
}
