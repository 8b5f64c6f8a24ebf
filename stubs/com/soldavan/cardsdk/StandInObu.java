package com.soldavan.cardsdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Bluetooth OBU (a device, can't be had): the bytes the phone writes to its GATT
 * write characteristic and the notifications it answers with. Frames both ways are [33][seq][len][data][xor]
 * (first frame seq 0x80 | frames left, last frame 0; xor of the bytes after 33). Commands answered, on the card
 * in front of it ({@link StandInCard}):
 * C2 fn len(2, LE) data: 01/02 power up (ATR), 03/04 APDU, 05 status, 06 version, 07 device id,
 * 08 card type, 09 card UID, other functions accepted; answer B2 00 00 len(2, LE) data.
 * C0 device info (B0 00 ...), CC flag (BC 00), CD ping (BD 00).
 * A3/A4 00 len(2, LE) 80 len 01 n APDU: the APDU channel; answer A3 00 00 len(2, LE) 80 len 01 n reply.
 */
public class StandInObu {

    /** firmware version the device reports (below 200: the older device family) */
    public static String version = "120";
    public static final String DEVICE_ID = "0102030405060708";
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /** one write from the phone; the notification frames it answers with (none until a command is whole) */
    public static synchronized List<byte[]> write(byte[] frame) {
        List<byte[]> out = new ArrayList<byte[]>();
        if (frame == null || frame.length < 4 || frame[0] != 0x33) {
            return out;
        }
        if ((frame[1] & 0x80) != 0) {
            pending.reset();
        }
        int len = frame[2] & 0xFF;
        pending.write(frame, 3, Math.min(len, frame.length - 4));
        if ((frame[1] & 0x7F) != 0) {
            return out;
        }
        byte[] answer = answer(pending.toByteArray());
        pending.reset();
        int frames = (answer.length + 94) / 95;
        for (int i = 0, ofs = 0; i < frames; i++) {
            int n = Math.min(95, answer.length - ofs);
            byte[] f = new byte[n + 4];
            f[0] = 0x33;
            f[1] = (byte) ((i == 0 ? 0x80 : 0) | (frames - 1 - i));
            f[2] = (byte) n;
            System.arraycopy(answer, ofs, f, 3, n);
            byte x = 0;
            for (int k = 1; k < n + 3; k++) {
                x ^= f[k];
            }
            f[n + 3] = x;
            ofs += n;
            out.add(f);
        }
        return out;
    }

    static byte[] answer(byte[] cmd) {
        int op = cmd.length == 0 ? 0 : cmd[0] & 0xFF;
        if (op == 0xC2 && cmd.length >= 4) {
            int len = (cmd[2] & 0xFF) | ((cmd[3] & 0xFF) << 8);
            byte[] data = Arrays.copyOfRange(cmd, 4, Math.min(cmd.length, 4 + len));
            byte[] res = function(cmd[1] & 0x0F, data);
            if (res == null) {
                return new byte[] { (byte) 0xB2, 0x01, 0, 0, 0 };
            }
            return join(new byte[] { (byte) 0xB2, 0, 0, (byte) res.length, (byte) (res.length >> 8) }, res);
        }
        if (op == 0xA3 || op == 0xA4) {
            // 80 [len | 81 len | 82 len len] 01 n APDU
            int i = 5;
            int l = cmd[i] & 0xFF;
            i += l == 0x81 ? 2 : l == 0x82 ? 3 : 1;
            int n = cmd[i + 1] & 0xFF;
            byte[] reply = StandInCard.transmit(Arrays.copyOfRange(cmd, i + 2, i + 2 + n));
            byte[] inner = join(new byte[] { (byte) 0x80, (byte) (reply.length + 2), 0x01, (byte) reply.length }, reply);
            return join(new byte[] { (byte) 0xA3, 0, 0, (byte) inner.length, (byte) (inner.length >> 8) }, inner);
        }
        if (op == 0xC0) {
            byte[] info = new byte[48];
            info[0] = (byte) 0xB0;
            byte[] id = DEVICE_ID.getBytes();
            System.arraycopy(id, 0, info, 32, Math.min(id.length, 11));
            return info;
        }
        return new byte[] { (byte) (op - 0x10), 0 };
    }

    private static byte[] function(int fn, byte[] data) {
        switch (fn) {
            case 0x01:
            case 0x02:
                return StandInCard.present ? hex("3B6900FF4A540000000000000000") : null;
            case 0x03:
            case 0x04:
                return StandInCard.transmit(data);
            case 0x05:
                return new byte[] { (byte) (StandInCard.present ? 1 : 0) };
            case 0x06:
                return version.getBytes();
            case 0x07:
                return hex(DEVICE_ID);
            case 0x08:
                return new byte[] { 0x01 };
            case 0x09:
                return StandInCard.present ? hex(StandInCard.cardNo.substring(StandInCard.cardNo.length() - 8)) : null;
            default:
                return new byte[] { 0 };
        }
    }

    private static byte[] join(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
