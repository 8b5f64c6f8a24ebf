/*
 * Holds one coupon record parsed from JSON and turns its raw string fields into what coupon list
 * items show. A shared static parser fills every field through the wallet compat config. The
 * display methods then map the coupontype key to a Chinese label, and that label decides how the
 * name, the enlarged-number label, the expiry text and the status are built from quota, quotanote
 * and quotanotevalue. Amounts are rounded to two places and printed without trailing zeros. A
 * value that fails to parse leaves that part empty or at a default instead of throwing.
 */
package tf56.wallet.entity;

import android.text.SpannableString;
import android.text.Spanned;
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
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class VoucherPacketEntity implements Serializable, PacketAdapter.ICouponItem, VoucherPacketAdapter.VoucherItem, JsonParsable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String merchantcouponid;
	private String merchantname;
	private String couponcode;
	private String password;
	private String partyid;
	private String status;// 优惠券状态(1已使用)
	private String isdelete;
	private String isonlineuse;
	private String createdate;
	private String inputdate;
	private String coupontype;// 券类型键，见coupleType
	private String consumetype;

	private String consumedate;// 使用时间
	/**
	 * Meaning depends on the type: face value for 代金券, spending threshold for 满减券 and 礼品券, and a
	 * discount fraction for 折扣券 that the label shows multiplied by 10.
	 */
	private String quota;
	/**
	 * Second amount: the reduction for 满减券, the gift value for 礼品券, and the cap on the reduction
	 * for 折扣券.
	 */
	private String quotanote;
	private String quotanotevalue;// 折扣券的起点限制
	private String name;
	private String applicabledesc;
	private String usestarttime;
	/**
	 * Epoch milliseconds as a string, read by getTimeStamp and isOverd.
	 */
	private String useendtime;
	// 礼品券是满quota送价值quotanote；折扣券是满quotanotevalue打折quota
	private static final Map<String, String> coupleType = new HashMap<String, String>() {
		{
            // Keys are server coupontype values; the labels are what getCoupleName and
            // getCoupleLabel compare against, so a type missing here matches none of their
            // branches.
            put("deduction","代金券");
            put("discount","折扣券");
            put("fullcutcoupon","满减券");
            put("giftcoupon","礼品券");
        }
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchantcouponid() {
		return merchantcouponid;
	}

	public void setMerchantcouponid(String merchantcouponid) {
		this.merchantcouponid = merchantcouponid;
	}

	public String getMerchantname() {
		return merchantname;
	}

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}

	public String getCouponcode() {
		return couponcode;
	}

	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getIsonlineuse() {
		return isonlineuse;
	}

	public void setIsonlineuse(String isonlineuse) {
		this.isonlineuse = isonlineuse;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getCoupontype() {
		return coupontype;
	}

	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}

	public String getConsumetype() {
		return consumetype;
	}

	public void setConsumetype(String consumetype) {
		this.consumetype = consumetype;
	}

	public String getConsumedate() {
		return consumedate;
	}

	public void setConsumedate(String consumedate) {
		this.consumedate = consumedate;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getQuotanote() {
		return quotanote;
	}

	public void setQuotanote(String quotanote) {
		this.quotanote = quotanote;
	}


	public String getQuotanotevalue() {
		return quotanotevalue;
	}

	public void setQuotanotevalue(String quotanotevalue) {
		this.quotanotevalue = quotanotevalue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApplicabledesc() {
		return applicabledesc;
	}

	public void setApplicabledesc(String applicabledesc) {
		this.applicabledesc = applicabledesc;
	}


	public String getUsestarttime() {
		return usestarttime;
	}

	public void setUsestarttime(String usestarttime) {
		this.usestarttime = usestarttime;
	}

	public String getUseendtime() {
		return useendtime;
	}

	public void setUseendtime(String useendtime) {
		this.useendtime = useendtime;
	}

	//以下getter：用于Item显示
	
	@Override
	public String getCoupleType() {
		// A null type gives an empty label, and an unknown key comes back unchanged, so its name
		// and label come out empty.
		String weightString = "";
		if (getCoupontype() != null) {
            weightString = getCoupontype();
            if (coupleType.containsKey(weightString)) {
                weightString = coupleType.get(weightString);
            }
        }
		return weightString;
	}
	@Override
	public String getTitle() {
		return getName();
	}
	
	@Override
	public String getTimeStamp() {
		// Starts at the current time, so an unparseable or null useendtime still formats, showing
		// now instead of an expiry.
		Date useend = new Date();
		try {
			useend = new Date(Long.parseLong(getUseendtime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		return format.format(useend);
	}
	
	@Override
	public String getBalanceString() {
		return getQuota();
	}
	
	@Override
	public boolean isUsed() {
		// Only the exact string "1" counts as used.
		return getStatus()!=null && getStatus().equals("1");
	}
	
	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean isOverd() {
		// Stays false when useendtime can't be parsed, so such a coupon is never reported as
		// expired.
		boolean isOver = false;
		try {
			Date dateFrom = new Date(Long.parseLong(getUseendtime()));
			Date now = new Date();
			isOver = dateFrom.before(now);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOver;
	}
	
	@Override
	public String getMerchantName() {
		// Returns an empty string rather than null when merchantname is missing or empty.
		if (getMerchantname() != null && !getMerchantname().equals("")) {
			return getMerchantname();
		}
		return "";
	}
	
	@Override
	public String getCoupleName() {
		String couponName = "";
		// Each amount goes through setScale(2, HALF_UP), stripTrailingZeros and toPlainString, so
		// "12.345" becomes "12.35", and "100" prints as "100" rather than "1E+2".
		if (getCoupleType().equals("折扣券")) {
            StringBuilder builder = new StringBuilder("");
            if (!TextUtils.isEmpty(getQuotanotevalue())) {
                // Falls back to zero on a bad number, and the > 0 test then drops that phrase.
                BigDecimal m = BigDecimal.ZERO;
                try {
                    m = new BigDecimal(getQuotanotevalue());
                    m = m.setScale(2, BigDecimal.ROUND_HALF_UP);
                    m = m.stripTrailingZeros();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (m.doubleValue() > 0) {
                    builder.append("满" + m.toPlainString() + "元可用");
                }
            }
            if (!TextUtils.isEmpty(getQuotanote())) {
                BigDecimal m = BigDecimal.ZERO;
                try {
                    m = new BigDecimal(getQuotanote());
                    m = m.setScale(2, BigDecimal.ROUND_HALF_UP);
                    m = m.stripTrailingZeros();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A comma goes in only when a threshold phrase is already present and a cap
                // follows: quotanotevalue 50 and quotanote 20 give 满50元可用,最高可减20元, while the cap
                // alone gives 最高可减20元.
                if (builder.length() > 0 && m.doubleValue() > 0) {
                    builder.append(",");
                }
                if (m.doubleValue() > 0) {
                    builder.append("最高可减" + m.toPlainString() + "元");
                }
            }
            couponName = builder.toString();
        } else if (getCoupleType().equals("代金券")) {
            try {
                // Any parse failure, including a null quota, leaves couponName empty.
                BigDecimal m = new BigDecimal(getQuota());
                m = m.setScale(2, BigDecimal.ROUND_HALF_UP);
                m = m.stripTrailingZeros();
                couponName = m.toPlainString() + "元代金券";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getCoupleType().equals("满减券")) {
            try {
                // Both amounts are parsed before the text is built, so if either fails the name
                // stays empty; quota 100 and quotanote 20 give 满100元减20元.
                BigDecimal m = new BigDecimal(getQuota());
                BigDecimal n = new BigDecimal(getQuotanote());
                m = m.setScale(2, BigDecimal.ROUND_HALF_UP);
                m = m.stripTrailingZeros();
                n = n.setScale(2, BigDecimal.ROUND_HALF_UP);
                n = n.stripTrailingZeros();
                couponName = "满" + m.toPlainString() + "元减"
                        + n.toPlainString()
                        + "元";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getCoupleType().equals("礼品券")) {
            try {
                // Same all-or-nothing parsing; quota 100 and quotanote 30 give 满100元送价值30元的礼品.
                BigDecimal m = new BigDecimal(getQuota());
                BigDecimal n = new BigDecimal(getQuotanote());
                m = m.setScale(2, BigDecimal.ROUND_HALF_UP);
                m = m.stripTrailingZeros();
                n = n.setScale(2, BigDecimal.ROUND_HALF_UP);
                n = n.stripTrailingZeros();
                couponName = "满" + m.toPlainString() + "元"
                        + "送价值" + n.toPlainString()
                        + "元的礼品";
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return couponName;
	}
	
	@Override
	public SpannableString getCoupleLabel() {
		// Stays empty for 礼品券 and unknown types, which have no branch below.
		SpannableString spannableString = new SpannableString("");
		String s1 = "";
		AbsoluteSizeSpan sizeSpan;
		if (getCoupleType().equals("折扣券")) {
			String s = "";
			try {
				BigDecimal number = new BigDecimal(getQuota());
				// Quota is a fraction here, so 0.85 becomes 8.50, then 8.5 after stripping, giving
				// 8.5折.
				number = number.multiply(new BigDecimal(10));
				number = number.setScale(2, BigDecimal.ROUND_HALF_UP);
				number = number.stripTrailingZeros();
				s = number.toPlainString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			s1 = s + "折";
			spannableString = new SpannableString(s1);
			sizeSpan = new AbsoluteSizeSpan(32, true);
			// The 32dip size covers only the number; if parsing failed, s is empty and the span
			// has zero length.
			spannableString.setSpan(sizeSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (getCoupleType().equals("代金券")) {
			String s = "";
			try {
				BigDecimal number = new BigDecimal(getQuota());
				number = number.setScale(2, BigDecimal.ROUND_HALF_UP);
				number = number.stripTrailingZeros();
				s = number.toPlainString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			s1 = s + "元";
			spannableString = new SpannableString(s1);
			sizeSpan = new AbsoluteSizeSpan(32, true);
			spannableString.setSpan(sizeSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (getCoupleType().equals("满减券")) {
			String s = "";
			try {
				BigDecimal number = new BigDecimal(getQuotanote());
				number = number.setScale(2, BigDecimal.ROUND_HALF_UP);
				number = number.stripTrailingZeros();
				s = number.toPlainString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			s1 = "减" + s;
			spannableString = new SpannableString(s1);
			sizeSpan = new AbsoluteSizeSpan(32, true);
			// The span starts after the one-character prefix, so in 减20 only 20 is enlarged.
			spannableString.setSpan(sizeSpan, "减".length(), "减".length() + s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}
	
	@Override
	public String getUseRule() {
		// Returns null; getUseLimit below does the same.
		return null;
	}
	
	@Override
	public String getUseLimit() {
		return null;
	}
	
	@Override
	public Object parseJsonObject(String json, String key) {
		// This instance is not passed on, so results are new objects built by the static parser
		// below.
		return entityEntityParseUtil.parseJsonObject(json, key);
	}

	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}

	/**
	 * One parser shared by all instances; it creates a fresh entity for each JSON object and reads
	 * every field by key through the compat config's getString.
	 */
	private static EntityParseUtil<VoucherPacketEntity> entityEntityParseUtil = new EntityParseUtil<VoucherPacketEntity>() {
		@Override
		public VoucherPacketEntity parseJsonObject(JSONObject js) {
			VoucherPacketEntity target = new VoucherPacketEntity();
			target.setStatus(TFWallet.getInstance().getCompatConfig().getString(js, "status"));// 优惠券状态(1已使用)
			target.setUseendtime(TFWallet.getInstance().getCompatConfig().getString(js, "useendtime")); // 使用结束时间
			target.setUsestarttime(TFWallet.getInstance().getCompatConfig().getString(js, "usestarttime")); // 使用开始时间
			target.setQuotanotevalue(TFWallet.getInstance().getCompatConfig().getString(js, "quotanotevalue"));
			target.setQuotanote(TFWallet.getInstance().getCompatConfig().getString(js, "quotanote"));
			target.setQuota(TFWallet.getInstance().getCompatConfig().getString(js, "quota"));
			target.setPassword(TFWallet.getInstance().getCompatConfig().getString(js, "password"));
			target.setPartyid(TFWallet.getInstance().getCompatConfig().getString(js, "partyid"));//用户ID
			target.setName(TFWallet.getInstance().getCompatConfig().getString(js, "name"));//优惠券名称
			target.setMerchantname(TFWallet.getInstance().getCompatConfig().getString(js, "merchantname"));//店铺名称
			target.setMerchantcouponid(TFWallet.getInstance().getCompatConfig().getString(js, "merchantcouponid"));
			target.setIsonlineuse(TFWallet.getInstance().getCompatConfig().getString(js, "isonlineuse"));//是否可线上使用
			target.setIsdelete(TFWallet.getInstance().getCompatConfig().getString(js, "isdelete"));
			target.setInputdate(TFWallet.getInstance().getCompatConfig().getString(js, "inputdate"));
			target.setId(TFWallet.getInstance().getCompatConfig().getString(js, "id"));
			target.setCreatedate(TFWallet.getInstance().getCompatConfig().getString(js, "createdate"));//生成时间
			target.setCoupontype(TFWallet.getInstance().getCompatConfig().getString(js, "coupontype"));
			target.setCouponcode(TFWallet.getInstance().getCompatConfig().getString(js, "couponcode"));// 优惠券编码
			target.setConsumetype(TFWallet.getInstance().getCompatConfig().getString(js, "consumetype"));
			target.setConsumedate(TFWallet.getInstance().getCompatConfig().getString(js, "consumedate"));// 使用时间
			target.setApplicabledesc(TFWallet.getInstance().getCompatConfig().getString(js, "applicabledesc"));// 适用说明
			return target;

		}

	};

	@Override
	public String getCouponTitle() {
		return getMerchantName();
	}

	@Override
	public String getCouponDesc() {
		return getCoupleName();
	}

	@Override
	public SpannableString getCouponLabel() {
		return getCoupleLabel();
	}

	@Override
	public PacketAdapter.CouponType getCouponType() {
		// Always the coupon type for this entity, whatever coupontype holds.
		return PacketAdapter.CouponType.TypeCoupon;
	}

	@Override
	public PacketAdapter.CouponStatusType getCouponStatus() {
		// Used is checked before expiry, so a used coupon past its end time still shows as used.
		if (isUsed()) {
			return PacketAdapter.CouponStatusType.TypeUesd;
		}
		if (isOverd()) {
			return PacketAdapter.CouponStatusType.TypeExpired;
		}
		return PacketAdapter.CouponStatusType.TypeNormal;
	}

	@Override
	public String getCouponUseEnd() {
		// The same end-time text as getTimeStamp, including its fall-back to the current time.
		return getTimeStamp();
	}
}
