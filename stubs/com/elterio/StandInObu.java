package com.elterio;

import com.soldavan.cardsdk.StandInCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Bluetooth OBU of the elterio link library (a device, can't be had): the frames the
 * phone writes and the notification frames the OBU answers with, on the card in front of it
 * ({@link StandInCard}). Frames are hex 24, terminal, package index, package total, length, data,
 * xor of the bytes after 24; the phone's terminals are A0..A7, the OBU's 0B..7B. Every data frame of
 * the phone is acked (24, swapped terminal, 00 00 00, swapped terminal: the old protocol); a repeat
 * of the last terminal is only acked again. A whole message (title, length, content) is answered with
 * a status byte (00 done) and the answer, in packages of at most 13 bytes:
 * 0000 len FF the handshake (the ack is its answer); 0000 or A0xx len, then count and length + APDU
 * each: the APDUs to the card, answered 00 + the card's answers; A3 the placed device's MAC, serial
 * number, model and version; A5xx the security module, answered 00 00.
 */
public class StandInObu {

    /** the OBU placed: its address (12 hex), serial number, model (its name) and version */
    private static String mac = "";
    private static String serial = "";
    private static String model = "";
    private static String version = "";
    private static final int MAX_PACK_LENGTH = 13;

    private static String lastTerminal = "";
    private static final StringBuilder pending = new StringBuilder();
    private static int sequence = 0;

    /** places the OBU that answers: its Bluetooth address, name, serial number and firmware version */
    public static synchronized void place(String address, String name, String serialNo, String firmware) {
        mac = address.replace(":", "");
        model = name;
        serial = serialNo;
        version = firmware;
    }

    /** one write from the phone; the notifications the OBU sends back (ack first) */
    public static synchronized List<byte[]> write(byte[] frame) {
        List<byte[]> out = new ArrayList<byte[]>();
        String hex = hex(frame);
        if (!hex.startsWith("24") || hex.length() < 12 || "00".equals(hex.substring(6, 8))) {
            return out;
        }
        String terminal = hex.substring(2, 4);
        String swapped = terminal.substring(1) + terminal.substring(0, 1);
        out.add(bytes("24" + swapped + "000000" + swapped));
        if (terminal.equals(lastTerminal)) {
            return out;
        }
        lastTerminal = terminal;
        int index = Integer.parseInt(hex.substring(4, 6), 16);
        int total = Integer.parseInt(hex.substring(6, 8), 16);
        int length = Integer.parseInt(hex.substring(8, 10), 16);
        if (index == 0) {
            pending.setLength(0);
        }
        pending.append(hex, 10, 10 + length * 2);
        if (index + 1 < total) {
            return out;
        }
        String answer = answer(pending.toString());
        pending.setLength(0);
        if (answer == null) {
            return out;
        }
        int packages = (answer.length() / 2 + MAX_PACK_LENGTH - 1) / MAX_PACK_LENGTH;
        for (int i = 0; i < packages; i++) {
            String data = answer.substring(i * MAX_PACK_LENGTH * 2, Math.min(answer.length(), (i + 1) * MAX_PACK_LENGTH * 2));
            String body = sequence + "B" + two(i) + two(packages) + two(data.length() / 2) + data;
            sequence = (sequence + 1) % 8;
            out.add(bytes("24" + body + two(xor(body))));
        }
        return out;
    }

    static String answer(String message) {
        if (message.equals("A3")) {
            return "00" + mac + text(serial) + text(model) + text(version);
        }
        String title = message.substring(0, 4);
        if (title.startsWith("A5")) {
            return "0000";
        }
        if (!title.equals("0000") && !title.startsWith("A0")) {
            return "0101";
        }
        int length = Integer.parseInt(message.substring(4, 6), 16);
        String content = message.substring(6, 6 + length * 2);
        if (title.equals("0000") && content.equals("FF")) {
            return null;
        }
        StringBuilder sb = new StringBuilder("00");
        int count = Integer.parseInt(content.substring(0, 2), 16);
        int at = 2;
        for (int i = 0; i < count; i++) {
            int n = Integer.parseInt(content.substring(at, at + 2), 16);
            sb.append(hex(StandInCard.transmit(bytes(content.substring(at + 2, at + 2 + n * 2)))));
            at += 2 + n * 2;
        }
        return sb.toString();
    }

    private static String text(String s) {
        return two(s.length()) + hex(s.getBytes());
    }

    private static int xor(String hex) {
        int r = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            r ^= Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return r;
    }

    private static String two(int v) {
        return String.format(Locale.ENGLISH, "%02X", v);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(two(x & 0xff));
        }
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
