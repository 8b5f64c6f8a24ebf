/*
 * Drives a smart card through a Bluetooth reader by building hex-encoded APDU command strings and
 * passing them to BluetoothCardManager. Every operation follows the same two steps on one String
 * array: sendRecordsSecure sends a batch of commands and is treated as successful only when it
 * returns 0, then processResponses returns the status word, where 0x9000 is success, and the code
 * reads each card response from the array slots with its last four characters being the status
 * word. Large payloads are split across chained commands. Protected operations either call
 * verifyPin first or encrypt data and add a MAC built from a card challenge with MacCalculator.
 * The class holds no state of its own; only the card's selected file and security state carry over
 * between calls.
 */
package com.lannovio.bluetooth.manage;

import com.android.recharge.MacCalculator;

/**
 * 蓝牙读卡器功能处理类
 *
 */
public class CardOperations {

    /**
     * 检查COS状态
     *
     * @param state 未使用
     * @return 卡片返回9000时为true
     */
    public static boolean checkState(int state) {
        // The state argument is never read. The result is true only when this single fixed command
        // is sent and the card answers 36864, which is 0x9000 written in decimal.
        String[] apduCmd = new String[1];
        int ret = -1;

        apduCmd[0] = "80CE121100";
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret == 0) {
            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret == 36864) {
                return true;
            }
        }

        return false;
    }

    /**
     * 选择文件
     *
     * @param file 文件标志
     * @return 选择成功时为true
     */
    public static boolean selectFile(String file) {
        int ret = -1;
        String[] apduCmd = new String[1];

        // Lc is fixed at 02, so file must be four hex characters holding a two-byte identifier;
        // for example, 3F00 gives 00A40000023F00.
        apduCmd[0] = "00A4000002" + file;
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0) {
            return false;
        }

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 写公钥证书文件
     *
     * @param fileid 证书文件标识
     * @param hex    证书内容
     * @return 0--成功；其它--错误
     */
    public static int writeCer(int fileid, String hex) {

        String[] apduCmd = new String[2];
        int ret = -1;

        byte[] file = HexUtils.toShortBytes(fileid);

        // The PIN must verify before anything is selected or written. A PIN failure is reported as
        // -1, while later steps return the raw send result or status word.
        ret = verifyPin();
        if (ret != 0)
            return -1;

        HexUtils.log("readCer fileid = " + fileid);

        // At most 4095 hex characters are accepted, so the certificate holds at most 2047 bytes.
        // This keeps it below the 2048-byte limit that readCer applies to the stored length.
        if (hex == null || hex.length() == 0 || hex.length() >= 4096)
            return -1;

        // 选择文件
        apduCmd[0] = "00A4000002" + HexUtils.toHex(file, 2, 2);
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return ret;

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return ret;

        // The file is laid out as a two-byte byte-count prefix followed by the certificate, which
        // is the layout readCer expects.
        int total = hex.length() / 2;
        byte[] totalbuf = HexUtils.toShortBytes(total);

        String data = HexUtils.toHex(totalbuf, 2, 2) + hex;
        int left = data.length();
        int offset = 0;
        // The chunk size is counted in hex characters: 494 characters is 247 bytes per UPDATE
        // BINARY. A 600-character certificate becomes 604 characters of data, written as 247 bytes
        // at byte offset 0 and then 55 bytes at offset 247.
        int size = 480 + 14;
        int len;
        int temp;
        while (left > 0) {
            if (left < size)
                len = left;
            else
                len = size;

            System.out.println("len = " + len);
            System.out.println("index = " + offset);
            System.out.println("temp = " + left);

            // offset and len count hex characters, so shifting right by one gives the byte offset
            // placed in P1-P2 and the byte count placed in Lc.
            temp = offset >> 1;
            byte[] offsetbuf = HexUtils.toShortBytes(temp);
            temp = len >> 1;
            totalbuf = HexUtils.toByteArray(temp);
            // 写二进制
            apduCmd[0] = "00D6" + HexUtils.toHex(offsetbuf, 2, 2)
                    + HexUtils.toHex(totalbuf, 0, 1)
                    + data.substring(offset, offset + len);
            ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
            if (ret != 0)
                return ret;

            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret != 0x9000)
                return ret;

            // Both counters advance in hex characters. Any failure stops the loop at once, and
            // chunks written before it stay on the card.
            left -= len;
            offset += len;
        }

        return 0;
    }

    /**
     * 读取公钥证书文件
     *
     * @param fileid 证书文件标识
     * @return 返回公钥证书内容
     */
    public static String readCer(int fileid) {

        String[] apduCmd = new String[2];

        byte[] file = HexUtils.toShortBytes(fileid);
        HexUtils.log("readCer fileid = " + fileid);

        // 选择文件
        apduCmd[0] = "00A4000002" + HexUtils.toHex(file, 2, 2);
        // 读长度
        apduCmd[1] = "00B0000002";

        // Both commands go out as one batch. Afterwards slot 1 holds the two stored length bytes
        // followed by the status word.
        int ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
        if (ret != 0)
            return null;

        ret = BluetoothCardManager.processResponses(2, apduCmd);
        if (ret != 0x9000)
            return null;

        byte[] len = HexUtils.fromHex(apduCmd[1]);
        // The two bytes are combined big-endian and masked so the sign of the first byte cannot
        // leak in; for example, bytes 01 2C give 300. A length of zero, or of 2048 or more, yields
        // null.
        int total = ((len[0] << 8) & 0xFF00) | (len[1] & 0xFF);
        if (total == 0 || total >= 2048)
            return null;

        HexUtils.log("cer total = " + total);

        // Reading starts at byte offset 2 to skip the length prefix and takes at most 120 bytes at
        // a time. A 300-byte certificate is read as 120 bytes at offset 2, 120 at offset 122 and
        // 60 at offset 242.
        int index = 2;
        int size;
        boolean first = true;
        String data = null;
        while (total > 0) {
            if (total > 120) {
                size = 120;
            } else {
                size = total;
            }

            file = HexUtils.toShortBytes(index);
            len = HexUtils.toByteArray(size);
            apduCmd[0] = "00B0" + HexUtils.toHex(file, 2, 2)
                    + HexUtils.toHex(len, 0, 1);
            ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
            if (ret != 0)
                return null;

            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret != 0x9000)
                return null;

            // The status word is removed from each response before it is appended, so the result
            // is the certificate hex without the prefix. A failed piece discards everything read
            // so far and returns null.
            if (first) {
                data = apduCmd[0].substring(0, apduCmd[0].length() - 4);
            } else {
                data += apduCmd[0].substring(0, apduCmd[0].length() - 4);
            }

            total -= size;
            index += size;

            first = false;
        }
        if (data != null)
            HexUtils.log("get cer len = " + data.length());

        return data;
    }

    /**
     * 读取记录文件的一条记录
     *
     * @param index -记录索引号
     * @return 返回记录文件索引号下的一条记录
     */
    public static String readRecord(int index) {
        String[] apduCmd = new String[1];

        // Builds READ RECORD for record 1 with Le 0x80. index fills the upper five bits of P2 and
        // the low bits are 100, so index 0x15 gives P2 0xAC and the command 00B201AC80. Only the
        // low five bits of index survive the cast to byte.
        apduCmd[0] = "00B201"
                + HexUtils
                .toHex(new byte[]{(byte) ((index << 3) | 0x04),
                        (byte) 0x80}, 0, 2);

        int ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return null;

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return null;

        // The record is the response hex with its four-character status word removed.
        return apduCmd[0].substring(0, apduCmd[0].length() - 4);
    }

    /**
     * 发送数据并取回卡片响应
     *
     * @param file 数据（HEX格式，最多117字节）
     * @return 卡片响应数据，失败返回null
     */
    public static String sendKeyData(String file) {
        String[] apduCmd = new String[1];

        if (file == null || file.length() == 0)
            return null;

        // len is the byte count of the hex string and goes into Lc as two uppercase hex digits.
        // For example, "0102" gives len 2 and the command 80C60012020102. Up to 117 bytes, that is
        // 234 characters, are accepted.
        int len = file.length() >> 1;
        if (len > 117)
            return null;

        apduCmd[0] = String.format("80C60012%02X%s", len, file);
        int ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return null;

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return null;

        return apduCmd[0].substring(0, apduCmd[0].length() - 4);
    }

    public static String signData(String data) {
        String[] apduCmd = new String[1];

        // Exactly 256 hex characters are required, which is 128 bytes and matches the fixed Lc of
        // 80 in the command. The PIN is verified before the signing command is sent.
        if (data == null || data.length() != 256) {
            return null;
        }

        int ret = verifyPin();
        if (ret != 0)
            return null;

        apduCmd[0] = "80C8001180" + data;
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return null;

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return null;

        return apduCmd[0].substring(0, apduCmd[0].length() - 4);
    }

    public static int verifyPin() {
        String[] apduCmd = new String[1];
        // The PIN bytes are fixed in the command with Lc 06. The method returns 0 only on status
        // 0x9000. Otherwise it returns the non-zero send result or the status word, so callers
        // test only for zero.
        apduCmd[0] = "0020000006" + "080906050303";
        int ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret == 0) {
            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret == 0x9000) {
                return 0;
            }
        }
        return ret;
    }

    /**
     * 分段发送数据（最多765字节），取回卡片的处理结果
     *
     * @param data 数据（HEX格式）
     * @return 卡片返回的数据，失败返回null
     */
    public static String encryptData(String data) {
        // Four slots hold up to three 255-byte data pieces plus the final command that fetches the
        // result, which is where the 765-byte limit comes from.
        String[] apduCmd = new String[4];

        if (data == null || data.length() == 0)
            return null;

        int len = data.length() >> 1;
        if (len > 765)
            return null;

        int ret = -1;

        // 验证PIN
        ret = verifyPin();
        if (ret != 0)
            return null;

        // A payload of up to 255 bytes goes in a single command whose response is the result;
        // longer payloads are chained.
        if (len <= 255) {
            apduCmd[0] = String.format("80C20011%02X%s", len, data);
            ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
            if (ret != 0)
                return null;

            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret != 0x9000)
                return null;

            return apduCmd[0].substring(0, apduCmd[0].length() - 4);
        } else {
            // index first counts the bytes in the first piece (255), and the hex offsets used are
            // index << 1. It is then reused as the number of commands in the batch. For 300 bytes,
            // left is 45 and the batch is 80CC0100FF with 255 bytes, then 80CC01FF2D with 45 bytes
            // and a trailing 14, then the fetch command, so index becomes 3.
            int index = 255;
            int left = len - index;

            if (len <= 510) {
                apduCmd[0] = String.format("80CC0100FF%s",
                        data.substring(0, index << 1));
                apduCmd[1] = String.format("80CC01FF%02X%s14", left,
                        data.substring(index << 1));
                index = 3;
            } else {
                apduCmd[0] = String.format("80CC0100FF%s",
                        data.substring(0, index << 1));
                // In the three-piece case the second piece covers hex characters 510 to 1020 and
                // the last piece holds len - 510 bytes. P2 runs 00, 01 and FF across the pieces,
                // with FF on the last one.
                apduCmd[1] = String.format("80CC0101FF%s",
                        data.substring(index << 1, (index << 1) + (index << 1)));
                apduCmd[2] = String.format("80CC01FF%02X%s14", len - (index << 1),
                        data.substring((index << 1) + (index << 1)));
                index = 4;
            }

            // The last used slot, 2 or 3, receives the fetch command, and its response without the
            // status word is returned. Null is returned unless processResponses reports 0x9000.
            apduCmd[index - 1] = "80C200110000";

            ret = BluetoothCardManager.sendRecordsSecure(index, apduCmd);
            if (ret != 0)
                return null;

            ret = BluetoothCardManager.processResponses(index, apduCmd);
            if (ret != 0x9000)
                return null;

            return apduCmd[index - 1].substring(0, apduCmd[index - 1].length() - 4);
        }
    }

    /**
     * @param file 要发送的数据（HEX格式，最多765字节）
     * @param data 128字节数据（HEX格式）
     * @return 0--结果一致；-2--结果不一致；其它--错误
     */
    public static int writeAndVerify(String file, String data) {
        // Sends file with the same 80CC chaining as encryptData, then sends data with 80C4 and
        // compares part of that response with the response to the last chaining command. Unlike
        // encryptData and signData, this method does not verify the PIN.
        String[] apduCmd = new String[4];

        if (file == null || file.length() == 0)
            return -1;

        if (data == null || data.length() != 256) {
            return -1;
        }

        int len = file.length() >> 1;
        if (len > 765)
            return -1;

        int ret = -1;
        int index = 2;
        int left;

        // Up to 255 bytes go in one command with P1-P2 0000. Longer payloads use P1 01 with P2 00,
        // 01 and FF, and the final piece ends with 14. index ends as the number of commands, from
        // 1 to 3.
        if (len <= 255) {
            apduCmd[0] = String.format("80CC0000%02X%s14", len, file);
            index = 1;
        } else {
            left = len - 255;
            if (len <= 510) {
                apduCmd[0] = String.format("80CC0100FF%s",
                        file.substring(0, 255 << 1));
                apduCmd[1] = String.format("80CC01FF%02X%s14", left,
                        file.substring(255 << 1));
                index = 2;
            } else {
                apduCmd[0] = String.format("80CC0100FF%s",
                        file.substring(0, 255 << 1));
                // 255 << 2 is 1020, the hex end of the second 255-byte piece, and the last piece
                // carries len - 510 bytes.
                apduCmd[1] = String.format("80CC0101FF%s",
                        file.substring(255 << 1, 255 << 2));
                apduCmd[2] = String.format("80CC01FF%02X%s14", len - (255 << 1),
                        file.substring(255 << 2));
                index = 3;
            }
        }

        ret = BluetoothCardManager.sendRecordsSecure(index, apduCmd);
        if (ret != 0)
            return ret;

        ret = BluetoothCardManager.processResponses(index, apduCmd);
        if (ret != 0x9000)
            return ret;

        int sign = index - 1;
        // crypt is taken from the last chaining response before apduCmd[0] is overwritten by the
        // 80C4 command.
        String crypt = apduCmd[sign].substring(0, apduCmd[sign].length() - 4);

        apduCmd[0] = "80C4001280" + data;
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return ret;

        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return ret;

        // verify is the 40 hex characters (20 bytes) just before the status word of the 80C4
        // response. The result is 0 only when crypt equals that string exactly; any other crypt,
        // including one of a different length, yields -2.
        sign = apduCmd[0].length() - 44;

        String verify = apduCmd[0].substring(sign, apduCmd[0].length() - 4);
        return (crypt.equals(verify)) ? 0 : -2;
    }

    /**
     * Creates file 0015 and fetches an 8-byte card challenge. It then writes buf in encrypted form
     * with a MAC keyed to that challenge, and finally reads 0x2D bytes back through 00B095.
     * Returns 0 only when that read succeeds; otherwise it returns the failing send result or
     * status word.
     */
    private static int issueKeyFile(String buf) {

        int ret = -1;

        String[] apduCmd = new String[6];

        // 创建0015文件
        apduCmd[0] = "80E0001507E8002DF0F0FFFF";
        // 0084：取8字节随机数
        apduCmd[1] = "0084000008";
        // 发送命令
        ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
        if (ret != 0)
            return ret;

        // 处理响应
        ret = BluetoothCardManager.processResponses(2, apduCmd);
        if (ret == 0x9000) {
            // 提取随机数
            String randomData = apduCmd[1].substring(0, 16);
            // 对数据buf 加密
            String mac = MacCalculator
                    .encrypt((byte) 0, (byte) 0, buf,
                            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
            // Lc counts the encrypted bytes plus four more reserved for the MAC. The MAC is
            // computed over this header and the encrypted data, then concatenated onto it.
            String cmac = String.format("04D69500%02X%s", mac.length() / 2 + 4,
                    mac);
            // 利用卡片的随机数对CMAC 做MAC计算
            String mac2 = MacCalculator.mac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF",
                    randomData, cmac);
            // 保存结果
            cmac += mac2;
            apduCmd[0] = cmac;

            // 发送命令
            ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
            if (ret != 0)
                return ret;

            // 处理响应
            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret == 0x9000) {
                // 00B0：读二进制
                apduCmd[0] = "00B095002D";
                // 发送命令
                ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
                if (ret == 0) {
                    // 处理响应
                    ret = BluetoothCardManager.processResponses(1, apduCmd);
                    if (ret == 0x9000)
                        return 0;
                }
            }
        }
        return ret;
    }

    /**
     * 写卡
     */
    public static int issueCard() {
        // Personalises the card in a fixed order and stops at the first failure, returning that
        // send result or status word. The steps are: authenticate at 3F00, rebuild the MF key file
        // and keys, write file 0015 through issueKeyFile, create DF0A with its keys, then create
        // the remaining files. Returns 0 when every step succeeds.
        String[] apduCmd = new String[6];
        int ret = -1;

        // 发送:进入3F00目录,取随机数
        System.out.println("CreateFile:进入3F00目录,取随机数");
        apduCmd[0] = "00A40000023F00";
        apduCmd[1] = "0084000008";

        ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
        if (ret != 0)
            return ret;

        ret = BluetoothCardManager.processResponses(2, apduCmd);
        if (ret != 0x9000)
            return ret;

        System.out.println("CreateFile:外部认证");

        // External authentication encrypts the 8 random bytes just returned in slot 1 and sends
        // them as the data of 0082.
        apduCmd[0] = "0082000008"
                + MacCalculator.encrypt((byte) 0x00, (byte) 0x00,
                apduCmd[1].substring(0, 16),
                "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");

        // 发送命令
        ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
        if (ret != 0)
            return ret;

        // 处理响应
        ret = BluetoothCardManager.processResponses(1, apduCmd);
        if (ret != 0x9000)
            return ret;

        // 2、 IssuedReader:擦除MF,创建KEY文件,装载主控密钥
        System.out.println("IssuedReader:擦除MF,创建KEY文件,装载主控密钥");
        // The erase-and-reload batch is tried up to three times and stops at the first 0x9000.
        // After three failures, the last send result or status word is returned.
        for (int i = 0; i < 3; i++) {
            // 发送:擦除MF
            apduCmd[0] = "800E000000";
            // 发送:创建KEY文件
            apduCmd[1] = "80E00000073F007001FAFFFF";
            // 发送:主控密钥
            apduCmd[2] = "80D4010015F9F0FAAA88"
                    + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            apduCmd[3] = "80D4010015F6F0FAAA88"
                    + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            ret = BluetoothCardManager.sendRecordsSecure(4, apduCmd);
            if (ret == 0) {
                ret = BluetoothCardManager.processResponses(4, apduCmd);
                if (ret == 0x9000)
                    break;
            }
        }
        if (ret != 0x9000)
            return ret;

        // 创建0015文件
        // 发送命令
        HexUtils.log("CreateFile:创建0015文件");

        // issueKeyFile writes this fixed content encrypted and with a MAC.
        String data = "C9BDB6AB440100011A014401000000000000006620160614"
                + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

        ret = issueKeyFile(data);

        if (ret != 0)
            return ret;

        // 3、 IssuedReader:创建DF0A,装载密钥
        HexUtils.log("CreateFile:创建DF0A,装载密钥");
        // Creates and selects DF0A, creates its key file and loads its keys, including the same
        // PIN bytes that verifyPin sends. All six commands share one send and one status check.
        apduCmd[0] = "80E0DF0A16382000FAFA95FFFF314554432E5359532E4444463041";
        apduCmd[1] = "00A4000002DF0A";
        // 发送:创建KEY文件
        apduCmd[2] = "80E00000073F007001FAFFFF";
        // 发送:主控密钥
        apduCmd[3] = "80D4010015F9F0FAAA88"
                + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        apduCmd[4] = "80D4010015F6F0FAAA88"
                + "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        apduCmd[5] = "80D401000BFAF0EFAA88" + "080906050303";
        ret = BluetoothCardManager.sendRecordsSecure(6, apduCmd);
        if (ret != 0)
            return ret;
        // 处理响应
        ret = BluetoothCardManager.processResponses(6, apduCmd);
        if (ret != 0x9000)
            return ret;

        // 4、 IssuedReader:创建文件
        System.out.println("IssuedReader:创建文件");
        // Files 0011, 0012 and 0013 are created while DF0A is the selected directory.
        apduCmd[0] = "80E0001107290540F0FA7FFF";
        apduCmd[1] = "80E0001207290280F0FAFFFF";
        apduCmd[2] = "80E0001307290280F0FAFFFF";

        ret = BluetoothCardManager.sendRecordsSecure(3, apduCmd);
        if (ret != 0)
            return ret;
        // 处理响应
        ret = BluetoothCardManager.processResponses(3, apduCmd);
        if (ret != 0x9000)
            return ret;

        // 5、 创建001A、001B文件
        apduCmd[0] = "80E0001A07280800F0FAFFFF";
        // 001A and 001B form a separate final batch, and a failure here leaves all earlier files
        // in place.
        apduCmd[1] = "80E0001B07280800F0FAFFFF";
        ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
        if (ret != 0)
            return ret;
        // 处理响应
        ret = BluetoothCardManager.processResponses(2, apduCmd);
        if (ret != 0x9000)
            return ret;

        return 0;
    }

    /**
     * 写文件
     *
     * @param data      写入的内容（hex格式的字符串）
     * @param needMac   是否需要mac
     * @param file_name 文件标识
     */
    public static int writeFile(String file_name, String data, boolean needMac) {

        int ret;
        String[] apduCmd = new String[6];

        // Without a MAC, the file is selected and data is written at offset 0 in one batch. With a
        // MAC, the method follows the same challenge, encrypt and MAC steps as issueKeyFile, but
        // uses header 04D60000 to write the selected file.
        if (!needMac) {
            apduCmd[0] = "00A4000002" + file_name;
            // Lc is the byte count of data in lowercase hex; for example, six characters give
            // 00d6000003 followed by the data.
            apduCmd[1] = String.format("00d60000%02x%s", data.length() / 2, data);

            ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
            // 处理响应
            if (ret != 0)
                return ret;
            ret = BluetoothCardManager.processResponses(2, apduCmd);
            if (ret != 0x9000)
                return ret;
            else
                return 0;
        } else {
            // 发送:选择文件,取随机数
            apduCmd[0] = "00A4000002" + file_name;
            apduCmd[1] = "0084000008";
            ret = BluetoothCardManager.sendRecordsSecure(2, apduCmd);
            if (ret != 0)
                return ret;
            // 处理响应
            ret = BluetoothCardManager.processResponses(2, apduCmd);
            if (ret != 0x9000)
                return ret;
            // Slot 1 holds the challenge response, and its first 16 hex characters are the random
            // bytes used for the MAC.
            String randomData = apduCmd[1].substring(0, 16);
            String mac = MacCalculator
                    .encrypt((byte) 0x00, (byte) 0x00, data,
                            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
            String cmac = String.format("04D60000%02X%s", mac.length() / 2 + 4,
                    mac);
            // 利用卡片的随机数对CMAC 做MAC计算
            String mac2 = MacCalculator.mac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF",
                    randomData, cmac);
            // 保存结果
            cmac += mac2;
            apduCmd[0] = cmac;

            // 发送命令
            ret = BluetoothCardManager.sendRecordsSecure(1, apduCmd);
            if (ret != 0)
                return ret;

            // 处理响应
            ret = BluetoothCardManager.processResponses(1, apduCmd);
            if (ret != 0x9000)
                return ret;
        }
        // Both branches reach 0 only after the write command reports 0x9000.
        return 0;
    }
}
