/*
 * Drives a Bluetooth recharge reader through BleRechargeClient, and most operations branch between
 * an older device path and a newer one on the newDevice flag. getDeviceId reads the device info
 * and sets newDevice when the numeric version is 200 or more, then runs the readiness step;
 * setNewDevice can set the flag directly instead. On the newer path, authenticate has the device
 * check a MAC over a fresh random using the key from setAuthKey, and until authStatus is 0,
 * transceive answers with an error code instead of reaching the card. The constructor calls
 * authenticate while newDevice is still false, so once the flag is set only reset performs the
 * exchange. Card seeking is either a device scan that reports through SeekCallback or a
 * CardReadTask repeated on a single-thread scheduler, and encrypt and decrypt either pass data
 * straight to Jni or first sign or unwrap it with the device.
 */
package com.soldavan.cardsdk.reader;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.recharge.BleRechargeClient;
import com.lannovio.bluetooth.manage.BluetoothCardManager;
import com.soldavan.cardsdk.ByteUtil;
import com.soldavan.cardsdk.CallbackHandler;
import com.soldavan.cardsdk.CardProtocol;
import com.soldavan.cardsdk.CardManager;
import com.soldavan.cardsdk.CardReadTask;
import com.soldavan.cardsdk.Jni;
import com.soldavan.cardsdk.Logger;
import com.soldavan.cardsdk.MyException;
import com.soldavan.cardsdk.model.ApiResult;
import com.soldavan.cardsdk.crypto.CryptoUtil2;
import com.soldavan.cardsdk.crypto.MacUtil;
import etc.obu.data.DeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GvCardReader implements CardReader {
    /**
     * Client through which APDU frames, file selection, signing, block decryption and device info
     * requests reach the reader.
     */
    private BleRechargeClient context = null;
    Logger logger = Logger.getLogger(GvCardReader.class);
    /**
     * Version text from the last device info reply in getDeviceId; empty until one arrives.
     */
    private String version = "";

    /**
     * Clears the flags before running the readiness step and authentication; with newDevice false,
     * both calls take their older-device branch and return success without contacting the device.
     */
    public GvCardReader(BleRechargeClient context) {
        this.context = context;
        newDevice = false;
        a2Done = false;
        authenticated = false;
        // 执行A2指令
        runA2Command();
        // 鉴权
        authenticate();
    }

    /**
     * Lets a caller choose the path without the version check in getDeviceId; it takes effect on
     * the next call that branches on it.
     */
    public void setNewDevice(boolean newDevice) {
        this.newDevice = newDevice;
    }

    /**
     * 获取读卡器的读卡类型, 视具体情况实现
     */
    @Override
    public int getTechType() {
        return 0x11;
    }

    /**
     * Set only when the device accepts the MAC; once true, authenticate skips the exchange, even
     * if setAuthKey later changes the key.
     */
    private volatile boolean authenticated = false;
    private boolean a2Done = false;
    /**
     * -1 until setParam answers in authenticate, then that answer: 0 unlocks transceive on the
     * newer path, and any other value is handed back to callers as an error status.
     */
    private int authStatus = -1;
    /**
     * Key for the MAC; empty makes transceive return NO_AUTH_KEY and authenticate return
     * errKeyMissing.
     */
    private String authKey = "";

    /**
     * 执行自定义命令，视具体情况具体实现
     *
     * @param cmd 命令
     * @return 返回值
     */
    @Override
    public byte[] transceive(byte[] cmd) {
        byte[] resp = null;

        String cmdHex = ByteUtil.bytesToHex(cmd);

        // When the hex form is empty or has odd length, nothing is sent and null is returned.
        if (TextUtils.isEmpty(cmdHex) || cmdHex.length() % 2 != 0) {
            logger.error("transceive cmd is invalid:%s", cmdHex);
        } else {
            // Newer device not yet authenticated: the card is not contacted, and the status is
            // chosen in this order: missing key, negative status, then the device's own positive
            // status.
            if (newDevice && authStatus != 0) {
                // 新设备且鉴权失败
                if (TextUtils.isEmpty(authKey)) {
                    resp = CardProtocol.CardResponse.NO_AUTH_KEY;
                } else {
                    if (authStatus < 0) {
                        resp = CardProtocol.CardResponse.AUTH_FAILED;
                    } else {
                        // A positive status comes back as two bytes, e.g. 0x6A82 gives "6A82" and
                        // the bytes 6A 82; a status above 0xFFFF such as 0x12345 prints as "12345"
                        // and is cut to "1234".
                        String hexF = String.format("%04X", authStatus);
                        if (hexF.length() > 4) {
                            hexF = hexF.substring(0, 4);
                        }
                        resp = ByteUtil.hexToBytes(hexF);
                        if (resp == null) {
                            // 转换有问题，返回定制错误码
                            resp = CardProtocol.CardResponse.STATUS_FORMAT_ERROR;
                        }
                    }
                }
            } else {
                // 其他情况
                // 报文格式: A300 + 小端两字节长度 + 80 + 长度 + 01 + APDU长度 + APDU
                resp = new byte[390];
                StringBuilder cmdStr = new StringBuilder("A300");
                StringBuilder cmdStr2 = new StringBuilder("80");

                // cmdAllLen adds the 01 tag and the APDU length byte to the APDU; e.g. a 7-byte
                // select gives 9, so the body is 80 09 01 07 followed by the 7 APDU bytes, 11
                // bytes in all.
                int cmdAllLen = cmd.length + 2;
                String lenStr = "";
                int offset = 0;
                // The length field is one byte up to 255 and two bytes above; offset records that
                // width for the long-form prefix below.
                if (cmdAllLen <= 0xff) {
                    lenStr = String.format("%02X", cmdAllLen);
                    offset = 1;
                } else {
                    lenStr = String.format("%04X", cmdAllLen);
                    offset = 2;
                }
                String realLenStr = String.format("%02X", cmd.length);
                // Lengths under 128 are written directly; from 128 the field is preceded by 0x80
                // plus its width, e.g. 200 APDU bytes give cmdAllLen 202 and the bytes 81 CA.
                if (cmdAllLen < 128) {
                    cmdStr2.append(lenStr)
                            .append("01")
                            .append(realLenStr)
                            .append(cmdHex);
                } else {
                    cmdStr2.append(String.format("%02X", 128 + offset))
                            .append(lenStr)
                            .append("01")
                            .append(realLenStr)
                            .append(cmdHex);
                }

                // Body length in bytes, taken from the hex text; for the 7-byte select it is 11,
                // sent little-endian as 0B 00, so the frame starts A3 00 0B 00 80 09 01 07.
                short cmdLen = (short) (cmdStr2.toString().length() / 2);
                logger.info("cmd total len:%d", cmdLen);

                ByteBuffer byteBuffer = ByteBuffer.allocate(2);//定义一个ByteBuffer
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);//转换为小端模式
                byteBuffer.asShortBuffer().put(cmdLen);//转化为buffe并存入short
                String hex = ByteUtil.bytesToHex(byteBuffer.array());//返回需要的数组并用Util类转为字符串

                logger.info("小端模式len:%s", hex);

                cmdStr.append(hex);
                cmdStr.append(cmdStr2.toString());

                String ic_cmd_str = cmdStr.toString();
                logger.info("ic cmd:%s", ic_cmd_str);
                byte[] apduCommand = ByteUtil.hexToBytes(ic_cmd_str);
                // sendApduCommand fills the 390-byte buffer in place; any exception it throws
                // becomes TRANSCEIVE_ERROR instead of reaching the caller.
                try {
                    context.sendApduCommand(false, (byte) 0, apduCommand, apduCommand.length, resp);
                    if (resp == null || resp.length < 2) {
                        logger.error("transceive resp is invalid");
                        return CardProtocol.CardResponse.INVALID_RESPONSE;
                    }
                } catch (Exception e) {
                    logger.error("transceive resp is exception:%s", e.getMessage());
                    return CardProtocol.CardResponse.TRANSCEIVE_ERROR;
                }
                byte sw1 = resp[1];

                String resp_cmd = ByteUtil.bytesToHex(resp);

                // 后续2个字节是命令的总长度
                byte[] lenbuff = new byte[2];
                // Bytes 3 and 4 of the reply are read as a little-endian length that is only
                // logged.
                lenbuff[0] = resp[3];
                lenbuff[1] = resp[4];
                byteBuffer = ByteBuffer.wrap(lenbuff);//使用wrap方法直接为ByteBuffer分配一个数组，无需分配空间
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);//转换为小端模式
                short realCmdLen = byteBuffer.getShort();

                // Byte 8 holds the APDU reply length and the data starts at byte 9; because the
                // byte is signed, only 0 to 127 pass the check below, and 0x80 or more reads as
                // negative.
                byte sw3 = resp[8];
                int realRespLen = sw3;
                logger.info("resp cmd len:%d, real apdu len:%d", realCmdLen, realRespLen);

                if (realRespLen < 0 || realRespLen > resp.length - 9) {
                    logger.error("transceive resp is invalid");
                    return CardProtocol.CardResponse.INVALID_RESPONSE;
                }

                // Only the APDU reply is returned, without the nine header bytes; e.g. a length
                // byte of 2 followed by 90 00 returns those two bytes.
                byte[] realResp = new byte[realRespLen];
                System.arraycopy(resp, 9, realResp, 0, realRespLen);
                resp = realResp;

                String real_resp_cmd = ByteUtil.toHexString(resp, realRespLen);
                logger.info("real ic resp:%s", real_resp_cmd);
            }
        }

        return resp;
    }

    /**
     * Same framing and parsing as transceive, but type 0x00 selects the A300 header and any other
     * value A400; there is no missing-key check, failures return null instead of error codes, and
     * exceptions from sendApduCommand reach the caller.
     */
    private byte[] transceiveTyped(int type, byte[] cmd) {
        byte[] resp = null;

        String cmdHex = ByteUtil.bytesToHex(cmd);

        if (TextUtils.isEmpty(cmdHex) || cmdHex.length() % 2 != 0) {
            logger.error("transceive cmd is invalid:%s", cmdHex);
        } else {
            if (newDevice && authStatus != 0) {
                // 新设备且鉴权失败
                if (authStatus < 0) {
                    resp = CardProtocol.CardResponse.AUTH_FAILED;
                } else {
                    String hexF = String.format("%04X", authStatus);
                    if (hexF.length() > 4) {
                        hexF = hexF.substring(0, 4);
                    }
                    resp = ByteUtil.hexToBytes(hexF);
                    if (resp == null) {
                        // 转换有问题，返回定制错误码
                        resp = CardProtocol.CardResponse.STATUS_FORMAT_ERROR;
                    }
                }
            } else {
                // 其他情况
                // 报文格式: A300/A400 + 小端两字节长度 + 80 + 长度 + 01 + APDU长度 + APDU
                resp = new byte[390];
                StringBuilder cmdStr;
                if (type == 0x00) {
                    cmdStr = new StringBuilder("A300");
                } else {
                    cmdStr = new StringBuilder("A400");
                }
                StringBuilder cmdStr2 = new StringBuilder("80");

                int cmdAllLen = cmd.length + 2;
                String lenStr = "";
                int offset = 0;
                if (cmdAllLen <= 0xff) {
                    lenStr = String.format("%02X", cmdAllLen);
                    offset = 1;
                } else {
                    lenStr = String.format("%04X", cmdAllLen);
                    offset = 2;
                }
                String realLenStr = String.format("%02X", cmd.length);
                if (cmdAllLen < 128) {
                    cmdStr2.append(lenStr)
                            .append("01")
                            .append(realLenStr)
                            .append(cmdHex);
                } else {
                    cmdStr2.append(String.format("%02X", 128 + offset))
                            .append(lenStr)
                            .append("01")
                            .append(realLenStr)
                            .append(cmdHex);
                }

                short cmdLen = (short) (cmdStr2.toString().length() / 2);
                logger.info("cmd total len:%d", cmdLen);

                ByteBuffer byteBuffer = ByteBuffer.allocate(2);//定义一个ByteBuffer
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);//转换为小端模式
                byteBuffer.asShortBuffer().put(cmdLen);//转化为buffe并存入short
                String hex = ByteUtil.bytesToHex(byteBuffer.array());//返回需要的数组并用Util类转为字符串

                logger.info("小端模式len:%s", hex);

                cmdStr.append(hex);
                cmdStr.append(cmdStr2.toString());

                String ic_cmd_str = cmdStr.toString();
                logger.info("ic cmd:%s", ic_cmd_str);
                byte[] apduCommand = ByteUtil.hexToBytes(ic_cmd_str);
                context.sendApduCommand(false, (byte) 0, apduCommand, apduCommand.length, resp);
                if (resp == null || resp.length < 2) {
                    logger.error("transceive resp is invalid");
                    resp = null;
                } else {
                    byte sw1 = resp[1];

                    String resp_cmd = ByteUtil.bytesToHex(resp);

                    // 后续2个字节是命令的总长度
                    byte[] lenbuff = new byte[2];
                    lenbuff[0] = resp[3];
                    lenbuff[1] = resp[4];
                    byteBuffer = ByteBuffer.wrap(lenbuff);//使用wrap方法直接为ByteBuffer分配一个数组，无需分配空间
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);//转换为小端模式
                    short realCmdLen = byteBuffer.getShort();

                    byte sw3 = resp[8];
                    int realRespLen = sw3;
                    logger.info("resp cmd len:%d, real apdu len:%d", realCmdLen, realRespLen);

                    if (realRespLen < 0 || realRespLen > resp.length - 9) {
                        logger.error("transceive resp is invalid");
                        resp = null;
                    } else {
                        byte[] realResp = new byte[realRespLen];
                        System.arraycopy(resp, 9, realResp, 0, realRespLen);
                        resp = realResp;

                        String real_resp_cmd = ByteUtil.toHexString(resp, realRespLen);
                        logger.info("real ic resp:%s", real_resp_cmd);
                    }
                }
            }
        }

        return resp;
    }

    /**
     * 获取读卡器状态
     *
     * @return 读卡器状态
     */
    @Override
    public int getState() {
        return 0;
    }

    /**
     * 释放读卡器资源
     */
    @Override
    public void release() {
    }

    /**
     * Selects between the two device paths; volatile so a value written by getDeviceId or
     * setNewDevice on one thread is seen by the others.
     */
    private volatile boolean newDevice = false;

    /**
     * 开启寻卡
     *
     * @param timeout  超时时间
     * @param callback 寻卡结果查询回调函数
     * @return 返回寻卡结果
     */
    @Override
    public int seekCard(int timeout, CallbackHandler callback) {
        int ret = 0;
        if (!newDevice) {
            // 金溢老设备
            logger.info("金溢老设备寻卡...");
            // Older devices start a scan with 1000 as its time argument and report through
            // SeekCallback; this method returns 0 without waiting for that result.
            context.scanDevices(true, 1000, new SeekCallback(this, callback));
        } else {
            logger.info("金溢新设备寻卡...");
            ret = startSeekCard(timeout, callback);
        }

        return ret;
    }

    /**
     * Non-null while a newer-device seek is scheduled; stopSeekTask shuts it down and clears it so
     * that startSeekCard can run again.
     */
    private ScheduledExecutorService mScheduledExecutor = null;// 用与找卡监听与查询任务的线程池管理
    private CardReadTask mAutoReadTask = null;

    /**
     * Returns 0 once the task is scheduled; -1 for a null callback or a device status other than
     * 17, -2 while a scheduler is still live, -3 if a task object remains, and -4 if scheduling
     * throws. Each non-zero result is also passed to callback.onError as an ApiResult string
     * whenever the callback is non-null.
     */
    private int startSeekCard(int timeout, CallbackHandler callback) {
        int seedCardError = -1;
        String seedCardErrMsg = "";
        logger.info("GVReader seekCard start...");
        if (callback == null) {
            seedCardErrMsg = "the arg handler is null, please check";
            seedCardError = -1;
        } else if (CardManager.getDeviceStatus() != 17) {
            seedCardErrMsg = "please init tech tag first, please check";
            seedCardError = -1;
        } else if (mScheduledExecutor != null && !mScheduledExecutor.isTerminated()) {
            seedCardErrMsg = "the Scheduled seekCard Task is running??";
            seedCardError = -2;
        } else {
            // 启动多线程，自动读卡.
            mScheduledExecutor = Executors.newScheduledThreadPool(1);

            // 异步查询卡片在位
            if (null == mAutoReadTask) {
                mAutoReadTask = new CardReadTask(callback);
                try {
                    // The first check runs 500 ms after start, and each later one 900 ms after the
                    // previous run ends, until the scheduler is shut down.
                    mScheduledExecutor.scheduleWithFixedDelay(mAutoReadTask, 500, 900, TimeUnit.MILLISECONDS);
                    seedCardError = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    seedCardErrMsg = e.getMessage();
                    seedCardError = -4;
                }
            } else {
                seedCardErrMsg = "the mAutoReadTask is not null ,is running??";
                seedCardError = -3;
            }
        }

        if (seedCardError != 0) {
            logger.error(seedCardErrMsg);
            ApiResult result = new ApiResult();
            result.setResultCode(seedCardError);
            result.setDesc(seedCardErrMsg);
            if (callback != null) {
                callback.onError(result.toString());
            }
        }
        logger.info("GVReader seekCard end...");

        return seedCardError;
    }

    /**
     * 取消寻卡
     *
     * @return 返回取消寻卡结果
     */
    @Override
    public int cancelSeekCard() {
        int ret = 0;
        // Older devices stop scanning by calling scanDevices with false and a listener that
        // ignores the result; newer devices stop the scheduled task.
        if (!newDevice) {
            context.scanDevices(false, 1000, new NoopCallback(this));
        } else {
            ret = stopSeekTask();
        }
        return ret;
    }

    /**
     * 关闭寻卡的线程池
     */
    public int stopSeekTask() {
        // Clearing the task lets the next startSeekCard create a fresh CardReadTask; shutdown lets
        // a check that is already running finish but starts no further runs.
        mAutoReadTask = null;
        if (mScheduledExecutor != null) {
            if (!mScheduledExecutor.isTerminated()) {
                mScheduledExecutor.shutdown();
                mScheduledExecutor = null;
            }
        }
        return 0;
    }

    /**
     * 检查设备
     *
     * @return 1 设备正常, 0 设备异常
     */
    @Override
    public int checkDevice() {
        boolean ret = false;
        try {
            // Selecting file 0x00 is the probe: a reply of 0 gives 1, and any other reply or an
            // exception gives 0.
            int resp = context.selectFile((byte) 0x00);
            if (resp == 0) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret ? 1 : 0;
    }

    /**
     * Runs the readiness check once per instance on newer devices; a failure leaves a2Done false
     * so the next call tries again, while older devices, or a check that already passed, report
     * success without contacting the device.
     */
    private boolean runA2Command() {
        boolean success = false;
        if (newDevice && !a2Done) {
            success = context.isReady();
            if (success) {
                logger.info("A2指令执行成功");
                a2Done = true;
            } else {
                logger.error("A2指令执行失败");
            }
        } else {
            // 新设备指令已经执行或者是老设备
            success = true;
        }
        return success;
    }

    /**
     * Error results of authenticate; they are returned to the caller only and are never stored in
     * authStatus.
     */
    private final int errKeyMissing = -10;
    private final int errAuthFailed = -11;
    private final int errMacEmpty = -12;

    /**
     * Returns 0 when no exchange is needed or the device accepts the MAC; errKeyMissing or
     * errMacEmpty before the device is contacted; -1 if the MAC step or setParam throws; otherwise
     * the device's non-zero reply. Only a setParam reply updates authenticated and authStatus.
     */
    private int authenticate() {
        int ret = -1;
        if (newDevice && !authenticated) {
            // Each call uses a new random from Jni, seeded with a UUID without its dashes.
            String authRandom = Jni.getRandom(4, UUID.randomUUID().toString().replaceAll("-", ""));
            Log.e("AUTH", "计算MAC随机数:" + authRandom);

            if (TextUtils.isEmpty(authKey)) {
                ret = errKeyMissing;
                return ret;
            }

            String mac = "";
            try {
                // Only the first 8 hex characters of the MAC are sent; a MAC shorter than 8
                // characters throws here, and authenticate then returns -1.
                mac = MacUtil.calcMac(authRandom, authKey).substring(0, 8);
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }
            if (TextUtils.isEmpty(mac)) {
                ret = errMacEmpty;
                return ret;
            }

            Log.e("AUTH", "计算MAC结果:" + mac);
            try {
                // The length argument is the random's byte count, half its hex length.
                ret = context.setParam(authRandom.length() / 2, authRandom, mac);
                if (ret == 0) {
                    Log.e("AUTH", "设备认证系统成功:" + ret);
                    authenticated = true;
                    authStatus = 0;
                } else {
                    Log.e("AUTH", "设备认证系统失败:" + ret);
                    authenticated = false;
                    authStatus = ret;
                }
            } catch (Exception e) {
                // 忽略认证异常
            }
        } else {
            ret = 0;
        }
        return ret;
    }

    @Override
    public int reset() throws MyException {
        int ret = 0;
        // 重新鉴权
        authenticate();

        if (newDevice) {
            ret = context.selectFile((byte) 0x00);
            if (ret != 0) {
                Log.e("RESET", "复位失败:" + ret);
                throw new MyException("复位失败");
            }

            Log.e("RESET", "复位成功:" + ret);
        } else {
            // 老设备
            boolean resetCard = BluetoothCardManager.resetCard();
            if (resetCard) {
            } else {
                logger.error("复位失败");
                throw new MyException("复位失败");
            }
        }
        return ret;
    }

    /**
     * 停止读卡
     */
    @Override
    public void stop() {
    }

    /**
     * 检测是否连接
     *
     * @return 连接返回true, 断开返回false
     */
    @Override
    public boolean isConnected() {
        // Newer devices are probed as in checkDevice; for older devices the answer is whatever
        // BluetoothCardManager.resetCard returns, the same call that reset uses.
        boolean connected = false;
        if (newDevice) {
            int resp = context.selectFile((byte) 0x00);
            if (resp == 0) {
                connected = true;
            }
        } else {
            connected = BluetoothCardManager.resetCard();
        }

        return connected;
    }

    /**
     * 设置传输超时时间
     *
     * @param timeout 指令响应超时时间
     */
    @Override
    public void setTimeout(int timeout) {

    }

    /**
     * 获取请插入卡片的提示信息
     */
    @Override
    public String getInsertCardTip() {
        return "请插卡或检查蓝牙是否连接";
    }

    /**
     * 加密网络请求参数
     */
    @Override
    public String encrypt(byte invokeMode, String random) throws MyException {
        String cmd = "";

        // Newer devices pass the data straight to Jni; older ones first select DF0A over the A400
        // channel and have the device sign a fresh random through computeMac.
        if (newDevice) {
            cmd = Jni.EncryptNetReq(random, random.length());
        } else {
            String selectDF0A = "00A4000002DF0A";
            // The reply to the selection is only logged, so a null reply from transceiveTyped does
            // not stop the flow.
            byte[] resp = transceiveTyped(0x01, ByteUtil.hexToBytes(selectDF0A));
            logger.info("选择ESAM DF0A:%s", ByteUtil.bytesToHex(resp));

            String serial = context.readSerial();
            // Only the first 38 characters of the serial are used; a shorter serial throws
            // StringIndexOutOfBoundsException, not MyException.
            byte[] serialBytes = serial.substring(0, 38).getBytes();
            byte[] bcd = CryptoUtil2.asciiToBcd(serialBytes, serialBytes.length);
            String bcdString = new String(bcd);
            logger.info("证书号:%s", bcdString);

            long s = System.currentTimeMillis();
            String randomRandomNumber = UUID.randomUUID().toString();
            randomRandomNumber = randomRandomNumber.replaceAll("-", "");
            long e = System.currentTimeMillis();
            logger.info("取种子时长 : %d ms", e - s);

            String random1 = Jni.getRandom(4, randomRandomNumber);
            logger.info("random : %s", random1);

            // Signature
            String signSrc = CryptoUtil2.toSignData(random1.getBytes());
            byte[] srcByte = ByteUtil.hexToBytes(signSrc);
            // computeMac fills a 128-byte buffer, which is passed on as 256 hex characters; a
            // non-zero return ends the call with MyException.
            byte[] resultBytes = new byte[128];
            logger.info("签名原数据 : %s(%d)", signSrc, srcByte.length);
            int ret = context.computeMac(srcByte, srcByte.length, resultBytes);
            if (ret != 0) {
                throw new MyException("OBU签名失败:" + ret);
            } else {
                String compute = ByteUtil.bytesToHex(resultBytes);
                logger.info("私钥签名结果:%s", compute);

                // Passes the caller's data and its length together with the converted serial, the
                // signature hex and the random that was signed.
                cmd = Jni.EncryptNetReqEx(random, random.length(), bcdString, compute, random1);

                logger.info("JNI加密结果:%s", cmd);
            }
        }

        return cmd;
    }

    /**
     * 解密网络返回数据
     */
    @Override
    public String decrypt(byte invokeMode, String encrypt) throws MyException {
        String plain = "";
        if (newDevice) {
            plain = Jni.DecryptNetResp(encrypt, encrypt.length());
        } else {
            // Older devices: the first 256 hex characters, 128 bytes, are unwrapped by
            // decryptBlock; a shorter input throws StringIndexOutOfBoundsException.
            String esambioKey1 = encrypt.substring(0, 256);

            byte[] bytes = ByteUtil.hexToBytes(esambioKey1);
            byte[] resultBytes = new byte[256];
            int ret = context.decryptBlock(bytes, bytes.length, resultBytes);
            if (ret != 0) {
                throw new MyException("OBU私钥解密失败:" + ret);
            } else {
                // Byte 0 of the result is masked with 0xFF so it reads 0 to 255, and it is passed
                // as the count to subBytesToHex starting at index 1.
                String title = ByteUtil.subBytesToHex(resultBytes, 1, resultBytes[0] & 0x000000FF);

                byte[] bcd = CryptoUtil2.asciiToBcd(title.getBytes(), title.length());
                String ascii = new String(bcd);

                logger.info("DEC ASCII:%s", title);
                logger.info("DEC BCD:%s", ascii);

                // The whole encrypted string, not only its first 256 characters, goes to Jni
                // together with the converted block text.
                plain = Jni.DecryptNetRespEx(ascii, encrypt, encrypt.length());
            }
        }

        return plain;
    }

    /**
     * 获取参数或操作请放置未检测到卡片的提示信息
     */
    @Override
    public String getNoCardTip() {
        return "检测不到卡片，请重新放置鲁通卡";
    }

    /**
     * 获取设备ID
     */
    @Override
    public String getDeviceId() {
        // Also sets the device path: a version below 200 selects the older path, and 200 or more
        // selects the newer one and runs its readiness step, so this call (or setNewDevice) has to
        // come before anything that branches on newDevice.
        String tag = "";

        try {
            DeviceInfo information = null;
            // index 1 allows a single retry: the first null reply sleeps 1000 ms and drops index
            // to 0, and a second null ends the loop, leaving the ID empty.
            int index = 1;
            logger.info("获取金溢设备ID>>>");
            for (; ; ) {
                long s = System.currentTimeMillis();
                information = context.getCardInfo();
                long e = System.currentTimeMillis();
                logger.info("getDeviceInformation耗时:%d ms", e - s);
                if (information != null) {
                    version = information.version;
                    // A non-numeric version throws NumberFormatException, which is caught below,
                    // so the ID comes back empty and newDevice keeps its earlier value.
                    int vi = Integer.valueOf(version);
                    logger.info("金溢设备<%s>版本号:%s(%d)", information.deviceId, version, vi);
                    if (vi < 200) {
                        newDevice = false;
                        // 老设备
                        logger.error("金溢老设备");
                    } else {
                        newDevice = true;

                        //
                        // 做一次A2操作
                        //
                        runA2Command();

                        logger.error("金溢新设备");
                    }
                    break;
                } else {
                    logger.info("金溢getDeviceInformation is null:%d", index);
                    if (index-- > 0) {
                        logger.info("金溢getDeviceInformation is null, retry:%d", index);
                        SystemClock.sleep(1000);
                    } else {
                        logger.info("金溢getDeviceInformation is null, break, retry:%d", index);
                        break;
                    }
                }
            }
            logger.info("获取金溢设备ID<<<");

            if (information != null) {
                tag = information.deviceId;
            }
        } catch (NullPointerException npe) {
            return tag;
        } catch (Exception e) {
            return tag;
        }

        return tag;
    }

    @Override
    public int setAuthKey(String key) {
        // Only read by the next authenticate call; it does not clear an authentication that has
        // already succeeded.
        authKey = key;
        return 0;
    }
}
