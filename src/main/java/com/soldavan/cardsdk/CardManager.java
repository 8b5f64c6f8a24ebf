/*
 * Keeps one process-wide CardReader and exposes static calls that forward to it, so callers never
 * hold the reader themselves. Each connect method (NFC tag, Centerm RF device, Bluetooth, OBU
 * client, USB reader) creates a SdkCardReader on first use and then hands its device to that same
 * object, so the latest connect call decides which transport the later calls use. Until one of
 * them has run, the forwarding methods log an error and return a fixed fallback: an empty string,
 * false, -1 or null. The static block builds the NFC tech lists and intent filters once, at class
 * load.
 */
package com.soldavan.cardsdk;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Parcelable;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.android.recharge.BleRechargeClient;
import com.centerm.smartpos.aidl.rfcard.AidlRFCard;
import com.soldavan.cardsdk.model.ApiResult;

import java.util.logging.Logger;

/**
 * 卡管理器，管理与读卡设备的各种交互方法
 */
@SuppressWarnings("ALL")
public class CardManager {
    /**
     * Shared by every static method; it stays null until a connect method runs and is never
     * cleared afterwards, because disconnect only forwards to the reader.
     */
    private static CardReader instance = null;
    private Logger logger = Logger.getLogger(CardManager.class.getSimpleName());
    /**
     * One single-element array per tech, in the String[][] shape that NfcAdapter foreground
     * dispatch takes; Android matches a tag when it supports every tech of any one inner array, so
     * each listed tech alone is enough.
     */
    public static String[][] techLists;
    public static IntentFilter[] intentFilters;

    static {
        // The IntentFilter constructor that takes a MIME type declares the checked
        // MalformedMimeTypeException, which this catch absorbs; if it fired, techLists would
        // already be set while intentFilters stays null.
        try {
            techLists = new String[][]{
                    {IsoDep.class.getName()}, //14443-4最常用的分类
                    {NfcV.class.getName()}, //15693
                    {NfcF.class.getName()}, //Felica类型
                    {MifareClassic.class.getName()}, //经典M1卡
                    {MifareUltralight.class.getName()},//ultralight卡
                    {NfcA.class.getName()},//14443-3a的标签，包括P2P连接设备在内。
                    {NfcB.class.getName()}, {Ndef.class.getName()},//NFC论坛定义的NDEF类型
                    {NdefFormatable.class.getName()},//NFC论坛定义的NDEF格式
            };
            intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};

        } catch (Exception e) {
        }
    }


    /**
     * Returns null before any connect call, so callers must check the result.
     */
    public static CardReader getInstance() {
        return instance;
    }

    /**
     * 获取卡号
     */
    public static String getCardNo() throws MyException {
        // Like the other accessors, this returns "" when no reader has been set.
        String result = "";
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getCardNo();
        }
        return result;
    }

    /**
     * The Parcelable is cast to Tag without a check, so any other type throws ClassCastException
     * before a reader is created.
     */
    public static void setNfcTagOnNewIntent(Parcelable tag){
        Tag tagFromIntent = (Tag) tag;
        if(instance == null) {
            instance = new SdkCardReader();
            instance.connectNfc(tagFromIntent);
        }else {
            instance.connectNfc(tagFromIntent);
        }
        Log.i("CardManager","setNFCTagOnNewIntent inVoke~~~");
    }
    public static void setCentermRFCardDev(AidlRFCard dev){
        if(instance == null) {
            instance = new SdkCardReader();
            instance.connectCenterm(dev);
        }else {
            instance.connectCenterm(dev);
        }
        Log.i("CardManager","setCentermRFCardDev inVoke~~~");
    }
    public static DeviceInfo setBluetoothDev(BluetoothDevice dev){
        int retCode;
        if(instance == null) {
            instance = new SdkCardReader();
            retCode = instance.connectBluetooth(dev);
        }else {
            retCode = instance.connectBluetooth(dev);
        }
        DeviceInfo retDevInfo = new DeviceInfo();
        // Only a connectBluetooth return of 1 counts as available; any other code gives false.
        retDevInfo.available = retCode == 1;

        // The id comes from the session the reader holds right after connecting, so a connect that
        // leaves no session yields an empty deviceId.
        CardProtocol.CardSession tempTag = CardManager.getTagInfo();
        if (tempTag != null) {
            retDevInfo.deviceId = tempTag.getDeviceId();
            Log.i("CardManager", "setBluetoothDev inVoke~~~");
        } else {
            retDevInfo.deviceId = "";
            Log.e("CardManager", "setBluetoothDev Tag is null~~~");
        }
        return retDevInfo;
    }
    public static DeviceInfo setObuDev(BleRechargeClient mClient){
        DeviceInfo deviceInfo = new DeviceInfo();

        // When the client returns null info, deviceId and available keep the defaults DeviceInfo
        // gives them, and that available value is still passed on to connectObu.
        etc.obu.data.DeviceInfo obuinfo = mClient.getCardInfo();
        if (obuinfo != null) {
            deviceInfo.deviceId = obuinfo.deviceId;
            // 版本号低于200的为老设备
            if(Integer.valueOf(obuinfo.version)<200){
                // The flag chosen here is what tells connectObu whether the device is new; for
                // example, version 150 gives false and version 200 gives true.
                deviceInfo.available = false;
                Log.e("CardManager", "金溢老设备");
            }else {
                deviceInfo.available = true;
                Log.e("CardManager", "金溢新设备");
            }
        }
        if(instance == null) {
            instance = new SdkCardReader();
            instance.connectObu(mClient,deviceInfo.available);
        }else {
            instance.connectObu(mClient,deviceInfo.available);
        }
        Log.i("CardManager","setBluetoothDev ObuInterface inVoke~~~");
        return deviceInfo;
    }
    /**
     * Unlike the Bluetooth and OBU variants, nothing is returned, so the caller gets no result
     * from this connect and learns the state only through later status calls.
     */
    public static void initUsbDev(UsbDevice dev, Reader reader) {
        if(instance == null) {
            instance = new SdkCardReader();
            instance.connectUsb(reader);
        }else {
            instance.connectUsb(reader);
        }
        Log.i("CardManager","initUsbDev Reader inVoke~~~");
    }

    public static String getCardInfo() throws MyException {
        String result = "";
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getCardInfo();
        }
        return result;
    }

    public static boolean isConnected() {
        boolean result = false;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.isConnected();
        }
        return result;
    }

    /**
     * The command string and the handler go straight to the reader's sendApdu, and the reply
     * string is returned exactly as the reader gives it.
     */
    public static String sendCommand(String cmd, CallbackHandler handler) throws MyException {
        String result = "";
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.sendApdu(cmd, handler);
        }
        return result;
    }

    public static void setCardType(int tp) {
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            instance.setCardType(tp);
        }
    }

    public static int getSeekResult() {
        int result = -1;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getSeekResult();
        }
        return result;
    }

    /**
     * Before any reader exists, the handler is still called once with an ApiResult whose code is
     * -1 and whose desc is "please init tag first", and -1 is returned; otherwise the timeout and
     * handler go to seekCard and its code is returned.
     */
    public static int readCard(int timeout, CardCallback handler) {
        int result = -1;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
            ApiResult ar = new ApiResult();
            ar.setResultCode(-1);
            ar.setDesc("please init tag first");
            handler.onResult(ar.toString());
        } else {
            result = instance.seekCard(timeout, handler);
        }
        return result;
    }

    public static int getCardStatus() {
        int result = -1;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getCardStatus();
        }
        return result;
    }

    public static int getDeviceStatus() {
        int result = -1;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getDeviceStatus();
        }
        return result;
    }

    /**
     * Gives null both before init and when the reader holds no session, so a null result alone
     * does not show which case happened.
     */
    public static CardProtocol.CardSession getTagInfo() {
        CardProtocol.CardSession result = null;
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            result = instance.getTagInfo();
        }
        return result;
    }

    /**
     * Leaves instance set, so after this the forwarding methods still reach the same reader
     * instead of the not-initialized fallback.
     */
    public static void disconnect() {
        if (instance == null) {
            Log.e("CardManager", "please init tag first");
        } else {
            instance.disconnect();
        }
    }
}
