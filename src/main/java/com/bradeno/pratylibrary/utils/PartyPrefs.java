/*
 * Keeps the logged-in party's session, profile and onboarding state in SaveDataGlobal. Many string
 * values pass through DesUtils with the fixed key "tradeDriver": setters store encryptToHex output
 * and getters run decryptHex on what they read, while realname, the cert_* values and the zstx
 * path are kept as plain text. Keys fall into three scopes: global ones, ones prefixed by an
 * operatorId passed in, and ones prefixed by the current getOperatorId or getPartyId result. Those
 * ids must already be stored for the prefixed values to land under the right account.
 */
package com.bradeno.pratylibrary.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonBeanUtils;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyPrefs {
    /**
     * Joined to the current operator id as "<operatorId>_certinfo", so each operator keeps its own
     * encrypted certification record.
     */
    public final static String certInfoKey = "certinfo";
    /**
     * Stored as a global flag, unlike the login, supply-input and city-set guide flags, which are
     * prefixed with the party id.
     */
    public final static String guideAuthFinishKey = "is_guide_auth_finish";
    public final static String loginGuideAuthFinishKey = "login_guide_auth_finish";
    public final static String guideSupplyInputFinishKey = "guide_supply_input_finish";
    /**
     * Global flag with no prefix, so one value is shared by every account that uses this store.
     */
    public final static String newRegisterKey = "is_new_register";
    public final static String guideCitySetFinishKey = "is_guide_cityset_finish";
    /**
     * The cert_* keys are global and hold plain text, so each setter overwrites the value for
     * every account, and their getters fall back to an empty string.
     */
    public final static String certRealnameKey = "cert_realname";
    public final static String certIdcardnoKey = "cert_idcardno";
    public final static String certCarnoKey = "cert_carno";
    public final static String certCarlengthKey = "cert_carlength";
    public final static String certCartypeKey = "cert_cartype";
    public final static String certBussinessLicenseNoKey = "cert_bussiness_license_no";
    public final static String certCompanyNameKey = "cert_company_name";

    /**
     * Only read here, through getTradeType, which decrypts it, so whatever writes this key must
     * store hex produced with the key "tradeDriver".
     */
    public final static String tradeTypeKey = "tradetype";

    public static void callPhone(Context context, String phone) {
        BradenoCommUtil.callPhone(context, phone);
    }

    /**
     * Decrypts the stored party id; the result becomes the prefix of the zstx path and guide flag
     * keys, so those values follow whichever party id is stored when they are read or written.
     */
    public static String getPartyId() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("partyId", null), "tradeDriver");
    }


    /**
     * Decrypts the stored operator id; savePartyCertInfo and getPartyCertInfo use it as the prefix
     * of the cert info key.
     */
    public static String getOperatorId() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("operatorId", null), "tradeDriver");
    }


    public static String getOperator() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("operator", null), "tradeDriver");
    }

    public static String getPartyType() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("partyType", null), "tradeDriver");
    }


    public static String getTradeType() {
        return DesUtils.decryptHex(SaveDataGlobal.getString(tradeTypeKey, null), "tradeDriver");
    }

    public static String getUserName() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("userName", null), "tradeDriver");
    }

    /**
     * Unlike its neighbours this returns the raw stored value without decryption, so "realname"
     * must be written as plain text.
     */
    public static String getRealname() {
        return SaveDataGlobal.getString("realname", null);
    }

    public static String getPartyName() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("partyname", null), "tradeDriver");
    }

    public static String getUserPassword() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("userPassword", null), "tradeDriver");
    }

    public static String getMobileNumber() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("mobileNumber", null), "tradeDriver");
    }

    public static String getToken() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("token", null), "tradeDriver");
    }

    /**
     * Reads the value setManagingCity wrote for this operator id, e.g. operator "42" reads key
     * "42_managing_city".
     */
    public static String getManagingCity(String operatorId) {
        return DesUtils.decryptHex(SaveDataGlobal.getString(operatorId + "_managing_city", null), "tradeDriver");
    }

    public static String getOfficeAddress(String operatorId) {
        return DesUtils.decryptHex(SaveDataGlobal.getString(operatorId + "_officeaddress", null), "tradeDriver");
    }


    /**
     * Empty or null input stores null instead of ciphertext, so an empty string is never
     * encrypted; setPhone and setOfficeAddress follow the same pattern.
     */
    public static void setManagingCity(String operatorId, String address) {
        if (TextUtils.isEmpty(address)) {
            SaveDataGlobal.putString(operatorId + "_managing_city", null);
        } else {
            SaveDataGlobal.putString(operatorId + "_managing_city", DesUtils.encryptToHex(address, "tradeDriver"));
        }
    }


    public static void setPhone(String operatorId, String phone) {
        if (TextUtils.isEmpty(phone)) {
            SaveDataGlobal.putString(operatorId + "_phone", null);
        } else {
            SaveDataGlobal.putString(operatorId + "_phone", DesUtils.encryptToHex(phone, "tradeDriver"));
        }
    }


    public static String getPhone(String operatorId) {
        return DesUtils.decryptHex(SaveDataGlobal.getString(operatorId + "_phone", null), "tradeDriver");
    }


    public static void setOfficeAddress(String operatorId, String address) {
        if (TextUtils.isEmpty(address)) {
            SaveDataGlobal.putString(operatorId + "_officeaddress", null);
        } else {
            SaveDataGlobal.putString(operatorId + "_officeaddress", DesUtils.encryptToHex(address, "tradeDriver"));
        }
    }

    public static String getAccountNumber() {
        return DesUtils.decryptHex(SaveDataGlobal.getString("accountNumber", null), "tradeDriver");
    }

    /**
     * Turns the bean into a JSONObject with JsonBeanUtils, encrypts its JSON text and stores it
     * under "<operatorId>_certinfo"; the operator id is read at call time, so it must be stored
     * first or the record is filed under another prefix.
     */
    public static void savePartyCertInfo(PartyCertInfoEntity certInfo) {

        JSONObject jsonObj = new JSONObject();
        JsonBeanUtils.beanToJson(certInfo, jsonObj);
        String result = jsonObj.toString();
        SaveDataGlobal.putString(getOperatorId() + "_" + certInfoKey, DesUtils.encryptToHex(result, "tradeDriver"));
    }

    /**
     * Returns null when no operator id is stored, when nothing decrypts to a non-empty string for
     * that operator, or when the text is not valid JSON; otherwise a new bean filled by
     * JsonBeanUtils.
     */
    public static PartyCertInfoEntity getPartyCertInfo() {
        if (!TextUtils.isEmpty(getOperatorId())) {
            String ret = SaveDataGlobal.getString(getOperatorId() + "_" + certInfoKey, null);
            ret = DesUtils.decryptHex(ret, "tradeDriver");

            PartyCertInfoEntity cerinfo = null;
            if (!TextUtils.isEmpty(ret)) {
                PartyCertInfoEntity entity = new PartyCertInfoEntity();

                // On a JSONException cerinfo stays null, so corrupt data reads the same as a
                // missing record.
                try {
                    JSONObject dicData = new JSONObject(ret);
                    JsonBeanUtils.jsonToBean(entity, dicData);
                    cerinfo = entity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return cerinfo;
        } else {
            return null;
        }
    }

    /**
     * Stored unencrypted under "<partyId>_zstx_path"; getZstxPath reads the same key, so both must
     * run while the same party id is stored.
     */
    public static void setZstxPath(String zstxPath) {
        SaveDataGlobal.putString(getPartyId() + "_zstx_path", zstxPath);
    }

    public static String getZstxPath() {
        return SaveDataGlobal.getString(getPartyId() + "_zstx_path", null);
    }

    /**
     * Global flag, separate from the per-party flag kept by setLoginGuideAuthFinish.
     */
    public static void setGuideAuthFinish(boolean isGuideAuthFinish) {
        SaveDataGlobal.putBoolean(guideAuthFinishKey, isGuideAuthFinish);
    }

    public static boolean isGuideAuthFinish() {
        return SaveDataGlobal.getBoolean(guideAuthFinishKey, false);
    }

    /**
     * Keyed as "<partyId>_login_guide_auth_finish"; a party with nothing stored reads false, as do
     * the other per-party guide flags below.
     */
    public static void setLoginGuideAuthFinish(boolean isGuideAuthFinish) {
        SaveDataGlobal.putBoolean(getPartyId() + "_" + loginGuideAuthFinishKey, isGuideAuthFinish);
    }

    public static boolean isLoginGuideAuthFinish() {
        return SaveDataGlobal.getBoolean(getPartyId() + "_" + loginGuideAuthFinishKey, false);
    }

    public static void setGuideSupplyInputFinish(boolean isGuideSupplyInputFinish) {
        SaveDataGlobal.putBoolean(getPartyId() + "_" + guideSupplyInputFinishKey, isGuideSupplyInputFinish);
    }

    public static boolean isGuideSupplyInputFinish() {
        return SaveDataGlobal.getBoolean(getPartyId() + "_" + guideSupplyInputFinishKey, false);
    }

    public static void setGuideCitySetFinish(boolean isGuideCitySetFinish) {
        SaveDataGlobal.putBoolean(getPartyId() + "_" + guideCitySetFinishKey, isGuideCitySetFinish);
    }

    public static boolean isGuideCitySetFinish() {
        return SaveDataGlobal.getBoolean(getPartyId() + "_" + guideCitySetFinishKey, false);
    }

    /**
     * Cert getters default to an empty string, not null, when a key is absent.
     */
    public static String getCertRealname() {
        return SaveDataGlobal.getString(certRealnameKey, "");
    }

    public static String getCertIdcardno() {
        return SaveDataGlobal.getString(certIdcardnoKey, "");
    }

    public static String getCertCarno() {
        return SaveDataGlobal.getString(certCarnoKey, "");
    }

    public static String getCertCarlength() {
        return SaveDataGlobal.getString(certCarlengthKey, "");
    }

    public static String getCertCartype() {
        return SaveDataGlobal.getString(certCartypeKey, "");
    }

    public static String getCertBussinessLicenseNo() {
        return SaveDataGlobal.getString(certBussinessLicenseNoKey, "");
    }

    public static String getCertCompanyName() {
        return SaveDataGlobal.getString(certCompanyNameKey, "");
    }

    /**
     * Cert setters store the argument as given, with no encryption or empty check.
     */
    public static void setCertRealname(String certRealname) {
        SaveDataGlobal.putString(certRealnameKey, certRealname);
    }

    public static void setCertIdcardno(String certIdcardno) {
        SaveDataGlobal.putString(certIdcardnoKey, certIdcardno);
    }

    public static void setCertCarno(String certCarno) {
        SaveDataGlobal.putString(certCarnoKey, certCarno);
    }

    public static void setCertCarlength(String certCarlength) {
        SaveDataGlobal.putString(certCarlengthKey, certCarlength);
    }

    public static void setCertCartype(String certCartype) {
        SaveDataGlobal.putString(certCartypeKey, certCartype);
    }

    public static void setCertBussinessLicenseNo(String certBussinessLicenseNo) {
        SaveDataGlobal.putString(certBussinessLicenseNoKey, certBussinessLicenseNo);
    }

    public static void setCertCompanyName(String certCompanyName) {
        SaveDataGlobal.putString(certCompanyNameKey, certCompanyName);
    }

    public static void setNewRegister(boolean isNewRegister) {
        SaveDataGlobal.putBoolean(newRegisterKey, isNewRegister);
    }

    public static boolean isNewRegister() {
        return SaveDataGlobal.getBoolean(newRegisterKey, false);
    }

    /**
     * 获取当前app进程的总的流量
     * 单位KB
     */
    public static String getTrafficKilobytes(Context context) {
        // Adds the bytes sent and received by this app's uid and integer-divides by 1024, e.g.
        // 3000 + 2000 bytes gives 4. TrafficStats.UNSUPPORTED is -1, so without per-uid stats the
        // sum is -2, which divides to 0 and comes back as "0", as does any other non-positive
        // result.
        long kb = (TrafficStats.getUidTxBytes(context.getApplicationInfo().uid) + TrafficStats.getUidRxBytes(context.getApplicationInfo().uid)) / 1024;
        return kb > 0 ? String.valueOf(kb) : "0";
    }
}
