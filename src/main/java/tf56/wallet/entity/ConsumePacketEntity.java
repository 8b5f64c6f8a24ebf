/*
 * Holds one red-packet voucher record parsed from JSON and adapts it to the item interfaces of
 * PacketAdapter and VoucherPacketAdapter, so the same object can be shown in both lists. A static
 * parser fills every string field from the JSON key of the same name. The display methods then
 * derive their output from those fields: the label is a money amount or, when computingtype is
 * DISCOUNT, a discount figure; the title and description pick the most specific non-empty text;
 * and exact Chinese status strings decide the coupon state. Time and expiry come from parsing
 * invaliddatestr with WalletUtils, so that field has to be in a format WalletUtils can parse.
 */
package tf56.wallet.entity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * Several interface methods delegate to one another, so changing one can change what both adapters
 * show. For example, getCouponLabel returns getCoupleLabel, and getCouponUseEnd returns
 * getTimeStamp.
 */
public class ConsumePacketEntity implements Serializable, PacketAdapter.ICouponItem, VoucherPacketAdapter.VoucherItem,
        JsonParsable {

    private static final long serialVersionUID = 1L;

    /**
     * Built with double-brace initialisation, which creates an anonymous HashMap subclass. Each
     * six-digit key maps to a rule text (a minimum spend) and a scope text.
     */
    private static Map<String, PacketRule> ruleMap = new HashMap<String, ConsumePacketEntity.PacketRule>() {
        {
            put("000102", new PacketRule("满20元可用", "限到店买单抵用"));
            put("000103", new PacketRule("满10元可用", "限到店买单抵用"));
            put("000101", new PacketRule("满100元可用", "限到店买单抵用"));
            put("010000", new PacketRule("满40元可用", "限餐饮品类到店买单抵用"));
            put("080000", new PacketRule("满40元可用", "限旅馆品类到店买单抵用"));
            put("020300", new PacketRule("满300元可用", "限汽修汽配品类到店买单抵用"));
            put("050000", new PacketRule("满50元可用", "限商店品类到店买单抵用"));
        };
    };

    private String amount;
    private String appid;
    private String freezeamount;
    private String inputdate;
    private String inputdatestr;
    private String invaliddate;
    private String invaliddatestr;
    private String partyid;
    private String redpacketcode; // 红包编码
    private String redpacketid; // 红包ID
    private String redpacketname;
    private String redpacketpoolid; // 红包池ID
    private String description; // 面向用户的文案
    private String status; // 状态
    private String type; // 红包类型
    private String updatedate;
    private String updatedatestr;
    private String useamount; // 使用金额
    private String usedatestr; // 使用日期
    private String validdate;
    private String validdatestr;
    private String useextendcode;
    //折扣相关字段
    private String title = "";//优惠券包名称
    private String discountdescription = "";//折扣红包文案
    private String discountname = "";//折扣红包名称
    /**
     * Read as a number by getCoupleLabel and divided by 10 there. Its value decides the whole
     * figure shown on a discount label.
     */
    private String discountamount;//折扣百分比
    /**
     * Only the exact value DISCOUNT switches the label to discount mode. See isDiscount.
     */
    private String computingtype;//计算标志(DISCOUNT折扣)

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public String getComputingtype() {
        return computingtype;
    }

    public void setComputingtype(String computingtype) {
        this.computingtype = computingtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscountdescription() {
        return discountdescription;
    }

    public void setDiscountdescription(String discountdescription) {
        this.discountdescription = discountdescription;
    }

    public String getDiscountname() {
        return discountname;
    }

    public void setDiscountname(String discountname) {
        this.discountname = discountname;
    }

    public String getUseextendcode() {
        return useextendcode;
    }

    public void setUseextendcode(String useextendcode) {
        this.useextendcode = useextendcode;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return the appid
     */
    public String getAppid() {
        return appid;
    }

    /**
     * @param appid the appid to set
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * @return the freezeamount
     */
    public String getFreezeamount() {
        return freezeamount;
    }

    /**
     * @param freezeamount the freezeamount to set
     */
    public void setFreezeamount(String freezeamount) {
        this.freezeamount = freezeamount;
    }

    /**
     * @return the inputdate
     */
    public String getInputdate() {
        return inputdate;
    }

    /**
     * @param inputdate the inputdate to set
     */
    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    /**
     * @return the inputdatestr
     */
    public String getInputdatestr() {
        return inputdatestr;
    }

    /**
     * @param inputdatestr the inputdatestr to set
     */
    public void setInputdatestr(String inputdatestr) {
        this.inputdatestr = inputdatestr;
    }

    /**
     * @return the invaliddate
     */
    public String getInvaliddate() {
        return invaliddate;
    }

    /**
     * @param invaliddate the invaliddate to set
     */
    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    /**
     * @return the invaliddatestr
     */
    public String getInvaliddatestr() {
        return invaliddatestr;
    }

    /**
     * @param invaliddatestr the invaliddatestr to set
     */
    public void setInvaliddatestr(String invaliddatestr) {
        this.invaliddatestr = invaliddatestr;
    }

    /**
     * @return the partyid
     */
    public String getPartyid() {
        return partyid;
    }

    /**
     * @param partyid the partyid to set
     */
    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    /**
     * @return the redpacketcode
     */
    public String getRedpacketcode() {
        return redpacketcode;
    }

    /**
     * @param redpacketcode the redpacketcode to set
     */
    public void setRedpacketcode(String redpacketcode) {
        this.redpacketcode = redpacketcode;
    }

    /**
     * @return the redpacketid
     */
    public String getRedpacketid() {
        return redpacketid;
    }

    /**
     * @param redpacketid the redpacketid to set
     */
    public void setRedpacketid(String redpacketid) {
        this.redpacketid = redpacketid;
    }

    /**
     * @return the redpacketname
     */
    public String getRedpacketname() {
        return redpacketname;
    }

    /**
     * @param redpacketname the redpacketname to set
     */
    public void setRedpacketname(String redpacketname) {
        this.redpacketname = redpacketname;
    }

    /**
     * @return the redpacketpoolid
     */
    public String getRedpacketpoolid() {
        return redpacketpoolid;
    }

    /**
     * @param redpacketpoolid the redpacketpoolid to set
     */
    public void setRedpacketpoolid(String redpacketpoolid) {
        this.redpacketpoolid = redpacketpoolid;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the updatedate
     */
    public String getUpdatedate() {
        return updatedate;
    }

    /**
     * @param updatedate the updatedate to set
     */
    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * @return the updatedatestr
     */
    public String getUpdatedatestr() {
        return updatedatestr;
    }

    /**
     * @param updatedatestr the updatedatestr to set
     */
    public void setUpdatedatestr(String updatedatestr) {
        this.updatedatestr = updatedatestr;
    }

    /**
     * @return the useamount
     */
    public String getUseamount() {
        return useamount;
    }

    /**
     * @param useamount the useamount to set
     */
    public void setUseamount(String useamount) {
        this.useamount = useamount;
    }

    /**
     * @return the usedatestr
     */
    public String getUsedatestr() {
        return usedatestr;
    }

    /**
     * @param usedatestr the usedatestr to set
     */
    public void setUsedatestr(String usedatestr) {
        this.usedatestr = usedatestr;
    }

    /**
     * @return the validdate
     */
    public String getValiddate() {
        return validdate;
    }

    /**
     * @param validdate the validdate to set
     */
    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    /**
     * @return the validdatestr
     */
    public String getValiddatestr() {
        return validdatestr;
    }

    /**
     * @param validdatestr the validdatestr to set
     */
    public void setValiddatestr(String validdatestr) {
        this.validdatestr = validdatestr;
    }

    /**
     * The empty strings returned here and by getMerchantName and getCoupleName make those parts of
     * a PacketAdapter row blank for this item type.
     */
    @Override
    public String getCoupleType() {
        return "";
    }

    /**
     * Returns the raw packet name. getCouponTitle, used by the voucher list, instead picks between
     * title, discountname and redpacketname.
     */
    @Override
    public String getTitle() {
        return getRedpacketname();
    }

    @Override
    public String getTimeStamp() {
        // A new formatter is created on each call. There is no catch here, unlike isOverd, so any
        // exception from parsing invaliddatestr or formatting its result reaches the caller, for
        // example getCouponUseEnd.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(WalletUtils.parseDateTime(getInvaliddatestr()));
    }

    @Override
    public String getBalanceString() {
        return getAmount();
    }

    @Override
    public boolean isUsed() {
        // Any status other than the exact text 未使用 counts as used, including 已回收. A null status
        // throws NullPointerException here, while getCouponStatus checks for empty first.
        return !getStatus().equals("未使用");
    }

    @Override
    public boolean isOverd() {
        // The packet is overdue when the parsed end time is earlier than the current time. If
        // parsing throws, the stack trace is printed and the packet is treated as not overdue.
        try {
            return WalletUtils.parseDateTime(getInvaliddatestr())
                    .before(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getMerchantName() {
        return "";
    }

    @Override
    public String getCoupleName() {
        return "";
    }

    private boolean isDiscount() {
        // The emptiness check keeps a null computingtype from throwing in equals. A null or empty
        // value means a plain money packet.
        return !TextUtils.isEmpty(computingtype) && computingtype.equals("DISCOUNT");
    }

    @Override
    public SpannableString getCoupleLabel() {
        // Builds the big number followed by a unit. Only the number characters get the absolute
        // size span, so the unit stays at the text view's own size.
        String amountStr = "";
        SpannableString span_amountStr = null;
        if (!isDiscount()) {//不是折扣红包
            // This constructor sits outside the try, so a null or non-numeric amount throws out of
            // this method instead of being caught below.
            BigDecimal bd = new BigDecimal(amount);
            try {
                // Rounds to cents, then strips trailing zeros. For example, 20.50 stays 20.50 and
                // strips to 20.5. 100 becomes 100.00, which strips to 1E+2, and toPlainString then
                // prints it as 100.
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                bd = bd.stripTrailingZeros();//去除无用的0
            } catch (Exception e) {
                e.printStackTrace();
            }
            amountStr = bd.toPlainString();
            String unit = "元";
            span_amountStr = new SpannableString(amountStr + unit);
            // The size is 30 in density-independent pixels (the true flag), and the span covers
            // indices 0 to amountStr.length(). For the label 20.5元, that covers the four
            // characters of 20.5.
            span_amountStr.setSpan(new AbsoluteSizeSpan(30, true), 0,
                    amountStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {//是折扣红包
            try {
                // Divides by 10 to get the figure shown before 折. For example, 85 gives 8.5 and is
                // shown as 8.5折, while 80 gives 8, becomes 8.00 after setScale, and strips back to
                // 8. Dividing by 10 always gives an exact result, so divide here cannot fail for
                // lack of a rounding mode.
                BigDecimal bd = new BigDecimal(getDiscountamount()).divide(new BigDecimal(10));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                bd = bd.stripTrailingZeros();//去除无用的0
                amountStr = bd.toPlainString();
            } catch (Exception e) {
                // If discountamount is null or not a number, amountStr stays empty, the label is
                // just 折, and the size span below has zero length.
                e.printStackTrace();
            }
            String unit = "折";
            span_amountStr = new SpannableString(amountStr + unit);
            // Discount figures use size 32 instead of the 30 used for money amounts.
            span_amountStr.setSpan(new AbsoluteSizeSpan(32, true), 0, amountStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span_amountStr;
    }

    @Override
    public PacketAdapter.CouponType getCouponType() {
        return PacketAdapter.CouponType.TypeVoucher;
    }

    @Override
    public PacketAdapter.CouponStatusType getCouponStatus() {
        // 已使用 maps to used and 已回收 maps to expired. Every other value, including null, empty and
        // 未使用, is normal, and the invalid date is not checked here.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("已使用"))
                return PacketAdapter.CouponStatusType.TypeUesd;
            else if (status.equals("已回收"))
                return PacketAdapter.CouponStatusType.TypeExpired;
        }
        return PacketAdapter.CouponStatusType.TypeNormal;
    }

    @Override
    public String getCouponTitle() {
        // The voucher list title therefore follows getUseRule's priority, not the plain packet
        // name that getTitle returns.
        return getUseRule();
    }

    @Override
    public String getCouponUseEnd() {
        return getTimeStamp();
    }

    @Override
    public String getCouponDesc() {
        // The voucher list description follows getUseLimit, so for discount packets the discount
        // text replaces description.
        return getUseLimit();
    }

    @Override
    public SpannableString getCouponLabel() {
        return getCoupleLabel();
    }

    /**
     * Always false, so no packet of this type is ever shown as locked.
     */
    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public String getUseRule() {
        // Later checks overwrite earlier ones, so the priority is title, then discountname, then
        // redpacketname. For example, name A, discountname B and an empty title give B. If all
        // three are empty, the result is an empty string.
        String rulerText = "";
        if (!TextUtils.isEmpty(redpacketname))
            rulerText = redpacketname;
        if (!TextUtils.isEmpty(discountname))//如果有折扣红包名称就用它
            rulerText = discountname;
        if (!TextUtils.isEmpty(title))//如果优惠券包名称存在的话就显示出来
            rulerText = title;
        return rulerText;
    }

    @Override
    public String getUseLimit() {
        // discountdescription overrides description when both are set. If both are empty or null,
        // the result is an empty string.
        String desc = "";
        if (!TextUtils.isEmpty(description))
            desc = description;
        if (!TextUtils.isEmpty(discountdescription))//如果有折扣文案就用它
            desc = discountdescription;
        return desc;
    }

    /**
     * ConsumePacketEntity description entity parse
     */
    private static EntityParseUtil<ConsumePacketEntity> entityParseUtil = new EntityParseUtil<ConsumePacketEntity>() {

        @Override
        public ConsumePacketEntity parseJsonObject(JSONObject json) {
            // Each setter reads the JSON key of the same name. The discount fields read at the end
            // supply computingtype and discountamount, which decide whether getCoupleLabel shows a
            // money amount or a discount figure.
            ConsumePacketEntity entity = new ConsumePacketEntity();

            /**
             * 参数设置
             */
            entity.setAmount(TFWallet.getInstance().getCompatConfig().getString(json, "amount"));
            entity.setAppid(TFWallet.getInstance().getCompatConfig().getString(json, "appid"));
            entity.setFreezeamount(TFWallet.getInstance().getCompatConfig().getString(json, "freezeamount"));
            entity.setInputdate(TFWallet.getInstance().getCompatConfig().getString(json, "inputdate"));
            entity.setInputdatestr(TFWallet.getInstance().getCompatConfig().getString(json, "inputdatestr"));
            entity.setInvaliddate(TFWallet.getInstance().getCompatConfig().getString(json, "invaliddate"));
            entity.setInvaliddatestr(TFWallet.getInstance().getCompatConfig().getString(json, "invaliddatestr"));
            entity.setPartyid(TFWallet.getInstance().getCompatConfig().getString(json, "partyid"));
            entity.setRedpacketcode(TFWallet.getInstance().getCompatConfig().getString(json, "redpacketcode"));
            entity.setRedpacketid(TFWallet.getInstance().getCompatConfig().getString(json, "redpacketid"));
            entity.setRedpacketname(TFWallet.getInstance().getCompatConfig().getString(json, "redpacketname"));
            entity.setRedpacketpoolid(TFWallet.getInstance().getCompatConfig().getString(json, "redpacketpoolid"));
            entity.setStatus(TFWallet.getInstance().getCompatConfig().getString(json, "status"));
            entity.setType(TFWallet.getInstance().getCompatConfig().getString(json, "type"));
            entity.setUpdatedate(TFWallet.getInstance().getCompatConfig().getString(json, "updatedate"));
            entity.setUpdatedatestr(TFWallet.getInstance().getCompatConfig().getString(json, "updatedatestr"));
            entity.setUseamount(TFWallet.getInstance().getCompatConfig().getString(json, "useamount"));
            entity.setUsedatestr(TFWallet.getInstance().getCompatConfig().getString(json, "usedatestr"));
            entity.setValiddate(TFWallet.getInstance().getCompatConfig().getString(json, "validdate"));
            entity.setValiddatestr(TFWallet.getInstance().getCompatConfig().getString(json, "validdatestr"));
            entity.setUseextendcode(TFWallet.getInstance().getCompatConfig().getString(json, "useextendcode"));
            //这里解析折扣相关字段
            entity.setDescription(TFWallet.getInstance().getCompatConfig().getString(json, "description"));
            entity.setDiscountdescription(TFWallet.getInstance().getCompatConfig().getString(json, "discountdescription"));
            entity.setDiscountname(TFWallet.getInstance().getCompatConfig().getString(json, "discountname"));
            // If a value read here is null instead of an empty string, the title's empty-string
            // default is replaced, but getUseRule still skips it because TextUtils.isEmpty treats
            // null as empty.
            entity.setTitle(TFWallet.getInstance().getCompatConfig().getString(json, "title"));
            entity.setComputingtype(TFWallet.getInstance().getCompatConfig().getString(json, "computingtype"));
            entity.setDiscountamount(TFWallet.getInstance().getCompatConfig().getString(json, "discountamount"));

            return entity;
        }

    };

    /**
     * Passes the arguments unchanged to the shared parser and does not change this instance's
     * fields. The caller casts the returned Object.
     */
    @Override
    public Object parseJsonObject(String json, String keyName) {
        return entityParseUtil.parseJsonObject(json, keyName);
    }

    @Override
    public Object parseJsonArray(String arrayName) {
        return entityParseUtil.parseJsonArray(arrayName);
    }

    public enum PacketType {
        /**
         * Marks packets whose value is a discount and not a fixed amount.
         */
        Type_Discount,//红包为打折红包
        Type_Normal
    }

    /**
     * Pairs a minimum-spend rule text with a usage-scope text for each ruleMap entry. Both are set
     * once in the constructor.
     */
    static class PacketRule {
        private String ruleText;
        private String scopeText;

        public PacketRule(String rule, String text) {
            ruleText = rule;
            scopeText = text;
        }
    }

}
