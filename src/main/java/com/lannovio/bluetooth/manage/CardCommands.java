/*
 * Drives a smart card over the Bluetooth link by building ISO 7816-style APDU hex strings, sending
 * them through BluetoothCardManager.sendRecordsSecure and reading status words from
 * processResponses. Each exchange follows the same pattern: send a batch, stop on a nonzero
 * transport result, then stop unless the status word is 0x9000. After that, the code reads the
 * same String array back as the card's response hex for the next step. The static longKeyMode flag
 * is read by many methods and switches the challenge length (8 or 16 bytes), the MAC and cipher
 * routines, and several command bytes. Changing it between createFileStructure and later calls
 * therefore changes which commands those calls send. createFileStructure issues the card,
 * writeCertificate and readCertificate move file contents, and the remaining methods run card-side
 * key, sign and verify operations.
 */
package com.lannovio.bluetooth.manage;

import com.android.recharge.MacCalculator;

public class CardCommands {
    /**
     * Read on every call, never cached: it picks 8- or 16-byte challenges, computeMac or
     * computeMacLong, crypt or cryptWithMode, and alternate command bytes in wrapKey,
     * decryptPrivateKey, signWithPrivateKey, verifySignature and createFileStructure.
     */
    public static boolean longKeyMode = false; // 方案二使用长密钥
    /**
     * Returns true only when transport succeeds and the status word is exactly 0x9000; a transport
     * failure and any other status both give false, so callers cannot tell them apart.
     */
    public static boolean activateApplet(int retryCounter) {
        String apdu = "80AE04000400120011";
        String[] apdus = new String[]{apdu};

        int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
        if (result != 0) {
            return false;
        }
        int sw = BluetoothCardManager.processResponses(1, apdus);
        return sw == 0x9000;
    }

    /**
     * Same pattern as activateApplet with a different fixed command: true only for transport
     * success followed by status 0x9000.
     */
    public static boolean verifyDevice() {
        String apdu = "80CE00000400120011";
        String[] apdus = new String[]{apdu};
        int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
        if(result != 0) {
            return false;
        }

        result = BluetoothCardManager.processResponses(1, apdus);

        return (result == 0x9000);
    }

    // Select file
    public static boolean selectFile(String id) {
        // The id string is appended unchanged after a length byte of 02, so it is expected to be
        // four hex characters, for example 3F00; no length check is made here.
        String apdu = "00A4000002" + id;
        String[] apdus = new String[]{apdu};
        int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
        if(result != 0) {
            return false;
        }
        result = BluetoothCardManager.processResponses(1, apdus);
        return (result == 0x9000);
    }

    // 写证书
    public static int writeCertificate(int fileid, String cer, boolean wrap) {
        // Starts at -1 so that a null or empty cer returns -1 without talking to the card.
        int ret = -1;
        String[] writeBuffer = new String[2];
        // Only the two bytes at offset 2 of this array form the file id in the select command
        // below.
        byte[] id = HexUtils.intToBytes(fileid);
        HexUtils.log("readCer fileid = " + fileid);
        if ((cer != null) && (cer.length() != 0)) {
            // cer is hex, so the limit counts characters: anything from 4096 characters (2048
            // bytes) up is refused.
            if (cer.length() >= 4096) return ret;
            writeBuffer[0] = "00A4000002" + HexUtils.bytesToHex(id, 2, 2);

            ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
            if (ret == 0) {
                ret = BluetoothCardManager.processResponses(1, writeBuffer);
                if (ret != 0x9000) return ret;
            } else return ret;

            // Prefixes the data with its byte count as two bytes, which readCertificate later
            // parses as a big-endian count before reading from offset 2. Example: 1000 hex
            // characters are 500 bytes, so the buffer grows to 1004 characters.
            byte[] cerLen = HexUtils.intToBytes(cer.length() / 2);
            cer = HexUtils.bytesToHex(cerLen, 2, 2) + cer;
            int index = 0;
            int temp = cer.length();
            // Writes pieces of at most 247 bytes (494 hex characters). For the 1004-character
            // example, the pieces are 494, 494 and 16 characters, written at byte offsets 0, 247
            // and 494.
            while (temp > 0) {
                int len = 0;
                if (temp < 247 * 2) {
                    len = temp;
                } else len = 247 * 2;
                System.out.println("len = " + len);
                System.out.println("index = " + index);
                System.out.println("temp = " + temp);
                // index counts hex characters, so halving it gives the byte offset placed in P1-P2
                // of the update command.
                byte[] address = HexUtils.intToBytes(index / 2);
                byte[] llen;
                if (wrap) {
                    // With wrap, the length byte also covers the 4-byte MAC appended after the
                    // data, so a 247-byte piece is sent with length 251.
                    llen = HexUtils.encodeLength(len / 2 + 4);
                } else {
                    llen = HexUtils.encodeLength(len / 2);
                }

                if (wrap) {
                    // 读取8字节或16字节随机数
                    if (!longKeyMode) {
                        // Each wrapped piece fetches a fresh challenge because its MAC is computed
                        // from it; processResponses leaves the reply in writeBuffer[0], whose
                        // first 8 or 16 bytes are taken as the challenge.
                        writeBuffer[0] = "0084000008";
                    } else {
                        writeBuffer[0] = "0084000010";
                    }

                    ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
                    if (ret == 0) {
                        ret = BluetoothCardManager.processResponses(1, writeBuffer);
                        if (ret != 0x9000) return ret;
                    } else return ret;

                    String rand = null;
                    if (!longKeyMode) {
                        rand = writeBuffer[0].substring(0, 16);
                    } else {
                        rand = writeBuffer[0].substring(0, 32);
                    }

                    // update binary
                    String data = "04D6" + HexUtils.bytesToHex(address, 2, 2) +
                            HexUtils.bytesToHex(llen, 0, 1) +
                            cer.substring(index, index + len);

                    // The MAC is computed over the whole command header plus piece data with the
                    // challenge passed in; only its first 4 bytes (8 hex characters) are appended.
                    String mac = null;
                    if (!longKeyMode) {
                        mac = MacCalculator.computeMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, data);
                    } else {
                        mac = MacCalculator.computeMacLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, data);
                    }

                    // A null MAC aborts with -1, leaving the pieces already written on the card.
                    if (mac == null) return -1;
                    HexUtils.log("smac = " + mac);
                    writeBuffer[0] = data + mac.substring(0, 8);
                } else {
                    // Without wrap, the piece goes as a plain update command with no challenge or
                    // MAC.
                    writeBuffer[0] = "00D6" + HexUtils.bytesToHex(address, 2, 2) +
                            HexUtils.bytesToHex(llen, 0, 1) +
                            cer.substring(index, index + len);
                }

                ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
                if (ret == 0) {
                    ret = BluetoothCardManager.processResponses(1, writeBuffer);
                    if (ret != 0x9000) return ret;
                }
                else return ret;

                // Both counters move in hex characters; len never exceeds temp, so temp reaches
                // exactly zero and the loop ends.
                temp -= len;
                index += len;
            }
            // 0 means every piece was accepted; any earlier failure has already returned its
            // transport code or status word.
            ret = 0;
        }
        return ret;
    }

    // 读证书
    public static String readCertificate(int fileid) {
        // Stays null for any failure, a zero length header or a length of 2048 or more.
        String cer = null;
        String[] writeBuffer = new String[2];
        byte[] id = HexUtils.intToBytes(fileid);
        // READ Binary
        HexUtils.log("readCer fileid = " + fileid);

        writeBuffer[0] = "00A4000002" + HexUtils.bytesToHex(id, 2, 2);
        // Selects the file and reads its first 2 bytes in one batch; the second response carries
        // the length header written by writeCertificate.
        writeBuffer[1] = "00B0000002";

        int ret = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if (ret != 0) return cer;

        ret = BluetoothCardManager.processResponses(2, writeBuffer);
        if (ret != 0x9000) return cer;

        // Only the first two bytes of the response are used, giving a big-endian count; the
        // trailing status word is ignored.
        byte[] b1 = HexUtils.hexToBytes(writeBuffer[1]);
        int total = ((b1[0] << 8) & 0xFF00) | (b1[1] & 0xFF);
        if ((total == 0) || (total >= 2048)) return cer;

        HexUtils.log("cer total = " + total);

        int temp = total;
        // Data starts at byte offset 2, just past the header; index here counts bytes, unlike the
        // character index in writeCertificate.
        int index = 2;
        boolean first = true;
        while (temp > 0) {
            int len = 0;
            // Reads at most 120 bytes per command. Example: total 300 reads 120 bytes at offset 2,
            // 120 at 122 and 60 at 242.
            if (temp > (128 - 8)) {
                len = (128 - 8);
            } else len = temp;

            byte[] address = HexUtils.intToBytes(index);
            byte[] llen = HexUtils.encodeLength(len);

            // 明文读取二进制文件
            writeBuffer[0] = "00B0" + HexUtils.bytesToHex(address, 2, 2) +
                    HexUtils.bytesToHex(llen, 0, 1);

            ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
            if (ret != 0) return null;
            ret = BluetoothCardManager.processResponses(1, writeBuffer);
            if (ret != 0x9000) return null;

            // Each response ends with a 2-byte status word (4 hex characters), which is cut off
            // before the data is appended.
            if (first) {
                cer = writeBuffer[0].substring(0, writeBuffer[0].length() - 4);
                first = false;
            } else cer += writeBuffer[0].substring(0, writeBuffer[0].length() - 4);

            temp -= len;
            index += len;

        }
        if (cer != null) HexUtils.log("get cer len = " + cer.length());

        return cer;
    }

    public static String getResponse(int sw) {
        // Acts only when the high byte is 0x61, whose low byte is the count of bytes waiting; sw
        // 0x6180 sends 00C0000080. Any other sw, a transport error or a non-9000 reply gives null;
        // on success the raw reply hex is returned with its status word still on the end.
        if ((sw & 0xFF00) == 0x6100) {
            String getResponse = String.format("00C00000%02X", sw & 0xFF);
            String[] apdus = new String[1];
            apdus[0] = getResponse;
            int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
            if(result != 0) {
                return null;
            }

            result = BluetoothCardManager.processResponses(1, apdus);
            if(result != 0x9000) {
                return null;
            }
            return apdus[0];
        }
        return null;
    }
    // 读公钥密文
    public static String readEncryptedKey(int fileid) {
        // Selects the file and fetches a challenge in one batch, sends a fixed command carrying a
        // MAC, strips the reply trailer and decrypts the rest; returns null on any failure.
        String cer = null;
        String[] writeBuffer = new String[2];
        byte[] id = HexUtils.intToBytes(fileid);
        HexUtils.log("readKey fileid = " + fileid);

        writeBuffer[0] = "00A4000002" + HexUtils.bytesToHex(id, 2, 2);
        // 获取挑战码
        if (!longKeyMode) {
            writeBuffer[1] = "0084000008";
        } else {
            writeBuffer[1] = "0084000010";
        }

        int ret = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if (ret != 0) return cer;

        ret = BluetoothCardManager.processResponses(2, writeBuffer);
        if (ret != 0x9000) return cer;

        String rand = null;
        if (!longKeyMode) {
            // The challenge is the first 8 or 16 bytes of the second response, matching the length
            // requested above.
            rand = writeBuffer[1].substring(0, 16);
        } else {
            rand = writeBuffer[1].substring(0, 32);
        }

        String data = "04C5920004";
        String str = null;
        if (!longKeyMode) {
            str = MacCalculator.computeMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, data);
        } else {
            str = MacCalculator.computeMacLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, data);
        }

        if (str == null) return cer;
        HexUtils.log("smac = " + str);
        // Appends the first 4 bytes of the MAC to the fixed command.
        writeBuffer[0] = data + str.substring(0, 8);

        ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
        if(ret != 0) {
            return null;
        }

        int sw = BluetoothCardManager.processResponses(1, writeBuffer);
        // Status words matching the 0x6100 mask go to getResponse to fetch the waiting data; a
        // null there ends the read.
        if ((sw & 0x6100) == 0x6100) {
            writeBuffer[0] = getResponse(sw);
            if (writeBuffer[0] == null) {
                return null;
            }
        } else if (sw != 0x9000){
            return null;
        }

        // Example: a 140-character reply leaves 128 characters, which is 64 bytes of ciphertext.
        int end = writeBuffer[0].length() - 12;    // 去掉9000以及最后4字节的MAC
        HexUtils.log("公钥密文长度：" + end);

        str = writeBuffer[0].substring(0, end);
        // The decrypt routine is chosen by longKeyMode to match the one the card used; the result
        // is hex.
        if (!longKeyMode) {
            cer = MacCalculator.crypt((byte) 1, (byte) 0, str, "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
        } else {
            cer = MacCalculator.cryptWithMode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 0, str, true);
        }

        HexUtils.log("公钥明文长度：" + cer.length());
        return cer;
    }

    /**
     * Sends mainKey behind a 2-byte 0012 prefix and returns the reply data without its status
     * word. It returns null for empty or over-long input and for any failure.
     */
    public static String wrapKey(String mainKey){
        String pri = null;
        String[] writeBuffer = new String[1];

        if (mainKey == null || mainKey.length() == 0) return pri;
        int datalen = mainKey.length() >> 1;
        // 117 bytes plus the 2-byte prefix keeps the length at most 119 (0x77), so it fits in one
        // byte.
        if (datalen > 117) return pri;

        String apdu = null;
        if (!longKeyMode) {
            // The same value fills P2 and Lc. Example: a 64-character mainKey is 32 bytes, so both
            // become 0x22 and the command starts 80A6802222 then 0012.
            apdu = String.format("80A680%02X%02X0012%s", datalen + 2, datalen + 2, mainKey);
        } else {
            apdu = String.format("80C480%02X%02X0012%s", datalen + 2, datalen + 2, mainKey);
        }
        writeBuffer[0] = apdu;

        int ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
        if (ret != 0) return pri;

        ret = BluetoothCardManager.processResponses(1, writeBuffer);
        if (ret != 0x9000) return pri;

        int end = writeBuffer[0].length() - 4;    // 去掉9000
        pri = writeBuffer[0].substring(0, end);

        return pri;
    }

    /**
     * Verifies the PIN first, then sends key behind the 0011 prefix and returns the reply data
     * minus its status word. It returns null if key is null, the PIN check fails or the card
     * rejects the command.
     */
    public static String decryptPrivateKey(String key) {
        String pri = null;
        String[] writeBuffer = new String[1];
        if (key == null) return pri;
        HexUtils.log("PrikeyDecypt: dataLen = " + key.length()/2);

        int ret = verifyPin();
        if (ret != 0) return pri;

        int datalen = key.length() / 2;
        String apdu = null;
        if (!longKeyMode) {
            // Short mode carries the length only in Lc with P1-P2 of 0000, while long mode repeats
            // it in P2 as wrapKey does. Both count the 2 prefix bytes, so a 64-byte key gives
            // 0x42.
            apdu = String.format("80A80000%02X0011%s", datalen + 2, key);
        } else {
            apdu = String.format("80C880%02X%02X0011%s", datalen + 2, datalen + 2, key);
        }
        writeBuffer[0] = apdu;

        ret = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
        if (ret != 0) return pri;

        ret = BluetoothCardManager.processResponses(1, writeBuffer);
        if (ret != 0x9000) return pri;

        int end = writeBuffer[0].length() - 4;    // 去掉9000
        pri = writeBuffer[0].substring(0, end);

        return pri;
    }

    /**
     * Returns 0 on success, the transport code if sending fails, or the card's status word
     * otherwise; callers treat any nonzero value as failure.
     */
    public static int verifyPin() {
        String apdu = "0020000006554E49544F4C";
        String[] apdus = new String[]{apdu};

        int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
        if(result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(1, apdus);
        if(result != 0x9000) {
            return result;
        }

        return 0;
    }

    // 分段发送数据，返回最后一段的响应
    private static String sendChunkedData(byte mode, byte keyLen, String data) {
        // Each piece is sent only after the previous one returns 0x9000. Empty data or any failed
        // piece gives null; otherwise the final reply is returned with its status word included.
        int length = data.length() / 2;
        String[] apdus = new String[1];
        if((data == null) || (length == 0)) {
            return null;
        }
        byte p1 = mode;
        byte p2 = keyLen;
        int total = length;
        int srcIndex = 0;
        while(total > 0) {
            int size = 0;
            // Bit 0x02 of P2 marks that more pieces follow and stays set across middle pieces; the
            // last piece masks P2 down to bit 0 of keyLen. Example: 500 bytes go as 223, 223 and
            // 54 bytes with P2 of keyLen|2, keyLen|2 and keyLen&1.
            if(total > 223) {
                size = 223;
                p2 |= 0x02; // more data
            } else {
                size = total;
                p2 &= 1; // last data
            }

            // srcIndex and desIndex count hex characters, so a 223-byte piece spans 446
            // characters.
            int desIndex = srcIndex + size * 2;

            apdus[0] = String.format("80CD%02X%02X%02X%s", p1, p2, size,
                    data.substring(srcIndex, desIndex));

            total -= size;

            int result = BluetoothCardManager.sendRecordsSecure(1, apdus);
            if(result != 0) {
                return null;
            }

            result = BluetoothCardManager.processResponses(1, apdus);
            if(result != 0x9000) {
                return null;
            }

            srcIndex = desIndex;
        }
        return apdus[0];
    }

    public static String signWithPrivateKey(String hash) {
        // Sends hash through sendChunkedData with P1 1 and P2 0 or 1 by mode; the long form places
        // extra fixed fields before the hash.
        if(hash == null) {
            return null;
        }

        String pin = "0011";
        byte p2 = 0;
        String apdu = null;
        if (!longKeyMode) {
            apdu = pin + hash;
        } else {
            p2 = 1;
            apdu = pin + "0012" + "10" + "31323334353637383132333435363738" + hash;
        }

        byte p1 = 1;
        String response = sendChunkedData(p1, p2, apdu);
        if (response == null) {
            return null;
        }
        HexUtils.log("PrikeySign: resDataLen = " + (response.length()/2));
        if (!longKeyMode) {
            response.substring(0, 40);
            // Drops the first 20 bytes (40 characters) of the reply and its trailing status word;
            // the long branch drops 32 bytes instead. A reply shorter than the skipped part throws
            // StringIndexOutOfBoundsException.
            response = response.substring(40, response.length() - 4);
        } else {
            response.substring(0, 64);
            response = response.substring(64, response.length() - 4);
        }
        return response;
    }

    public static int verifySignature(String sign, String pubKey) {
        String pin = "0012";
        int result = 0;
        byte p2 = 0;
        String apdu = null;
        // Returns 0 when the card accepts every piece, -1 for null input and -2 when
        // sendChunkedData fails; the final reply body is not examined.
        if(sign == null || pubKey == null) {
            result = -1;
        } else {
            if (!longKeyMode) {
                // After the prefix, the card receives the public key and then the signature, under
                // P1 2.
                apdu = pin + pubKey + sign;
            } else {
                p2 = 1;
                apdu = pin + "10" + "31323334353637383132333435363738" + pubKey + sign;
            }

            byte p1 = 2;

            String response = sendChunkedData(p1, p2, apdu);
            if (response == null) {
                result = -2;
            }
        }
        return result;
    }

    // 16字节挑战码的外部认证
    public static int externalAuthenticateLong() {
        // Selects 3F00 and requests a 16-byte challenge in one batch, then encrypts the challenge
        // with encryptWithMode and returns it in the 0082 command. Returns 0 on success, otherwise
        // the transport code or the first non-9000 status word.
        String[] writeBuffer = new String[6];
        writeBuffer[0] = "00A40000023F00";
        writeBuffer[1] = "0084000010";
        int result = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if (result == 0) {
            result = BluetoothCardManager.processResponses(2, writeBuffer);
            if (result == 0x9000) {
                System.out.println("IssuedReader:外部认证");
                // The challenge is the first 32 hex characters of the second response, which is
                // why the length byte of this command is 0x10.
                writeBuffer[0] = "0082000010"
                        + MacCalculator.encryptWithMode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 1, writeBuffer[1].substring(0, 32));
                result = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
                if (result == 0) {
                    result = BluetoothCardManager.processResponses(1, writeBuffer);
                    if (result == 0x9000) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    // 8字节挑战码的外部认证
    public static int externalAuthenticate() {
        // Same flow and return codes as externalAuthenticateLong, with an 8-byte challenge and the
        // encrypt routine.
        String[] writeBuffer = new String[6];
        writeBuffer[0] = "00A40000023F00";
        writeBuffer[1] = "0084000008";
        int result = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if (result == 0) {
            result = BluetoothCardManager.processResponses(2, writeBuffer);
            if (result == 0x9000) {
                System.out.println("IssuedReader:外部认证");
                writeBuffer[0] = "0082000008" + MacCalculator.encrypt((byte) 0, (byte) 0, writeBuffer[1].substring(0, 16),
                        "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
                result = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
                if (result == 0) {
                    result = BluetoothCardManager.processResponses(1, writeBuffer);
                    if (result == 0x9000) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    public static int createFileStructure() {
        // Issues the card in stages, and each batch must end in 0x9000 before the next starts.
        // Returns 0 only after the last stage; otherwise it returns the failing transport code or
        // status word.
        String[] writeBuffer = new String[6];
        int result = 0;
        System.out.println("CreateFile:进入3F00目录,取随机数");
        System.out.println("IssuedReader:擦除MF,创建KEY文件,装载主控密钥");
        // Only this first batch is retried, up to 3 times, on either a transport error or a bad
        // status; if all attempts fail, the last result is returned.
        for (int n = 0; n < 3; n++) {
            writeBuffer[0] = "E5EA0000083230313430333139";
            writeBuffer[1] = "80ED000000";
            writeBuffer[2] = "80E03F000D38FFFFF0F0FFFFFFFFFFFFFFFF";
            // 创建KEY文件
            writeBuffer[3] = "80E00000073F0080FFF000FF";
            // The long-mode commands differ from the short ones in one parameter byte; the same
            // pairing repeats in the DF0A batch below.
            if (!longKeyMode) {
                writeBuffer[4] = "80D401001539F0F00A0F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
                writeBuffer[5] = "80D401001536F0F00F0F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            } else {
                writeBuffer[4] = "80D401001539F0F00A4F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
                writeBuffer[5] = "80D401001536F0F00F4F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            }
            result = BluetoothCardManager.sendRecordsSecure(6, writeBuffer);
            if (result != 0) {
                continue;
            }
            result = BluetoothCardManager.processResponses(6, writeBuffer);
            if (result == 0x9000) {
                break;
            }
        }
        if (result != 0x9000) {
            return result;
        }

        HexUtils.log("CreateFile:创建0015文件");
        // writeKeyFile returns 0 on success, unlike the raw status words checked around it.
        result = writeKeyFile("C9BDB6AB440100011A014401000000000000006620160614FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
        if (result != 0) {
            return result;
        }

        HexUtils.log("CreateFile:创建DF0A,装载密钥");
        writeBuffer[0] = "80E0DF0A11383333F0F0FFFFFFA00000000386980701";
        writeBuffer[1] = "00A4000002DF0A";
        writeBuffer[2] = "80E00000073F0200FFF000FF";
        if (!longKeyMode) {
            writeBuffer[3] = "80D401001539F0F00A0F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            writeBuffer[4] = "80D401001536F0F00F0F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            // The data of this last command is the same byte string that verifyPin sends below.
            writeBuffer[5] = "80D401000B3AF0F0000F" + "554E49544F4C";
        } else {
            writeBuffer[3] = "80D401001539F0F00A4F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            writeBuffer[4] = "80D401001536F0F00F4F" + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            writeBuffer[5] = "80D401000B3AF0F0004F" + "554E49544F4C";
        }

        result = BluetoothCardManager.sendRecordsSecure(6, writeBuffer);
        if (result != 0) {
            return result;
        }

        result = BluetoothCardManager.processResponses(6, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        // verify pin
        result = verifyPin();
        // verifyPin reports success as 0 rather than 0x9000, so this check differs from the batch
        // checks around it.
        if (result != 0) {
            return result;
        }

        System.out.println("IssuedReader:创建文件");
        // Long mode changes one two-byte field in each of these commands: 0400 becomes 0200, and
        // 0080 becomes 0040.
        if (!longKeyMode) {
            writeBuffer[0] = "80E00011073D04000FF000FF";
            writeBuffer[1] = "80E00012073C0080F0F0FF00";
            writeBuffer[2] = "80E00013073C0080F0F0FF00";
        } else {
            writeBuffer[0] = "80E00011073D02000FF000FF";
            writeBuffer[1] = "80E00012073C0040F0F0FF00";
            writeBuffer[2] = "80E00013073C0040F0F0FF00";
        }

        result = BluetoothCardManager.sendRecordsSecure(3, writeBuffer);
        if (result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(3, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        // These two commands are the same in both modes.
        writeBuffer[0] = "80E0001A07280800F0F0F2FF";
        writeBuffer[1] = "80E0001B07280800F0F0F0FF";
        result = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if (result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(2, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        HexUtils.log("CreateFile:发行成功！");

        return 0;
    }

    // 创建0015文件并带MAC写入加密数据
    private static int writeKeyFile(String aid) {
        // Creates the file and gets a challenge in one batch, encrypts aid, writes it with a
        // 4-byte MAC, then reads 0x2D bytes back. Returns 0 or the first failing code.
        String[] writeBuffer = new String[6];
        writeBuffer[0] = "80E000150728002DF0F0F300";
        if (!longKeyMode) {
            writeBuffer[1] = "0084000008";
        } else {
            writeBuffer[1] = "0084000010";
        }
        int result = BluetoothCardManager.sendRecordsSecure(2, writeBuffer);
        if(result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(2, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        // Write Binary
        String key;
        String rand;
        String enAID;
        String macData;
        if (!longKeyMode) {
            rand = writeBuffer[1].substring(0, 16); // 从卡片返回的数据中截取挑战码
            key = MacCalculator.crypt((byte) 0, (byte) 0, aid, "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
            // Lc counts the ciphertext plus the 4 MAC bytes; 32 bytes of ciphertext give 0x24.
            enAID = String.format("04D69500%02X%s", key.length() / 2 + 4, key);
            macData = MacCalculator.computeMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, enAID);
        } else {
            rand = writeBuffer[1].substring(0, 32);
            key = MacCalculator.cryptWithMode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 1, aid, true);
            enAID = String.format("04D69500%02X%s", key.length() / 2 + 4, key);
            macData = MacCalculator.computeMacLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", rand, enAID);
        }

        // Only the first 4 bytes of the MAC are sent.
        writeBuffer[0] = enAID + macData.substring(0, 8);
        result = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
        if(result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(1, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        // Read Binary
        writeBuffer[0] = "00B095002D";
        // The read-back checks only the status word; the returned data is not compared with what
        // was written.
        result = BluetoothCardManager.sendRecordsSecure(1, writeBuffer);
        if(result != 0) {
            return result;
        }
        result = BluetoothCardManager.processResponses(1, writeBuffer);
        if (result != 0x9000) {
            return result;
        }

        return 0;
    }
}
