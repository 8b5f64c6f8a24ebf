package com.soldavan.cardsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ETC card and the card SDK's cloud, which can't be had: one card in memory
 * (card number, full number, plate, balance in cents) that a run or a test places in front of the
 * reader, and the money waiting to be written onto each card (storemoney, by full card number).
 * Loads are applied to the balance and taken off the waiting money.
 */
public class StandInCard {

    public static String cardNo = "";
    public static String cardFullNo = "";
    public static String plate = "";
    public static long balanceCents = 0;
    /** whether a card is in front of the reader */
    public static boolean present = false;
    public static final Map<String, Long> waitingCents = new HashMap<String, Long>();

    public static void place(String fullNo, String plateNo, long balance) {
        cardFullNo = fullNo;
        cardNo = fullNo.length() > 16 ? fullNo.substring(fullNo.length() - 16) : fullNo;
        plate = plateNo;
        balanceCents = balance;
        present = true;
    }

    static String yuan(long cents) {
        return String.valueOf(cents / 100) + "." + String.format("%02d", cents % 100);
    }

    static boolean matches(String no) {
        return no != null && (no.equals(cardNo) || no.equals(cardFullNo));
    }

    /** the card read: result 0 with cardno, cardfullno, vlp, balance (yuan); 1 when no card */
    static synchronized String read() {
        try {
            if (!present) {
                return new JSONObject().put("result", "1").put("desc", "no card").toString();
            }
            JSONObject data = new JSONObject().put("cardno", cardNo).put("cardfullno", cardFullNo)
                    .put("vlp", plate).put("balance", yuan(balanceCents));
            return new JSONObject().put("result", "0").put("data", data).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** the cloud lookup by card number: money waiting to be written (yuan); empty when unknown */
    static synchronized String query(String no) {
        try {
            if (!matches(no)) {
                return "";
            }
            Long waiting = waitingCents.get(cardFullNo);
            JSONObject data = new JSONObject().put("storemoney", String.valueOf(waiting == null ? 0 : waiting / 100))
                    .put("adjustmoney", "0").put("username", plate).put("cardno", cardNo).put("balance", yuan(balanceCents));
            return new JSONObject().put("result", "0").put("data", data).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** a load of cents onto the card named by cardno; refused (5000) when more than is waiting */
    static synchronized String load(String no, long cents) {
        try {
            if (!present || !matches(no)) {
                return new JSONObject().put("result", "1").put("desc", "no card").toString();
            }
            Long waiting = waitingCents.get(cardFullNo);
            if (waiting == null || waiting < cents) {
                return new JSONObject().put("result", "5000").put("desc", "no money to write").toString();
            }
            waitingCents.put(cardFullNo, waiting - cents);
            balanceCents += cents;
            JSONObject data = new JSONObject().put("cardno", cardNo).put("balance", yuan(balanceCents));
            return new JSONObject().put("result", "0").put("data", data).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
