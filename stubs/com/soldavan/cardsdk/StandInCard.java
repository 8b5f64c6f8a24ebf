package com.soldavan.cardsdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.recharge.MacCalculator;
import com.lannovio.bluetooth.manage.HexUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ETC card and the card SDK's cloud, which can't be had: one card in memory
 * (card number, full number, plate, balance in cents) that a run or a test places in front of the
 * reader, and the money waiting to be written onto each card (storemoney, by full card number).
 * Loads are applied to the balance and taken off the waiting money.
 * <p>
 * The card also answers APDUs as an ETC card (PBOC electronic wallet) does, for the readers that
 * send them ({@link #transmit}): SELECT, READ BINARY of the issuer file (SFI 15), VERIFY, GET
 * BALANCE, INITIALIZE FOR LOAD (answers MAC1) and CREDIT FOR LOAD (checks MAC2, adds the amount,
 * answers a TAC). The session key is 3DES(LOAD_KEY, random + online sequence + 8000); the MACs are
 * PBOC MACs over the fields of the load, computed with the project's MacCalculator. The card
 * issuer's host ({@link #hostLoad}) computes MAC2 with the same key.
 */
public class StandInCard {

    public static String cardNo = "";
    public static String cardFullNo = "";
    public static String plate = "";
    public static long balanceCents = 0;
    /** whether a card is in front of the reader */
    public static boolean present = false;
    public static final Map<String, Long> waitingCents = new HashMap<String, Long>();
    /** the card's load key (DLK), shared with the issuer's host */
    public static final String LOAD_KEY = "3132333435363738393A3B3C3D3E3F40";
    static int onlineSeq = 0;
    private static String sessionKey;
    private static String loadAmountHex;
    private static String loadTerminal;
    private static final SecureRandom RANDOM = new SecureRandom();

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

    /** a recharge order paid for the card named by no: its cents wait in the cloud to be written */
    public static synchronized void recharge(String no, long cents) {
        waitingCents.merge(matches(no) ? cardFullNo : no, cents, Long::sum);
    }

    /** the cloud lookup by card number: money waiting to be written (yuan); empty when unknown */
    static synchronized String query(String no) {
        try {
            if (!matches(no)) {
                return "";
            }
            Long waiting = waitingCents.get(cardFullNo);
            // storemoney in whole yuan, the cents wait as adjustmoney
            JSONObject data = new JSONObject().put("storemoney", String.valueOf(waiting == null ? 0 : waiting / 100))
                    .put("adjustmoney", yuan(waiting == null ? 0 : waiting % 100)).put("username", plate).put("cardno", cardNo).put("balance", yuan(balanceCents));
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

    private static byte[] answer(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    /** issuer file: issuer(8) type(1) version(1) full number(10, BCD) dates(8) plate(12, GBK) rest */
    static String issuerFile() {
        byte[] plateBytes = new byte[12];
        java.util.Arrays.fill(plateBytes, (byte) 0x20);
        try {
            byte[] p = plate.getBytes("GBK");
            System.arraycopy(p, 0, plateBytes, 0, Math.min(12, p.length));
        } catch (java.io.UnsupportedEncodingException e) {
            // GBK is always there
        }
        return "B9E3B6ABCAA1C8D5" + "16" + "01" + cardFullNo + "20160101" + "20301231"
                + HexUtils.bytesToHex(plateBytes, 0, 12) + "00" + "00" + "00";
    }

    /** one APDU to the card; the answer ends with the status word. No card: 6A82 */
    public static synchronized byte[] transmit(byte[] apdu) {
        if (!present) {
            return answer("6A82");
        }
        String cmd = HexUtils.bytesToHex(apdu, 0, apdu.length);
        if (cmd.startsWith("00A4")) {
            return answer("9000");
        }
        if (cmd.startsWith("00B095")) {
            return answer(issuerFile() + "9000");
        }
        if (cmd.startsWith("0020")) {
            return answer("9000");
        }
        if (cmd.startsWith("805C")) {
            return answer(String.format("%08X", balanceCents) + "9000");
        }
        if (cmd.startsWith("8050") && cmd.length() >= 32) {
            loadAmountHex = cmd.substring(12, 20);
            loadTerminal = cmd.substring(20, 32);
            byte[] rnd = new byte[4];
            RANDOM.nextBytes(rnd);
            String random = HexUtils.bytesToHex(rnd, 0, 4);
            String seq = String.format("%04X", onlineSeq);
            sessionKey = MacCalculator.encrypt(random + seq + "8000", LOAD_KEY);
            String balance = String.format("%08X", balanceCents);
            String mac1 = MacCalculator.calculateMac(sessionKey, "0000000000000000",
                    balance + loadAmountHex + "02" + loadTerminal).substring(0, 8);
            return answer(balance + seq + "01" + "00" + random + mac1 + "9000");
        }
        if (cmd.startsWith("8052") && cmd.length() >= 32 && sessionKey != null) {
            String dateTime = cmd.substring(10, 24);
            String mac2 = cmd.substring(24, 32);
            String expected = MacCalculator.calculateMac(sessionKey, "0000000000000000",
                    loadAmountHex + "02" + loadTerminal + dateTime).substring(0, 8);
            sessionKey = null;
            if (!expected.equals(mac2)) {
                return answer("9302");
            }
            long cents = Long.parseLong(loadAmountHex, 16);
            balanceCents += cents;
            Long waiting = waitingCents.get(cardFullNo);
            if (waiting != null) {
                waitingCents.put(cardFullNo, Math.max(0, waiting - cents));
            }
            onlineSeq++;
            String tac = MacCalculator.calculateMac(LOAD_KEY, "0000000000000000",
                    String.format("%08X", balanceCents) + loadAmountHex + dateTime).substring(0, 8);
            return answer(tac + "9000");
        }
        return answer("6D00");
    }

    /**
     * The card issuer's host: checks MAC1 of a load request and answers MAC2 for it
     * (code 000000, data: syswasteid, mac2, storetime), or refuses it.
     * Fields: balance (10 digits), onlinesn, random (12 hex, "0000" + 8), mac1, loadamount (10 digits).
     */
    public static synchronized String hostLoad(String cardFull, String balance, String seq, String random,
            String mac1, String loadAmount, String terminal) {
        try {
            String rnd = random.substring(random.length() - 8);
            String sk = MacCalculator.encrypt(rnd + seq + "8000", LOAD_KEY);
            String amountHex = String.format("%08X", Long.parseLong(loadAmount));
            String balanceHex = String.format("%08X", Long.parseLong(balance));
            String expected = MacCalculator.calculateMac(sk, "0000000000000000", balanceHex + amountHex + "02" + terminal)
                    .substring(0, 8);
            JSONObject answer = new JSONObject();
            if (!expected.equals(mac1)) {
                return answer.put("code", "100001").put("errmsg", "MAC1 error").toString();
            }
            String storeTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
            String mac2 = MacCalculator.calculateMac(sk, "0000000000000000", amountHex + "02" + terminal + storeTime)
                    .substring(0, 8);
            JSONObject data = new JSONObject().put("syswasteid", "S" + System.currentTimeMillis()).put("mac2", mac2)
                    .put("storetime", storeTime);
            return answer.put("code", "000000").put("errmsg", "").put("data", data).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
