/*
 * Drives a smart card over Bluetooth by building ISO 7816 command APDUs as hex strings.
 * BluetoothCardManager sends a batch of n commands (sendRecordsSecure) and then collects the
 * replies (processResponses). After that, the code reads each reply back from the same array slot
 * it filled. Most operations treat a nonzero send result, or any status other than 0x9000, as
 * failure. Secure writes and key reads first fetch a card challenge and then MAC or encrypt with
 * MacCalculator. The static longKeyMode flag switches those steps between 8-byte and 16-byte
 * forms. createFile issues a fixed sequence that creates the files 0011 and 0012, which the PIN
 * and key-file methods below name.
 */
package com.lannovio.bluetooth.manage;

import com.android.recharge.MacCalculator;

public class SmartCardApdu
{
    /**
     * When true, selects 16-byte challenges, the long MacCalculator routines and alternate
     * instruction bytes; when false, the 8-byte forms. Methods read it several times within one
     * call, so set it before an operation and leave it unchanged until that operation returns.
     */
    public static boolean longKeyMode = false;

    /**
     * 设备是否有权限
     */
    public static  boolean checkAuth( int fileid) {
        // Formats to the fixed command 80AE040004001211; the result is true only when
        // processResponses reports 0x9000.
        String[] arr = new String[]{String.format("80AE0400%02x%04X%02X", 4, 0x0012, 0x11)};

        BluetoothCardManager.sendRecordsSecure(1,arr);
        int res = BluetoothCardManager.processResponses(1,arr);
        return res == 0x9000;

    }

    /**
     * Sends the fixed command 80CE000004001211 and returns true only when the send succeeds and
     * the card answers 0x9000.
     */
    public static  boolean checkDeviceStatus() {
        String[] arr = new String[]{String.format("80CE0000%02x%04X%02x", 4, 0x0012, 0x11)};

        if (BluetoothCardManager.sendRecordsSecure(1,arr) != 0) {
            return false;
        }
        int res = BluetoothCardManager.processResponses(1,arr);
        return res == 0x9000;

    }

    /**
     * 选择文件
     */
    public static  boolean selectFile(String fid) {
        int res;
        // fid is appended after a fixed Lc of 02, so it must be exactly four hex digits; for
        // example "3F00" gives 00A40000023F00.
        String[] arr = new String[]{"00A4000002" + fid};
        if ((BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return false;
        } else {
            res = BluetoothCardManager.processResponses(1,arr);
            if (res != 0x9000) {
                return false;
            }

            return true;
        }
    }


    /**
     * 写文件数据
     */
    public static  int writeFileData(int fid, String data, boolean secure) {
        // 往指定文件写入数据
        int res;
        // Only arr[0] is used: each command is built in it, and after processResponses its reply
        // is read from it.
        String[] arr = new String[2];
        byte[] bytes = HexUtils.intToBytes(fid);
        HexUtils.log("readCer fileid = "+fid);
        //选择文件
        if (data == null || data.length() == 0) {
            return -1;
        }
        if (data.length() >= 4096) {
            return -1;
        }

        // Returns 0 on success, -1 for bad input or a null MAC, otherwise the nonzero send code or
        // the card's status word, so callers tell these apart only by value.
        arr[0] = "00A4000002" + HexUtils.bytesToHex(bytes, 2, 2);
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return res;
        }

        // 数据前加两字节长度
        byte[] dataLen = HexUtils.intToBytes(data.length() / 2);
        data = HexUtils.bytesToHex(dataLen, 2, 2) + data;

        //写file
        int temp = data.length();
        int index = 0;
        // Chunk size in hex digits: 494 digits is 247 bytes per write. Since temp only shrinks,
        // tempLen drops once for the final short chunk and never grows back.
        int tempLen = 494;
        String tempData;
        while (temp > 0) {
            if (temp < 494) {
                tempLen = temp;
            }
            System.out.println("len = " + tempLen);
            System.out.println("index = " + index);
            System.out.println("temp = " + temp);
            // index counts hex digits, so the card offset is index>>1 bytes. For example, a
            // 604-digit payload is written as 494 digits at offset 0, then 110 digits (55 bytes)
            // at offset 0x00F7.
            byte[] new_index = HexUtils.intToBytes(index >> 1);
            byte[] new_len;
            if (!secure) {
                // The plain update carries Lc equal to the chunk's byte count.
                new_len = HexUtils.intToByte(tempLen >> 1);
                arr[0] = "00D6" + HexUtils.bytesToHex(new_index, 2, 2)
                        + HexUtils.bytesToHex(new_len, 0, 1) + data.substring(index, index + tempLen);
            } else {
                // Lc includes 4 extra bytes for the MAC appended below, e.g. 247 + 4 = 251 (0xFB).
                new_len = HexUtils.intToByte((tempLen >> 1)+4);
                String sskStr;
                // A fresh 8- or 16-byte challenge is requested for every chunk; the first 16 or 32
                // hex digits of its reply become the value passed to the MAC routine.
                if(!longKeyMode ) {
                    arr[0] = "0084000008";
                }
                else {
                    arr[0] = "0084000010";
                }

                if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                    return res;
                }
                if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
                    return res;
                }
                if(!longKeyMode ) {
                    sskStr = arr[0].substring(0, 16);
                }
                else {
                    sskStr = arr[0].substring(0, 32);
                }

                // The MAC is computed over this CLA 04 header with the adjusted Lc plus the chunk,
                // so the bytes sent are exactly the bytes the MAC covers, followed by the first 8
                // hex digits (4 bytes) of the MAC.
                tempData = "04D6" + HexUtils.bytesToHex(new_index, 2, 2)
                        + HexUtils.bytesToHex(new_len, 0, 1) + data.substring(index, index + tempLen);
                //计算MAC
                String smac = null;
                if(!longKeyMode ) {
                    smac = MacCalculator.calcMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, tempData);
                }
                else {
                    smac = MacCalculator.calcLongMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, tempData);
                }

                // Returning here leaves any earlier chunks already written on the card.
                if (smac == null) {
                    return -1;
                }
                HexUtils.log("smac = " + smac);
                arr[0] = tempData + smac.substring(0, 8);
            }
            if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                return res;
            }
            if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
                return res;
            }
            temp -= tempLen;
            index += tempLen;
        }

        return 0;
    }

    /**
     * Returns the file's content as hex, or null on any failed command or an out-of-range length.
     */
    public static  String readCer(int fid) {
        // 读取指定文件中的证书数据
        int res;
        String cer = null;
        String[] arr = new String[2];
        byte[] bytes = HexUtils.intToBytes(fid);
        HexUtils.log("readCer fileid = "+fid);
        //选择文件
        arr[0] = "00A4000002"+HexUtils.bytesToHex(bytes,2,2);
        // Both commands go in one batch: select, then read 2 bytes at offset 0, which hold the
        // content length big-endian. Only the first two bytes of the reply in arr[1] are used.
        arr[1] = "00B0000002";
        if ((res = BluetoothCardManager.sendRecordsSecure(2,arr)) != 0) {
            return null;
        }
        if ((res = BluetoothCardManager.processResponses(2,arr)) != 0x9000) {
            return null;
        }

        byte[] new_len = HexUtils.hexToBytes(arr[1]);
        int cer_len = ((new_len[0])<<8)&0xff00|(new_len[1])&0xff;
        // Only lengths from 1 to 2047 bytes are accepted.
        if(cer_len == 0 || cer_len >= 2048) {
            return null;
        }
        HexUtils.log("cer total = "+cer_len);
        int all_len = cer_len;
        // Reading starts at offset 2 to skip the length header and takes 120 bytes at a time. For
        // example, a length of 300 gives reads of 120 bytes at 2, 120 at 122 and 60 at 242.
        int index = 2;
        int temp = 120;
        int tempLen;
        boolean firsttime = true;
        String tempStr;
        while (all_len > 0) {
            if (all_len > temp) {
                tempLen = temp;
            }
            else {
                tempLen = all_len;
            }
            byte[] new_index = HexUtils.intToBytes(index);
            new_len = HexUtils.intToByte(tempLen);
            //获取数据
            arr[0] = "00B0" + HexUtils.bytesToHex(new_index, 2, 2)
                    + HexUtils.bytesToHex(new_len, 0, 1);
            if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                return null;
            }
            if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
                return null;
            }
            // The last 4 hex digits (the status word) are stripped from each reply before the
            // pieces are joined in order.
            if(firsttime ) {
                firsttime = false;
                cer = arr[0].substring(0,arr[0].length()-4);
            }
            else {
                tempStr = arr[0].substring(0,arr[0].length()-4);
                cer = cer + tempStr;
            }
            all_len -= tempLen;
            index += tempLen;
        }
        if(cer != null)HexUtils.log("get cer len = "+cer.length());
        return cer;
    }

    /**
     * For a status of the form 0x61xx, asks the card for the xx pending bytes with 00C0; e.g. r =
     * 0x6120 sends 00C0000020. Returns the raw reply from arr[0] only when that exchange ends in
     * 0x9000, and null for any other r or on failure.
     */
    public static String getResponse(int r){
        String response = null;
        // 有后续数据
        if ((r & 0xFF00) == 0x6100) {
            String[] arr = new String[]{"00C00000" + String.format("%02X", r & 0xff)};
           int res = BluetoothCardManager.sendRecordsSecure(1,arr);
            if (res != 0) {
                return response;
            } else {
                res = BluetoothCardManager.processResponses(1,arr);
                if (res != 0x9000)
                    return response;
            }
            response = arr[0];
        }
        return response;
    }

    /**
     * Selects fid and takes a challenge in one batch, sends a fixed MAC-protected command, then
     * decrypts its reply with MacCalculator in the active mode. Returns null if any step fails.
     */
    public static  String readKey(int fid) {
        // 读取指定文件中的密钥
        int res;
        String key = null;
        String[] arr = new String[2];
        byte[] bytes = HexUtils.intToBytes(fid);
        HexUtils.log("readKey fileid = "+fid);
        //选择文件
        arr[0] = "00A4000002"+HexUtils.bytesToHex(bytes,2,2);
        if(!longKeyMode)
        {
            arr[1] = "0084000008";
        }
        else {
            arr[1] = "0084000010";
        }

        if ((res = BluetoothCardManager.sendRecordsSecure(2,arr)) != 0) {
            return null;
        }
        if ((res = BluetoothCardManager.processResponses(2,arr)) != 0x9000) {
            return null;
        }
        //获取key
        String sskStr = null;
        // The first 16 or 32 hex digits (8 or 16 bytes) of the challenge reply in arr[1] seed the
        // MAC.
        if(!longKeyMode) {
            sskStr = arr[1].substring(0, 16);
        }
        else {
            sskStr = arr[1].substring(0, 32);
        }

        // Fixed command header whose Lc of 04 covers exactly the 4-byte MAC appended below.
        String tempData = "04C5920004";
        //计算MAC
        String smac;
        if(!longKeyMode) {
            smac = MacCalculator.calcMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, tempData);
        }
        else {
            smac =  MacCalculator.calcLongMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, tempData);
        }

        if (smac == null) {
            return null;
        }
        HexUtils.log("smac = " + smac);
        arr[0] = tempData + smac.substring(0, 8);

        //获取key
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return null;
        }
        // Besides 0x9000, a 0x61xx status is accepted by fetching the pending data through
        // getResponse.
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            if((res & 0xFF00) ==  0x6100){
                arr[0] = getResponse(res);
                if(arr[0] ==null)
                    return null;
            }
            else {
                return null;
            }
        }
        // Drops the last 12 hex digits (6 bytes) of the reply, which include the 4-digit status
        // word, before decryption.
        int kLength = arr[0].length() - 12;
        HexUtils.log("公钥密文长度：" + kLength);
        String keydata = arr[0].substring(0, kLength);
        if(!longKeyMode) {
            key = MacCalculator.crypt((byte) 0x01, (byte) 0x00, keydata, "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
        }
        else {
            key =MacCalculator.cryptLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 0, keydata, true);
        }
        HexUtils.log("公钥明文长度：" + key.length());
        return key;
    }

    // 使用0012密钥文件运算数据
    public static  String publicKeyEncrypt(String pin) {
        // Sends pin to the card together with file id 0012 and returns the output without its
        // status word. Returns null for empty input, input over 117 bytes, or any failed command.
        String[] arr = new String[1];
        int res;
        String gen = null;
        if (pin == null || pin.length() == 0) {
            return null;
        }
        int lcSrc = (pin).length() >> 1;
        if(lcSrc > 115+2){
            return null;
        }
        // lc adds 2 for the 0012 file id placed before the data and is written both as P2 and as
        // Lc; e.g. a 16-byte pin gives 80A6801212, then 0012, then the pin.
        int lc = lcSrc + 2;
        if(!longKeyMode) {
            arr[0] = String.format("80A680%02X%02X0012%s", lc, lc, pin);
        }
        else {
            arr[0] = String.format("80C480%02X%02X0012%s", lc, lc, pin);
        }
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return null;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return null;
        }
        gen = arr[0].substring(0, arr[0].length() - 4);
        return gen;
    }

    // 私钥解密
    public static  String privateKeyEncrypt(String data) {
        // verifyPin runs before every call, so each operation needs that check to pass first. The
        // data goes with file id 0011, and the reply comes back without its status word.
        String gen = null;
        String[] arr = new String[1];
        if (data == null) {
            return null;
        }
        HexUtils.log("PrikeyDecypt: dataLen = "+data.length()/2);
        if (verifyPin() != 0) {
            return null;
        }
        // Adds the same 2 bytes for the file id. In short mode, lc is only the Lc byte, with P1P2
        // of 0000; the long form also repeats it as P2, like publicKeyEncrypt.
        int lc = (data).length() / 2 +2;
        if(!longKeyMode) {
            arr[0] = String.format("80A80000%02X0011%s", lc, data);
        }
        else {
            arr[0] = String.format("80C880%02X%02X0011%s", lc, lc, data);
        }
        int res;
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return null;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return null;
        }
        gen = arr[0].substring(0, arr[0].length() - 4);
        return gen;
    }

    // 私钥解密: 与 privateKeyEncrypt 同一条指令
    public static  String privateKeyDecrypt(String data) {
        // Delegates unchanged, so decrypt sends the same command as privateKeyEncrypt and also
        // triggers verifyPin.
        return privateKeyEncrypt(data);
    }

    // 验证口令（pin码）
    public static  int verifyPin() {
        String[] arr;
        int res;
        // Sends a fixed 6-byte PIN whose bytes match the one createFile loads into DF0A (arr[5]
        // there). Returns 0 on 0x9000, otherwise the send error or the card's status word.
        arr = new String[]{"0020000006" + "554E49544F4C"};
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
            res = 0;
        }
        return res;
    }

    /**
     * Splits data into chunks of at most 223 bytes, each sent with INS CD. The argument named p2
     * goes in the P1 byte and p1 in the P2 byte. Returns the reply to the final chunk, status word
     * included, or null when any chunk fails.
     */
    private static  String signData(byte p2, byte p1, String data) {
        String[] arr = new String[1];
        String gen = null;
        int dataLenNo = (data).length() / 2;
        if (data == null || dataLenNo == 0) {
            return null;
        }
        int tempLen;
        int temp = dataLenNo;
        int index = 0;
        int r = 0x00;
        while (temp > 0) {
            // 数据分段发送，P2标记是否还有后续分段
            if (temp > 223) {
                p1 = (byte) (p1 | 0x02);
                tempLen = 223;
            } else {
                tempLen = temp;
                p1 = (byte) (p1 & 0x01);
            }
            // index and r count hex digits, so each chunk spans tempLen*2 characters of data.
            r = index+tempLen*2;
            arr[0] = String.format("80CD%02X%02X%02X%s", p2, p1, tempLen, data.substring(index,r));
            temp -= tempLen;
            int res;
            // 发送签名指令
            if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                return null;
            }
            if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
                return null;
            }
            index = r;
        }
        gen = arr[0];
        return gen;
    }

    // 私钥加密
    public static  String privateKeySign(String data) {
        // Prefixes the data with 0011; long mode adds further fixed fields and sets bit 0x01 of
        // the P2 byte. The result is sent through signData with mode byte 1, and the reply is
        // trimmed.
        String gen = null;
        String resData = null;
        if (data == null) {
            return null;
        }

        byte p1 = (byte) 0x00;
        if(!longKeyMode) {
            data = "0011" + data;
        }
        else {
            data = "0011" + "0012" + "10" + "31323334353637383132333435363738" + data;
            p1 = (byte) 0x01;
        }
        gen = signData((byte) 1,p1, data);
        if (gen == null) {
            return null;
        }
        HexUtils.log("PrikeySign: resDataLen = "+gen.length()/2);
        resData = null;
        // Drops the first 20 bytes (40 hex digits) in short mode or 32 bytes (64 digits) in long
        // mode, plus the trailing 4-digit status word.
        if(!longKeyMode) {
            resData = gen.substring(40, gen.length() - 4);
        }
        else {
            resData = gen.substring(64, gen.length() - 4);
        }
        return resData;
    }

    // 私钥验签
    public static  int verifySignature(String signData, String pubKey) {
        // Returns -1 for null input, -2 when signData fails, and 0 when the card accepts every
        // chunk with 0x9000.
        int res = -1;
        byte p1 = (byte) 0x00;
        if (signData == null || pubKey == null) {
            return res;
        }
        String data;
        // Data is 0012, then pubKey, then signData, with fixed fields placed before pubKey in long
        // mode; it is sent through signData with mode byte 1 replaced by 2.
        if (!longKeyMode) {
            data = "0012" + pubKey + signData;
        } else {
            p1 = (byte) 0x01;
            data = "0012" +  "10" + "31323334353637383132333435363738" + pubKey + signData;
        }
        res = 0;
        String signDataResult = signData((byte) 2, p1,  data);
        if (signDataResult == null) {
            return -2;
        }
        return res;
    }

    /**
     * Gets a 16-byte challenge, encrypts its 32 hex digits with MacCalculator.cryptBlockLong and
     * sends the result back with 0082. Returns 0 on success, a nonzero send code, or the first
     * status other than 0x9000.
     */
    public static  int externalAuth16() {
        int res = -1;

        //取随机数，DF工作密钥加密
        String[] arr = new String[6];
        arr[0] = "0084000010";
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
            System.out.println("IssuedReader:外部认证");
            arr[0] =  "0082000010" + MacCalculator.cryptBlockLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 1, arr[0].substring(0, 32));
            if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                return res;
            }
            if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
                res = 0;
            }
        }
        return res;
    }
    /**
     * Same flow as externalAuth16, but with an 8-byte challenge (16 hex digits) encrypted by
     * MacCalculator.cryptBlock.
     */
    public static int externalAuth8(){
        int res = -1;

        //取随机数，DF工作密钥加密
        String[] arr = new String[6];
        arr[0] = "0084000008";
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
            System.out.println("IssuedReader:外部认证");
            arr[0] =  "0082000008" + MacCalculator.cryptBlock((byte) 0x00, (byte) 0x00, arr[0].substring(0, 16), "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
            if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                return res;
            }
            if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
                res = 0;
            }
        }
        return res;
    }
    /**
     * Encrypts selePubicKey in the active mode and writes it under a MAC after a fresh challenge.
     * It then reads 0x2D bytes back using the same P1 of 0x95, and returns 0 only when that read
     * gives 0x9000.
     */
    private static  int writeKeyFile(String selePubicKey) {
        int res = -1;
        String[] arr = new String[6];

        if(!longKeyMode)  {
            arr[0] = "0084000008";
        }
        else {
            arr[0] = "0084000010";
        }
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return res;
        }
        String sskStr;
        String data ;
        String smac;

        if(!longKeyMode)  {
            sskStr = arr[0].substring(0, 16);
            data = MacCalculator.crypt((byte) 0x00, (byte) 0x00, selePubicKey, "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true);
            // Lc is the encrypted byte count plus 4 for the MAC, e.g. 40 encrypted bytes give Lc
            // 0x2C. The MAC then covers this whole header and data.
            data = String.format("04D69500%02X%s", data.length() / 2 + 4, data);
            smac = MacCalculator.calcMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, data);
        }
        else {
            sskStr = arr[0].substring(0, 32);
            data = MacCalculator.cryptLong("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF",1,selePubicKey,true);
            data = String.format("04D69500%02X%s", data.length() / 2 + 4, data);
            smac =  MacCalculator.calcLongMac("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", sskStr, data);
        }

        arr[0] = data + smac.substring(0, 8);

        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return res;
        }

        //判断公钥文件是否有信息
        arr[0] = "00B095002D";
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
            res = 0;
        }
        return res;
    }

    /**
     * Runs a fixed setup sequence and returns 0 only after every batch ends in 0x9000; otherwise
     * it returns the first failing send code or status.
     */
    public static  int createFile() {
        int res = -1;
        //进入3F00 获取随机数
        String[] arr = new String[6];
        System.out.println("CreateFile:进入3F00目录,取随机数");
        arr[0] = "00A4000002" + "3F00";
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        // Authentication runs only if selecting 3F00 succeeds; otherwise the flow goes straight to
        // the setup batch below.
        if ((res = BluetoothCardManager.processResponses(1,arr)) == 0x9000) {
            if (longKeyMode) {
                res = externalAuth16();
            } else {
                res = externalAuth8();
            }

            // Besides success, the statuses 0x9403, 0x6A88 and 0x6A82 still let the flow send
            // 800E, whose reply may be 0x9000 or 0x6982; any other authentication result is
            // returned.
            if (res == 0 || res == 0x9403 || res == 0x6A88 || res == 0x6A82) {
                arr[0] = "800e000000";
                if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
                    return res;
                }
                if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000 && res != 0x6982) {
                    return res;
                }
            } else {
                return res;
            }
        }
        int i ;
        System.out.println("IssuedReader:擦除MF,创建KEY文件,装载主控密钥");
        // The four-command batch is tried up to three times, stopping at the first try that ends
        // in 0x9000. If none does, the last send code or status is returned.
        for(i = 0;i<3;i++){
            arr[0] = "80E03F000D38" + "FFFFF0F0" + "FFFFFFFF" + "FFFFFFFF";
            arr[1] = "80E00000073F" + "0080" + "FFF0" + "00FF";
            // Short and long mode differ in only one byte of each key header.
            if (!longKeyMode) {
                arr[2] = "80D4" + "01" + "00" + "15" + "39" + "F0F00A0F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
                arr[3] = "80D4" + "01" + "00" + "15" + "36" + "F0F00F0F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            } else {
                arr[2] = "80D4" + "01" + "00" + "15" + "39" + "F0F00A4F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
                arr[3] = "80D4" + "01" + "00" + "15" + "36" + "F0F00F4F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            }
            if ((res = BluetoothCardManager.sendRecordsSecure(4,arr)) != 0) {
                continue;
            }
            if ((res = BluetoothCardManager.processResponses(4,arr)) != 0x9000) {
                continue;
            }
            else {
                break;
            }
        }
        if(res != 0x9000)return res;
        HexUtils.log("CreateFile:创建0015文件");
        arr[0] = "80E00015" + "07" + "28" + "00" + "2D" + "F0F0" + "F300";
        if ((res = BluetoothCardManager.sendRecordsSecure(1,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(1,arr)) != 0x9000) {
            return res;
        }

        //DF目录创建
        HexUtils.log("CreateFile:创建DF0A,装载密钥");
        // Creates DF0A and selects it, so the commands after it apply inside DF0A. It then loads
        // two keys and a PIN whose bytes match the one verifyPin sends.
        arr[0] = "80E0DF0A" + "11" + "38" + "33" + "33F0F0" + "FFFFFFA0" + "00000003" + "86980701";
        arr[1] = "00A4000002" + "DF0A";
        arr[2] = "80E00000073F" + "0200" + "FFF0" + "00FF";
        if (!longKeyMode) {
            arr[3] = "80D4" + "01" + "00" + "15" + "39" + "F0F00A0F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            arr[4] = "80D4" + "01" + "00" + "15" + "36" + "F0F00F0F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            arr[5] = "80D4" + "01" + "000B" + "3A" + "F0F0000F" + "554E49544F4C";
        } else {
            arr[3] = "80D4" + "01" + "00" + "15" + "39" + "F0F00A4F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            arr[4] = "80D4" + "01" + "00" + "15" + "36" + "F0F00F4F" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF" + "FFFFFFFF";
            arr[5] = "80D4" + "01" + "000B" + "3A" + "F0F0004F" + "554E49544F4C";
        }
        if ((res = BluetoothCardManager.sendRecordsSecure(6,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(6,arr)) != 0x9000) {
            return res;
        }

        //文件创建
        System.out.println("IssuedReader:创建文件");
        // Creates 0011, 0012 and 0013, the first two being the file ids named by privateKeyEncrypt
        // and publicKeyEncrypt; one size field differs between modes.
        if (!longKeyMode) {
            arr[0] = "80E00011" + "07" + "3D" + "04" + "000F" + "F000FF";
            arr[1] = "80E00012" + "07" + "3C" + "0080" + "F0F0" + "FF00";
            arr[2] = "80E00013" + "07" + "3C" + "0080" + "F0F0" + "FF00";
        } else {
            arr[0] = "80E00011" + "07" + "3D" + "02" + "000F" + "F000FF";
            arr[1] = "80E00012" + "07" + "3C" + "0040" + "F0F0" + "FF00";
            arr[2] = "80E00013" + "07" + "3C" + "0040" + "F0F0" + "FF00";
        }
        if ((res = BluetoothCardManager.sendRecordsSecure(3,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(3,arr)) != 0x9000) {
            return res;
        }

        // Final batch: creates 001A and 001B and sends 80e0050000, after which success is reported
        // as 0x00.
        arr[0] = "80E0001A" + "07" + "28" + "08" + "00" + "F0F0" + "F2FF";
        arr[1] = "80E0001B" + "07" + "28" + "08" + "00" + "F0F0" + "F0FF";
        arr[2] = "80e0050000";
        if ((res = BluetoothCardManager.sendRecordsSecure(3,arr)) != 0) {
            return res;
        }
        if ((res = BluetoothCardManager.processResponses(3,arr)) != 0x9000) {
            return res;
        }

        HexUtils.log("CreateFile:发行成功！");
        return 0x00;
    }
}
