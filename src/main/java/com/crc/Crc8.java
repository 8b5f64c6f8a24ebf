package com.crc;

/**
 * CRC-8 over a frame given as hex text: MSB first, initial value 0, no final xor; the polynomial is
 * chosen per call (MessageBuilder passes 0xff when the OBU has not given one).
 */
public class Crc8 {

    /** crc of the bytes of hex (two characters a byte) under polynomial (low 8 bits) */
    public static int calculate(int polynomial, String hex) {
        int crc = 0;
        int poly = polynomial & 0xff;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16);
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x80) != 0) {
                    crc = ((crc << 1) ^ poly) & 0xff;
                } else {
                    crc = (crc << 1) & 0xff;
                }
            }
        }
        return crc;
    }
}
