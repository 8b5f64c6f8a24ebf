/*
 * Single shared entry point for party certification requests. Each load, submit or verify method
 * hands the work to PartyApi along with a small callback, which relays the outcome to the caller's
 * ErrorCallback. saveCertInfo writes a fetched cert record to local storage, and PartyInfoCallback
 * calls it before the caller sees the response.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.pratylibrary.bean.CertificationInfo;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.party.PartyApi;
import com.bradeno.pratylibrary.utils.PartyPrefs;

public class CertApi {

    private PartyApi partyApi;

    private CertApi() {
        this.partyApi = PartyApi.getInstance();
    }

    /**
     * The JVM initialises this holder, and so the instance, on the first getInstance call, and
     * does so once under class-initialisation rules.
     */
    private static class InstanceHolder {
        private static CertApi instance = new CertApi();
    }

    public static CertApi getInstance() {
        return InstanceHolder.instance;
    }

    public void loadPartyInfo(Context context, ErrorCallback callback) {
        partyApi.getPartyInfo(context, new PartyInfoCallback(this, callback));
    }

    public void loadEachImages(Context context, ErrorCallback callback) {
        partyApi.selectEachImagesByPartyId(context, new EachImagesCallback(this, callback));
    }

    public void loadImageByKey(Context context, String name, ErrorCallback callback) {
        partyApi.selectImageByPartyIdAndKeyName(context, name, new ImageByKeyCallback(this, callback));
    }

    public void submitCertInfo(Context context, CertificationInfo info, ErrorCallback callback) {
        partyApi.updatePartyAndApply(context, info, new SubmitCertCallback(this, callback));
    }

    public void checkCanAfreshAuth(Context context, ErrorCallback callback) {
        partyApi.validCanAfreshAuthPicture(context, new CanAfreshCallback(this, callback));
    }

    public void verifyCertificateNumber(Context context, String code, ErrorCallback callback) {
        partyApi.validateCertificateNumber(context, code, new VerifyCertNumberCallback(this, callback));
    }

    public void addRealNameAuth(Context context, String key, String name, ErrorCallback callback) {
        partyApi.addRealNameAuth(context, key, name, new RealNameCallback(this, callback));
    }

    /**
     * Stores the whole record through PartyPrefs, then the party name encrypted to hex under a
     * fixed key. The real name is stored as plain text only when it is non-null, so a missing name
     * leaves any earlier stored value in place.
     */
    public void saveCertInfo(PartyCertInfoEntity certInfo) {
        PartyPrefs.savePartyCertInfo(certInfo);
        SaveDataGlobal.putString("partyname", DesUtils.encryptToHex(certInfo.getPartyname(),"tradeDriver"));
        String realName = certInfo.getRealname();
        if (realName != null) {
            SaveDataGlobal.putString("realname", realName);
        }
    }
}
