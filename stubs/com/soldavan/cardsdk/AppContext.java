package com.soldavan.cardsdk;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.acs.smartcard.Reader;
import com.android.recharge.BleRechargeClient;
import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;
import com.lannovio.bluetooth.manage.BluetoothCardManager;
import com.lannovio.bluetooth.manage.CardData;
import com.lannovio.bluetooth.manage.HexUtils;
import com.soldavan.cardsdk.model.CardRequest;

import java.util.concurrent.FutureTask;

/**
 * Stand-in for the card SDK's context (vendor library, can't be had): binds the reading screen,
 * reads the card on action 1001 through the SDK's own CardManager when a reader is connected (else
 * straight from {@link StandInCard}: the card held to the phone on the NFC screen, or behind a linked
 * OBU; with none of them there is no reader) and reports it to the callback on the main thread
 * (onCardStatus with the card data, onCardError otherwise). Its host handler answers remote loads
 * with MAC2 as the card issuer's host would ({@link StandInCard#hostLoad}). A read started on a
 * linked Bluetooth OBU ({@link StandInObu} behind the GATT link) goes over the OBU; with no reader
 * connected it fails, as a reader with no device does.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CardCallback2 callback;
    private Context context;
    private Activity activity;
    /** the issuer's host for remote loads: MAC2 from the card's load key */
    private CallbackHandler callbackHandler = new CallbackHandler() {
        @Override
        public String request(CardRequest card) throws Exception {
            org.json.JSONObject c = new org.json.JSONObject(card.toJsonString());
            return StandInCard.hostLoad(c.optString("cardfullno"), c.optString("balance"), c.optString("onlinesn"),
                    c.optString("random"), c.optString("mac1"), c.optString("loadamount"), loadKey.substring(2));
        }

        @Override
        public String request(int loadResult, CardRequest card) {
            return "{\"code\":\"000000\",\"errmsg\":\"\"}";
        }
    };
    /** key index (2 hex) and terminal number (12 hex) for loads */
    public static String loadKey = "01000000000001";

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Intent intent) {
        this.context = context;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        if (activity instanceof CardCallback2) {
            callback = (CardCallback2) activity;
        }
    }

    public void setCallback(CardCallback2 callback) {
        this.callback = callback;
    }

    /**
     * Action 1001 reads the card: through the card SDK (CardManager) when a reader is connected
     * (an NFC tag in the intent, a USB or POS reader), else straight from the card when it is held
     * to the phone (the NFC screen) or an OBU is linked; with neither an error is reported, as in
     * {@link #start}.
     */
    public void handleIntent(Intent intent) {
        if (intent.getIntExtra("ACTION_ID", 0) != 1001 || callback == null) {
            return;
        }
        Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            CardManager.setNfcTagOnNewIntent(tag);
        }
        final CardCallback2 cb = callback;
        if (!(activity instanceof ReadEtcNFC) && !BluetoothCardManager.isConnected() && CardManager.getInstance() == null) {
            cb.onCardError(1, "{\"result\":\"1\",\"desc\":\"no reader connected\"}");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = readCard();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRead(data)) {
                            cb.onCardStatus(1001, data);
                        } else {
                            cb.onCardError(1, data);
                        }
                    }
                });
            }
        }).start();
    }

    /** the card as the SDK reports it: {result, data: {cardno, cardfullno, vlp, balance ...}, desc} */
    static String readCard() {
        if (CardManager.getInstance() == null) {
            return StandInCard.read();
        }
        try {
            return CardManager.getCardInfo();
        } catch (MyException e) {
            return "{\"result\":\"1\",\"desc\":\"" + e.getMessage() + "\"}";
        }
    }

    private static boolean isRead(String data) {
        try {
            return new org.json.JSONObject(data).optInt("result", -1) == 0;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    public void release() {
        callback = null;
    }

    /**
     * a Bluetooth reader: the OBU at the device's address, linked over GATT by the OBU library
     * (made on the main thread, where its service binds: the link is tried again until it is bound);
     * null, as for no device, when no OBU is linked. Available when a card is in front of it.
     */
    public DeviceInfo connect(BluetoothDevice device) {
        if (!BluetoothCardManager.isConnected()) {
            FutureTask<BleRechargeClient> open = new FutureTask<BleRechargeClient>(() -> {
                BleRechargeClient client = new BleRechargeClient(context);
                client.reopen();
                return client;
            });
            handler.post(open);
            try {
                BleRechargeClient obu = open.get();
                for (int i = 0; i < 50 && obu.connectByAddress(device.getName(), device.getAddress()).getCode() == -4; i++) {
                    HexUtils.sleep(100);
                }
            } catch (Exception e) {
                return null;
            }
        }
        if (!BluetoothCardManager.isConnected()) {
            return null;
        }
        DeviceInfo info = new DeviceInfo();
        info.available = StandInCard.present;
        info.deviceId = device.getAddress();
        return info;
    }

    /**
     * starts reading on the connected reader; the answer comes to the bound callback. With a
     * Bluetooth OBU linked (the lannovio library's GATT link) the card is read over it by the
     * library's own card read, else through the card SDK's reader (USB); with neither an error is
     * reported.
     */
    public void start(int type, int timeout, Handler resultHandler) {
        final boolean obu = BluetoothCardManager.isConnected();
        if (!obu && CardManager.getInstance() == null) {
            if (callback != null) {
                callback.onCardError(1, "{\"result\":\"1\",\"desc\":\"no reader connected\"}");
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = obu ? readObu() : readCard();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the screen bound when the answer comes
                        if (callback == null) {
                            return;
                        }
                        if (isRead(data)) {
                            callback.onCardStatus(1001, data);
                        } else {
                            callback.onCardError(1, data);
                        }
                    }
                });
            }
        }).start();
    }

    /** the card behind the OBU: {result, data: {cardno, cardfullno, vlp, balance}} */
    static String readObu() {
        CardData card = new CardData();
        int result = BluetoothCardManager.loadCardInfo(card);
        try {
            if (result != 0) {
                return new org.json.JSONObject().put("result", "1").put("desc", "read card failed: " + result).toString();
            }
            String full = card.cardNo;
            org.json.JSONObject data = new org.json.JSONObject().put("cardno", full.substring(full.length() - 16))
                    .put("cardfullno", full).put("vlp", card.plateNo.trim()).put("balance", StandInCard.yuan(card.balance));
            return new org.json.JSONObject().put("result", "0").put("data", data).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    public void stop() {
    }

    public void attachUsbReader(UsbDevice device, Reader reader) {
        CardManager.initUsbDev(device, reader);
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentActivity() {
        return activity == null ? "" : activity.getClass().getName();
    }

    /** the host's remote load handler; null: loads go to the card SDK's cloud */
    public CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    public void setCallbackHandler(CallbackHandler handler) {
        callbackHandler = handler;
    }

    public String getLoadKey() {
        return loadKey;
    }

    /** the last card read as the SDK reports it */
    public String getCardResult() {
        return StandInCard.read();
    }

    public String getResultJson() {
        return StandInCard.read();
    }

    /** the native network call: no native library here */
    public String invokeNative(int operCode, String url, String msg) throws MyException {
        throw new MyException("native call not available");
    }
}
