package com.soldavan.cardsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card SDK's obfuscated facade (vendor library, can't be had), kept under the name
 * the screens use: NFC state, card reads and loads through the SDK's own CardManager when a reader
 * is connected (else on {@link StandInCard} directly), the cloud lookup by card number. Callbacks
 * come on the main thread.
 */
public class d_2 {

    private static final d_2 INSTANCE = new d_2();
    /** NFC state the device reports: -1 no NFC, 0 off, 1 on */
    public static int nfcState = 1;
    private g callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static d_2 a() {
        return INSTANCE;
    }

    /** NFC state of the device */
    public int b(Context context) {
        return nfcState;
    }

    public void a(g callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        callback = null;
    }

    public void a(Activity activity, Intent intent) {
    }

    public void a(Activity activity) {
    }

    /** a card intent: action 1001 reads the card and reports it to the registered callback */
    public void a(Intent intent) {
        if (intent.getIntExtra("ACTION_ID", 0) == 1001 && callback != null) {
            Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                CardManager.setNfcTagOnNewIntent(tag);
            }
            final g cb = callback;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String data = AppContext.readCard();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.b(0, data);
                        }
                    });
                }
            }).start();
        }
    }

    /** the card read (through CardManager when a reader is connected) */
    public String m() {
        return AppContext.readCard();
    }

    /** the cloud lookup by card number; "" when unknown */
    public String c(String cardNo) {
        return StandInCard.query(cardNo);
    }

    /**
     * write a load: json {cardno, loadamount (cents), orgidf, orgids, wastesn}. With a reader
     * connected the SDK's own load runs (CardManager.sendCommand: PIN, initialize for load, MAC2
     * from the host, credit for load); else the amount goes straight onto the card.
     */
    public void a(final String json, int mode, final g cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    if (CardManager.getInstance() != null) {
                        answer = CardManager.sendCommand(json, new CallbackHandler());
                    } else {
                        JSONObject jo = new JSONObject(json);
                        answer = StandInCard.load(jo.getString("cardno"), Long.parseLong(jo.getString("loadamount")));
                    }
                } catch (Exception e) {
                    answer = "{\"result\":\"1\",\"desc\":\"" + e.getMessage() + "\"}";
                }
                final String result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.a(0, result);
                    }
                });
            }
        }).start();
    }
}
