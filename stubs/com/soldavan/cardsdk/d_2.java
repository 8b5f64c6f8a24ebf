package com.soldavan.cardsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card SDK's obfuscated facade (vendor library, can't be had), kept under the name
 * the screens use: NFC state, card reads and loads on {@link StandInCard}, the cloud lookup by
 * card number. Callbacks come on the main thread.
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
            final g cb = callback;
            final String data = StandInCard.read();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.b(0, data);
                }
            });
        }
    }

    /** the last card read */
    public String m() {
        return StandInCard.read();
    }

    /** the cloud lookup by card number; "" when unknown */
    public String c(String cardNo) {
        return StandInCard.query(cardNo);
    }

    /** write a load: json {cardno, loadamount (cents), orgidf, orgids, wastesn} */
    public void a(String json, int mode, final g cb) {
        String answer;
        try {
            JSONObject jo = new JSONObject(json);
            answer = StandInCard.load(jo.getString("cardno"), Long.parseLong(jo.getString("loadamount")));
        } catch (JSONException e) {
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
}
