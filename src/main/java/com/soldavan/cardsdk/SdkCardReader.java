/*
 * Binds one CardSession to whichever reader the caller connects (an NFC IsoDep tag, a Centerm RF
 * card service, a Bluetooth reader picked by name or MAC prefix, an OBU client or a USB reader),
 * then runs card operations through it. sendApdu carries out a load: it checks the JSON request,
 * confirms the card and PIN, runs the load initialisation, gets MAC2 from a registered callback
 * handler or from CloudClient, writes the load, confirms it by balance and TAC, and reports the
 * final outcome back. When the write fails or throws, initCard waits for the same card to be
 * presented again and works out from a record read or from the balance whether the load took
 * effect. getCardInfo reads the card type, number, plate, balance and online counter. A connect
 * method has to run first, because every operation reads the shared cardSession and readerType
 * fields, and sendApdu and getCardInfo both close the session before they return.
 */
package com.soldavan.cardsdk;

import android.bluetooth.BluetoothDevice;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.recharge.BleRechargeClient;
import com.centerm.smartpos.aidl.rfcard.AidlRFCard;
import com.umeng.analytics.MobclickAgent;
import com.soldavan.cardsdk.CardProtocol.CardResponse;
import com.soldavan.cardsdk.CardProtocol.CardSession;
import com.soldavan.cardsdk.constant.ErrorCodes;
import com.soldavan.cardsdk.constant.ParamKeys;
import com.soldavan.cardsdk.constant.ServiceConfig;
import com.soldavan.cardsdk.model.CardRequest;
import com.soldavan.cardsdk.model.ApiResult;
import com.soldavan.cardsdk.model.CloudClient;
import com.soldavan.cardsdk.reader.AidlCardAdapter;
import com.soldavan.cardsdk.reader.GvCardReader;
import com.soldavan.cardsdk.reader.IsoDepReader;
import com.soldavan.cardsdk.reader.JlReaderFactory;
import com.soldavan.cardsdk.reader.LdMposAdapter;
import com.soldavan.cardsdk.reader.LongjieAdapter;
import com.soldavan.cardsdk.reader.ZfBluetoothReader;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unqualified constants such as READ_CMD resolve from the superclass or from the implemented
 * interfaces.
 */
public class SdkCardReader extends CardReader implements ErrorCodes, ParamKeys, ServiceConfig {
    /**
     * Returned by initCard on timeout or on an unexpected balance. It is also the sendApdu result
     * when a load could not be confirmed: with this value the confirmation upload is skipped and
     * the caller is asked to contact support.
     */
    public static final int retryCode = 5000;
    /**
     * Short file identifier passed to readBinary. Its hex dump supplies the card type (characters
     * 16-18), the 20-character full card number (characters 20-40) and, in getCardInfo, the plate
     * (characters 56-80).
     */
    private static final int basicFileSfi = 0x15;

    /**
     * The single session that every operation uses. Each successful connect method replaces it,
     * connectBluetooth clears it before it detects the reader type, and it stays null until some
     * connect method assigns it.
     */
    private CardSession cardSession = null;
    private Tag nfcTag = null;
    private IsoDep isoDep = null;
    private Logger logger = Logger.getLogger(SdkCardReader.class);
    /**
     * The connect methods set 0 for NFC, 1 for Centerm, 2 for Bluetooth, OBU or setAppId, and 32
     * for USB. Only the value 0 is ever tested, and there it makes a non-null isoDep a
     * requirement.
     */
    private int readerType = 0; // 0 为NFC读卡器,1为中设备读卡器
    /**
     * Seconds that initCard waits for the card to be presented again. The default is 30, and
     * setCardType changes it within 1 to 120.
     */
    private int timeout = 30;

    /**
     * The 16-character card number without its 4-character network prefix. sendApdu sets it from
     * the request and initCard overwrites it from its argument.
     */
    private String cardNo = "";
    private String sessionId;
    /**
     * The 20-character number read from the basic file. The first four characters are the network
     * identifier, and only numbers that start with "37" are accepted.
     */
    private String cardFullNo;
    private String plateNumber;
    private int cardType;
    private String balance;
    private String loadAmount;
    private String issuerCode;

    private IsoDepReader isoDepReader;//NFC

    /**
     * Switches to NFC mode and builds the session from the tag's IsoDep view with a timeout value
     * of 10000. If the tag has no IsoDep, cardSession keeps whatever it held before, but isoDep is
     * now null, so sendApdu and getCardInfo still reject the call with -5014 because readerType is
     * 0.
     */
    @Override
    public void connectNfc(Tag tag) {
        nfcTag = tag;
        readerType = 0;
        String techs[] = nfcTag.getTechList();
        for (int i = 0; i < techs.length; i++) {
            logger.debug("NFC-" + techs[i]);
        }

        // IsoDep.get returns null when the tag does not support ISO-DEP.
        isoDep = IsoDep.get(nfcTag);
        if (isoDep != null) {
            isoDepReader = new IsoDepReader(isoDep);
            cardSession = new CardSession(isoDepReader);
            if (cardSession != null) {
                cardSession.setTimeout(10 * 1000);
            } else {
                logger.debug("mTag is Null");
            }
        } else {
            logger.debug("NFC Tag IsoDep is Null");
        }
    }

    /**
     * A null rfCard leaves readerType and cardSession untouched.
     */
    @Override
    public void connectCenterm(AidlRFCard rfCard) {
        if (rfCard != null) {
            readerType = 1;
            cardSession = new CardSession(new AidlCardAdapter(rfCard));
        }
    }

    /**
     * Picks the reader class from the device name prefix or from the first MAC octets. It returns
     * 1 for the ZF and JL readers, 0 for an M35 device or an unrecognised device, and -1 for a
     * null device or any exception during detection.
     */
    @Override
    public int connectBluetooth(BluetoothDevice device) {
        int connectResult = 0;
        try {
            cardSession = null;
            if (device != null) {
                logger.info("blue device mac:%s", device.getAddress());
                readerType = 2;
                // A normal MAC address splits into six octet strings. The length checks below
                // guard the indexed access when it does not.
                String[] segArray = device.getAddress().split(":");

                String nameStr = device.getName();
                // A null name becomes empty so that startsWith cannot throw. The MAC test alone
                // then decides, so an address such as 5A:46:... selects the ZF reader even when
                // the device has no name.
                if (nameStr == null) nameStr = "";

                if (nameStr.startsWith("ZF") || (segArray.length == 6 && segArray[0].equals("5A") && segArray[1].equals("46"))) {
                    ZfBluetoothReader bleReader = new ZfBluetoothReader(device);
                    cardSession = new CardSession(bleReader);
                    connectResult = 1;
                    logger.info("this is ZF-BlueTooth Reader");
                } else if (nameStr.startsWith("JL") ||
                        (segArray.length == 6 && segArray[0].equals("37") && segArray[1].equals("01") && segArray[2].equals("00"))) {
                    // Reached when the name starts with "JL" or the MAC begins 37:01:00. The
                    // reader comes from JlReaderFactory and is not built from the device object.
                    logger.info("this is a JL-DEV");
                    cardSession = new CardSession(JlReaderFactory.create());
                    connectResult = 1;
                } else if (nameStr.startsWith("M35")) {
                    // An LdMposAdapter session is created here, but connectResult stays 0, so the
                    // caller gets the same value it gets for an unrecognised device even though
                    // cardSession is now set.
                    logger.info("this is LD-MPOS");
                    cardSession = new CardSession(new LdMposAdapter());
                }
            } else {
                logger.debug("蓝牙参数为null");
                connectResult = -1;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Any exception during detection yields -1.
            connectResult = -1;
        }
        return connectResult;

    }

    /**
     * Switches readerType to 2, which lifts the isoDep requirement that sendApdu and getCardInfo
     * apply in NFC mode.
     */
    @Override
    public void setAppId(String appId)
    {
        readerType = 2;
    }

    /**
     * Wraps the OBU client in a GvCardReader and calls setNewDevice(isCpuCard) before building the
     * session. Returns 1 on success, or 0 for a null client, which leaves all state unchanged.
     */
    @Override
    public int connectObu(BleRechargeClient bleRechargeClient, boolean isCpuCard) {
        int connectResult = 0;
        if (bleRechargeClient != null) {
            readerType = 2;
            logger.info("this is gv dev");
            GvCardReader gvReader = new GvCardReader(bleRechargeClient);
            gvReader.setNewDevice(isCpuCard);
            cardSession = new CardSession(gvReader);
            connectResult = 1;
        }

        return connectResult;
    }

    @Override
    public void connectUsb(com.acs.smartcard.Reader reader) {
        // Any value other than 0 spares the reader from the isoDep check.
        readerType = 32;
        logger.info("this is longjie dev");
        cardSession = new CardSession(new LongjieAdapter(reader));
    }

    /**
     * Sends errInfo to the analytics service only when the current activity name equals one fixed
     * string. Every exception is swallowed, so a reporting failure cannot abort the load flow that
     * calls this.
     */
    private void reportError(final String errInfo) {
        try {
            //使用app内部运营数据统计服务
            String activitytName = AppContext.getInstance().getCurrentActivity();
            if (!TextUtils.isEmpty(activitytName)) {
                if (activitytName.equals("com.garvimex.mobile.activity")) {
                    MobclickAgent.reportError(AppContext.getInstance().getContext(), errInfo);
                }
            }
        } catch (Exception ep) {
        }
    }

    /**
     * False when no connect method has built a session, otherwise the session's own readiness.
     */
    @Override
    public synchronized boolean isConnected() {
        return cardSession == null ? false : cardSession.isReady();
    }

    /**
     * Performs one load from a JSON request with keys wastesn, cardno and loadamount. It returns
     * JSON of the form {result, desc, data:{status, code, errmsg, balance}}. The handler's seek()
     * is called once the application is selected, and onProgress reports the confirmation
     * attempts. A result of 0 is success, negative codes mark validation or card errors, and
     * retryCode marks a load whose outcome is unknown.
     */
    @Override
    public synchronized String sendApdu(String req, final CallbackHandler handler) {
        // Decided once per call. When AppContext holds a callback handler, both the MAC2 request
        // and the confirmation go through it instead of CloudClient, and the MAC2 reply is read
        // from different field names.
        boolean remote = false;
        if (AppContext.getInstance().getCallbackHandler() != null) {
            remote = true;
        }

        // Carries the last card status word into data.status. It is overwritten whenever a card
        // command fails.
        String status = "9000";
        String messageString = "";
        int resultType = 0;
        JSONObject data = new JSONObject();
        JSONObject result = new JSONObject();

        // Every break load jumps to the JSON assembly after this block, so the response is still
        // built and the session is still closed on each early exit.
        load:
        {
            JSONObject reqObject = null;
            try {
                reqObject = new JSONObject(req);
            } catch (JSONException e) {
                e.printStackTrace();
                resultType = -5031;
                messageString = "圈存参数不合法";
                break load;
            }

            logger.info("load");
            logger.info("圈存参数:%s", req);

            // optString returns an empty string for a missing key. A missing cardno therefore
            // fails later as a card number mismatch (-5010), and a missing loadamount fails
            // parseInt with -5030.
            String wasteSn = reqObject.optString("wastesn");
            cardNo = reqObject.optString("cardno");
            // A 20-character full number loses its 4-character network prefix so that it can be
            // compared with cardFullNo.substring(4). For example, a 20-character value starting
            // "3701" keeps only its last 16 characters.
            if (cardNo.length() == 20) {
                cardNo = cardNo.substring(4);
            }
            loadAmount = reqObject.optString("loadamount");

            // Only 0 or amounts of at least 10000 pass. For example, 9999 and -5 are both rejected
            // with -5030, while 10000 continues.
            int amount = 0;
            try {
                amount = Integer.parseInt(loadAmount);
                if (amount != 0 && amount < 10000) {
                    resultType = -5030;
                    messageString = "圈存金额不正确";
                    break load;
                }
            } catch (NumberFormatException ne) {
                resultType = -5030;
                messageString = "圈存金额不合法";
                break load;
            }

            // 初始化卡
            if ((readerType == 0 && isoDep == null) || cardSession == null) {
                // Rejected when no session exists, or in NFC mode when the tag gave no IsoDep.
                resultType = -5014;
                messageString = "不能识别的读卡器，请先设置读卡器标签";
                logger.debug("mIsoDep or mTag is null, maybe the tag is not supported");
            } else {
                try {
                    // connectCard reports failure by throwing. A session status of 0 selects a
                    // generic "move the card and place it again" message, and any other status
                    // uses the session's own error description.
                    cardSession.connectCard();
                } catch (Exception e) {
                    resultType = -5034;
                    if (cardSession != null && cardSession.getStatus() == 0) {
                        messageString = "请移开卡片重新贴置于NFC感应区";
                    } else {
                        messageString = cardSession.getErrorDesc();
                    }
                    logger.debug("寻卡异常2");
                    break load;
                }

                // The application has to be selected before the balance, basic file, PIN and load
                // commands that follow.
                CardResponse response = cardSession.select(READ_CMD);
                if (response.isSuccess()) {  // 选择应用
                    handler.seek();
                    response = cardSession.queryBalance(true);// 查询余额
                    if (response.isSuccess()) {
                        status = "9000";
                        // A negative result means the balance could not be parsed. beforeLoad is
                        // kept for the comparisons after the write and during recovery.
                        int beforeLoad = parseBalance(response);
                        if (beforeLoad < 0) {
                            resultType = -5005;
                            messageString = "解析余额失败";
                            break load;
                        } else {
                            balance = String.valueOf(beforeLoad);
                        }

                        response = cardSession.readBinary(basicFileSfi);   // 读取基本文件信息
                        if (response.isSuccess()) {
                            String baseFile = response.toString();
                            status = response.getSw();
                            logger.debug("readBinary ok:%s", status);
                            // Two hex characters give one byte, so characters 16-18 are byte 8
                            // (the card type) and characters 20-40 are bytes 10 to 19 (the full
                            // number).
                            cardType = Integer.parseInt(baseFile.substring(16, 18), 16); //卡类型
                            cardFullNo = baseFile.substring(20, 40);
                            if (!cardFullNo.startsWith("37")) {
                                resultType = -5013;
                                messageString = "该卡无法识别，目前仅支持山东ETC卡充值圈存";
                                logger.debug("该卡无法识别，目前仅支持山东ETC卡充值圈存:%s", cardFullNo);
                                break load;
                            }

                            // Ensures the card on the reader is the one named in the request. The
                            // request's number was already reduced to 16 characters above.
                            String currentCardNo = cardFullNo.substring(4);
                            if (!currentCardNo.equals(cardNo)) {
                                resultType = -5010;
                                messageString = "圈存卡号不一致";
                                logger.debug("圈存卡号不一致,之前卡号:%s,现在卡号:%s", cardNo, currentCardNo);
                                break load;
                            }

                            // A failed PIN check ends the load with -5011. The message depends on
                            // the status word, following the ISO 7816 meanings of 63Cx
                            // (verification failed, x tries left) and 6983 (blocked).
                            response = cardSession.verifyPin();
                            if (!response.isSuccess()) {
                                status = response.getSw();
                                logger.debug("verify pin failed:%s", status);
                                short sw = response.getSwCode();
                                // Masking keeps the first three hex digits. For example, 0x63C2 &
                                // 0xFFF0 is 0x63C0, and sw & 0x000F then gives 2 remaining tries.
                                if ((sw & (short) 0xFFF0) == (short) 0x63C0) {
                                    messageString = String.format("PIN校验失败,剩余%d次机会", sw & 0x000F);
                                } else if (status.equals("6983")) {
                                    messageString = "PIN被锁定，请尽快联系客服";
                                } else {
                                    messageString = "PIN校验失败，请联系客服:" + status;
                                }
                                resultType = -5011;
                                break load;
                            }


                            String key = AppContext.getInstance().getLoadKey();
                            // This local loadAmount hides the field, which keeps the decimal
                            // string from the request. The amount is written in uppercase hex, so
                            // 10000 becomes "2710", and is then padded with "0" to 8 characters
                            // for initLoad.
                            String loadAmount = String.format("%02X", amount);
                            loadAmount = ByteUtil.padString(loadAmount, 8, "0", true, true);

                            response = cardSession.initLoad(loadAmount, key);
                            if (response.isSuccess()) {
                                // Every field is cut at an offset from the end of the hex string,
                                // so leading content does not shift it. Reading back from the end:
                                // characters -36..-28 give the 4-byte old balance, -28..-24 the
                                // 2-byte counter, -24..-20 are skipped, -20..-12 give the 4-byte
                                // random, -12..-4 MAC1, and the last 4 characters are not used.
                                String resultData0 = response.toString();
                                int length = resultData0.length();
                                logger.debug("圈存初始化结果:%s", resultData0);

                                CardRequest card = new CardRequest();
                                // The balance is parsed from 8 hex characters and printed as 10
                                // decimal digits. For example, "00002710" gives 10000, which
                                // becomes "0000010000".
                                String balance = Integer.toHexString(Integer.parseInt(resultData0.substring(length - 36, length - 28), 16));
                                card.setBalance(String.format("%010d", Integer.parseInt(balance, 16)));
                                // This counter is passed to initCard later, and initCard parses it
                                // as hex to choose the record it reads during recovery.
                                String sn = resultData0.substring(length - 28, length - 24);
                                card.setCounter(sn);
                                card.setRandom("0000" + resultData0.substring(length - 20, length - 12));
                                card.setMac1(resultData0.substring(length - 12, length - 4));
                                card.setWasteSn(wasteSn);
                                card.setCardFullNo(cardFullNo);
                                card.setTradeType("01");
                                // The request carries the amount as a 10-character decimal string,
                                // while initLoad received it as 8 hex characters.
                                card.setLoadAmount(ByteUtil.padString(String.valueOf(amount), 10, "0", true, true));
                                logger.info("圈存请求参数:%s", card.toJsonString());

                                String syswasteid = "";
                                String mac2 = "";
                                String storetime = "";
                                // Stays 3001 when the MAC2 request or its parsing throws before
                                // the card is written. The final handling below then marks the TAC
                                // as "33333333".
                                int loadResult = 3001;
                                try {
                                    // A code of "000000" goes on to write the card, "000010" ends
                                    // with -5033, and any other code ends with -5018. A reply
                                    // without a code defaults to "999999", which also gives -5018.
                                    String postResult = remote == true ? AppContext.getInstance().getCallbackHandler().request(card) :
                                            CloudClient.getInstance().request(card);
                                    JSONObject reqResp = new JSONObject(postResult);
                                    String resultCode = reqResp.optString("code", "999999");
                                    data.put("code", resultCode);
                                    String errMsg = reqResp.optString("errmsg", "deault");
                                    data.put("errmsg", errMsg);
                                    if (resultCode.equals("000000")) {
                                        JSONObject dataObj = null;
                                        // A remote reply carries MAC2 under "data" with
                                        // "syswasteid", and a local reply under "plaindata" with
                                        // "syswastesn". A missing object leaves dataObj null, the
                                        // next call throws, and the generic catch below leaves
                                        // loadResult at 3001.
                                        if (remote) {
                                            dataObj = reqResp.optJSONObject("data");
                                            syswasteid = dataObj.optString("syswasteid");
                                        } else {
                                            dataObj = reqResp.optJSONObject("plaindata");
                                            syswasteid = dataObj.optString("syswastesn");
                                        }
                                        mac2 = dataObj.optString("mac2");
                                        storetime = dataObj.optString("storetime");
                                        card.setMac2(mac2);
                                        card.setSysWasteSn(syswasteid);
                                        card.setStoreTime(storetime);

                                        // 写卡及写卡失败后的处理出错时记为3003
                                        try {
                                            // A write that fails with any status other than 9302
                                            // starts initCard recovery at once, while 9302 ends
                                            // with -1 and no recovery. An exception here,
                                            // including one thrown by initCard, sets 3003 and is
                                            // rethrown, so the final handling runs a second
                                            // recovery.
                                            response = cardSession.writeLoad(storetime, mac2);
                                            if (!response.isSuccess()) {
                                                status = response.getSw();
                                                logger.debug("圈存失败，进入异常处理流程：%s", status);
                                                if (!status.equals("9302")) {
                                                    loadResult = initCard(card, status, beforeLoad, amount, "11111111", sn, cardNo, handler);
                                                } else {
                                                    loadResult = -1;
                                                }
                                            }
                                        } catch (Exception e) {
                                            loadResult = 3003;
                                            throw e;
                                        }

                                        // The write succeeded, but the result is confirmed again
                                        // from the card. A balance of exactly beforeLoad + amount
                                        // gives 0. An unchanged balance, a balance of 0 or below,
                                        // or a TAC that is not 8 characters long gives retryCode.
                                        // Any other positive balance keeps 0. For example, with
                                        // 500 before and 10000 loaded, 10500 gives 0 and 500 gives
                                        // 5000.
                                        if (response.isSuccess()) {
                                            String tac = "66666666";
                                            loadResult = 0;
                                            int afterLoad = parseBalance(cardSession.queryBalance(true));
                                            if (afterLoad > 0) {
                                                int expected = beforeLoad + amount;
                                                if (afterLoad == expected) {
                                                    loadResult = 0;
                                                    logger.info("卡片余增加,%d:%d,圈存成功", beforeLoad, expected);
                                                    card.setBalance(String.format("%010d", afterLoad));
                                                } else if (afterLoad == beforeLoad) {
                                                    logger.debug("查询余额并未增加：%d--%d", beforeLoad, beforeLoad);
                                                    loadResult = retryCode;
                                                }
                                                try {
                                                    tac = response.getData();
                                                    // The TAC returned by the write must be exactly 8
                                                    // hex characters, that is 4 bytes. An empty or
                                                    // differently sized value makes the outcome
                                                    // uncertain.
                                                    if (TextUtils.isEmpty(tac) || tac.length() != 8) {
                                                        loadResult = retryCode;
                                                    }
                                                } catch (Exception e) {
                                                    tac = "55555555";
                                                    loadResult = retryCode;
                                                }
                                            } else {
                                                loadResult = retryCode;
                                            }
                                            card.setTac(tac);
                                            messageString = "success";
                                        } else {
                                            // The write failed. When recovery returned 0, initCard
                                            // has already set the TAC and balance on card. Any
                                            // other non-zero result, except after 9302, marks the
                                            // TAC "FFFFFFFF" and is sent to analytics.
                                            if (status.equals("9302")) {
                                                card.setTac("11111111");
                                            } else if (loadResult == 0) {
                                                messageString = "load success";
                                                logger.debug("圈存异常处理结束:%d", loadResult);
                                            } else {
                                                logger.debug("card maybe load failed:%s", status);
                                                if (loadResult == 9406)
                                                    messageString = "圈存失败:" + status + "(9406)";
                                                else
                                                    messageString = "圈存失败:" + status;
                                                card.setTac("FFFFFFFF");
                                            }
                                            if (loadResult != 0)
                                                reportError(status + ":" + card.toJsonString());
                                        }
                                    } else if (resultCode.equals("000010")) {
                                        loadResult = -5033;
                                        messageString = "圈存申请失败：" + errMsg + "(" + resultCode + ")";
                                    } else {
                                        loadResult = -5018;
                                        messageString = "圈存申请失败：" + errMsg + "(" + resultCode + ")";
                                    }
                                } catch (MyException me) {
                                    me.printStackTrace();
                                    messageString = me.getMessage();
                                    reportError(messageString + ":" + card.toJsonString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    messageString = "解析圈存申请结果异常";
                                } catch (Exception e) {
                                    messageString = "写卡异常:" + e.getMessage();
                                    reportError(messageString + ":" + e.getMessage());
                                }

                                // From here on loadResult is final, unless the 3003 branch below
                                // reruns recovery. retryCode skips the confirmation upload
                                // entirely.
                                if (loadResult != retryCode) {
                                    logger.info("圈存结果确定:%d", loadResult);
                                    String action = "";
                                    if (loadResult == 0) {
                                        action = "成功";
                                        messageString = "圈存成功";
                                    } else {
                                        action = "失败";
                                        if (loadResult == 3001) {
                                            card.setTac("33333333");
                                        } else if (loadResult == 3003) {
                                            card.setTac("30000003");
                                            // 此处需要处理异常
                                            try {
                                                loadResult = initCard(card, status, beforeLoad, amount, "30000003", sn, cardNo, handler);
                                            } catch (MyException me) {
                                                me.printStackTrace();
                                                loadResult = retryCode;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                loadResult = retryCode;
                                            }

                                            if (loadResult == 0) {
                                                messageString = "load success2";
                                                logger.debug("圈存异常处理结束2:%d", loadResult);
                                            } else {
                                                logger.debug("card maybe load failed:%s", status);
                                                if (loadResult == 9406)
                                                    messageString = "圈存失败:" + status + "(9406)";
                                                else
                                                    messageString = "圈存失败:" + status;
                                                card.setTac("30000005");
                                            }
                                        }

                                        // The balance is refreshed only for reporting. A failed
                                        // query or a failed parse keeps the balance set earlier on
                                        // card.
                                        try {
                                            response = cardSession.queryBalance(true);// 查询余额
                                            if (response.isSuccess()) {
                                                int afterLoad = parseBalance(response);
                                                if (afterLoad >= 0) {
                                                    card.setBalance(String.format("%010d", afterLoad));
                                                }
                                            }
                                        } catch (Exception er) {
                                        }
                                    }

                                    // Sends the final load result. There are at most two attempts,
                                    // sleeping 1 s after the first and 2 s after the second. A
                                    // load with result 0 is tried again only when the first
                                    // attempt gave no reply. In remote mode, a non-zero result is sent on
                                    // both attempts, because a successful request does not end the
                                    // loop. In local mode the loop breaks after the first request
                                    // that does not throw.
                                    int tryCount = 2;
                                    // Stays null when no attempt produced a reply, which leads to
                                    // code "999008" in data.
                                    String syncResult = null;
                                    int opeNum = 1;
                                    do {
                                        // loadResult can be retryCode here only when the second
                                        // recovery above returned it or threw. In that case no
                                        // progress is shown, and in local mode no request is sent.
                                        if (loadResult != retryCode)
                                            handler.onProgress(0xA0, String.format("正在同步写卡%s信息(%d)", action, opeNum));
                                        try {
                                            if (remote) {
                                                syncResult = AppContext.getInstance().getCallbackHandler().request(loadResult, card);
                                            } else {
                                                if (loadResult != 0 && loadResult != retryCode) {
                                                    reportError("正在上送圈存确认失败" + opeNum + ":" + card.toJsonString());
                                                }
                                                if (loadResult != retryCode)
                                                    syncResult = CloudClient.getInstance().request(loadResult, card);
                                                break;
                                            }
                                        } catch (MyException me) {
                                            logger.debug("圈存确认异常：%s", me.getMessage());
                                            reportError("圈存确认异常" + opeNum + me.getMessage() + ":" + card.toJsonString());
                                        } catch (Exception e) {
                                            logger.debug("圈存确认异常：%s", e.getMessage());
                                        }
                                        // Sleeps 1000 ms after the first attempt and 2000 ms after
                                        // the second.
                                        SystemClock.sleep(1000 * opeNum);
                                        tryCount--;
                                        opeNum++;
                                    } while (tryCount > 0 && (loadResult != 0 || syncResult == null));

                                    // The code and errmsg from the confirmation reply replace
                                    // those from the MAC2 request. A reply that is not valid JSON
                                    // records "999009" with the local message instead.
                                    if (!TextUtils.isEmpty(syncResult)) {
                                        logger.debug("圈存确认结果：%s", syncResult);
                                        try {
                                            reqObject = new JSONObject(syncResult);
                                            String code = reqObject.optString("code", "999999");
                                            data.put("code", code);
                                            data.put("balance", card.getBalance());
                                            String errMsg = reqObject.optString("errmsg", "deault");
                                            data.put("errmsg", errMsg);
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                            try {
                                                data.put("code", "999009");
                                                data.put("balance", card.getBalance());
                                                data.put("errmsg", messageString);
                                            } catch (JSONException e) {

                                            }
                                        }
                                    } else {
                                        try {
                                            data.put("code", "999008");
                                            data.put("balance", card.getBalance());
                                            data.put("errmsg", messageString);
                                        } catch (JSONException e) {

                                        }
                                    }
                                } else {
                                    messageString = "圈存结果异常，请及时联系客服处理";
                                    logger.info("圈存结果异常，请及时联系客服处理");
                                }
                                // The final result is one of 0, 3001, 9406, -1, -5016, -5033,
                                // -5018 or retryCode.
                                resultType = loadResult;

                            } else {
                                // The load initialisation was refused, so the card was not changed
                                // and no MAC2 was requested.
                                status = response.getSw();
                                logger.debug("card int load failed:%s", status);
                                String errDesc = "圈存初始化失败:" + status;
                                resultType = -5012;
                                messageString = errDesc;
                            }
                        } else {
                            status = response.getSw();
                            logger.debug("readBinary failed:%s", status);
                            String errDesc = "读取基本文件失败:" + status;
                            resultType = -5003;
                            // If the session is no longer ready, nfcStatusDesc swaps this text for
                            // the session's own error description.
                            messageString = nfcStatusDesc(errDesc);
                        }
                    } else {
                        status = response.getSw();
                        resultType = -5006;
                        messageString = "查询余额失败";
                    }
                } else {
                    // 6A82 is the ISO 7816 "file not found" status and gets the unsupported-card
                    // message. Other status words ask for a retry and quote the status word.
                    status = response.getSw();
                    String errDesc = status.equalsIgnoreCase("6A82") ? "该卡无法识别，目前仅支持山东ETC卡充值圈存" :
                            "选择应用失败，请重试:" + status;
                    resultType = -5002;
                    messageString = nfcStatusDesc(errDesc);
                }
            }
        }

        // Built on every path, including each break load. The status word always goes inside data,
        // next to any code, errmsg and balance already put there.
        try {
            result.put("result", resultType);
            data.put("status", status);
            result.put("data", data);
            result.put("desc", messageString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closed after every load attempt, so the next operation has to connect to the card again
        // through connectCard.
        if (cardSession != null)
            cardSession.close();

        return result.toString();

    }

    /**
     * Sets the recovery wait in seconds. Values above 120 are clamped, so 300 becomes 120 and 45
     * stays 45, and zero or negative values leave the current timeout unchanged.
     */
    @Override
    public synchronized void setCardType(int responseTime) {
        if (responseTime > 0) {
            if (responseTime > 2 * 60)
                timeout = 2 * 60;
            else
                timeout = responseTime;
        }
    }

    /**
     * Recovery after a write that failed or threw. It returns 0 when the card proves the load took
     * effect, either through a 16-character record whose last 8 characters become the TAC or
     * through a balance equal to beforeLoad + amount. It returns -5016 when the balance is
     * unchanged, 9406 when the record read answers 9406, and retryCode on timeout or on any other
     * balance. Progress codes are 0xA0 for the countdown, 0xA1 for timeout and 0xA2 when the card
     * is back.
     */
    @Override
    public int initCard(CardRequest req, String sw1sw2, int beforeLoad, int amount, String maybeMac, String countorStr, String cardNo,
                        CallbackHandler handler) throws MyException {
        {   // 防拔流程
            logger.debug("开始异常处理程序，卡内旧余额:%d,圈存金额:%d", beforeLoad, amount);
            boolean haveCard = false; // 已经将卡移开
            CardResponse response;
            // Starting one above timeout makes the first countdown show the full timeout. With
            // timeout 30 and the card kept away, i runs 30, 29 … 0 with a one-second sleep each
            // time and stops at -1, which is about 31 seconds.
            int i = timeout + 1;
            // Set after a wrong or unrecognised card. When that card is removed, the countdown
            // starts again from timeout.
            boolean selectFlag = false;

            this.cardNo = cardNo;

            // Every failed pass decrements i, and i < 0 ends the wait. Only the absent-card branch
            // sleeps a full second. The branches for a wrong card number or an unrecognised card
            // also sleep, as do 6A82 passes. Exception passes loop again at once.
            do {
                try {
                    try {
                        // Connection errors are ignored here, and isReady below decides whether a
                        // card is present.
                        cardSession.connectCard();
                    } catch (MyException e) {
                    }

                    if (!cardSession.isReady()) {
                        if (selectFlag) {
                            selectFlag = false;
                            i = timeout;
                        }

                        haveCard = true;
                        i--;
                        handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                        if (i < 0) {
                            logger.debug("用户放卡超时");
                            handler.onProgress(0xA1, "");
                            break;
                        }

                        SystemClock.sleep(1000);
                    } else {
                        // First pass with a card after an absence. The user is told to hold the
                        // card still, and the countdown is reset.
                        if (haveCard) {
                            handler.onProgress(0xA2, "正在进行校验，请勿动卡片");
                            haveCard = false;
                            i = timeout;
                        }

                        response = cardSession.select(READ_CMD);
                        if (response.isSuccess()) {
                            response = cardSession.readBinary(basicFileSfi);   // 读取基本文件信息
                            if (response.isSuccess()) {
                                String baseFile = response.toString();
                                String sw = response.getSw();
                                logger.debug("防拔流程readBinary ok:%s", sw);
                                // The same checks as in sendApdu: the card number must start with
                                // "37" and match the card being loaded.
                                String newCardFullNo = baseFile.substring(20, 40);
                                if (!newCardFullNo.startsWith("37")) {
                                    i--;
                                    String errMsg = "该卡无法识别，请放置鲁通卡 " + i + "秒";
                                    logger.debug("该卡无法识别，目前仅支持鲁通卡充值圈存:%s", newCardFullNo);
                                    haveCard = false;
                                    handler.onProgress(0xA0, errMsg);
                                    if (i > 0) {
                                        selectFlag = true;
                                        SystemClock.sleep(1000);
                                        continue;
                                    } else {
                                        break;
                                    }
                                }

                                String currentCardNo = newCardFullNo.substring(4);
                                if (!currentCardNo.equals(this.cardNo)) {
                                    i--;
                                    String errMsg = "请放置刚才操作的鲁通卡 " + i + "秒";
                                    logger.debug("圈存卡号不一致,之前卡号:%s,现在卡号:%s", this.cardNo, currentCardNo);
                                    haveCard = false;
                                    handler.onProgress(0xA0, errMsg);
                                    if (i > 0) {
                                        selectFlag = true;
                                        SystemClock.sleep(1000);
                                        continue;
                                    } else {
                                        break;
                                    }
                                }

                                // The counter returned by the load initialisation is parsed as
                                // hex. For example, "0003" gives 3, and that number chooses the
                                // record that readRecord fetches.
                                int sfi = Integer.parseInt(countorStr, 16);
                                response = cardSession.readRecord(sfi);
                                if (response.isSuccess()) {
                                    String data = response.getData();
                                    // 16 hex characters are 8 bytes. The last 4 bytes are taken as
                                    // the TAC, and the balance is recorded as beforeLoad + amount
                                    // without reading it from the card.
                                    if (data.length() == 16) {
                                        String mac = data.substring(8, 16);
                                        logger.info("防拔指令返回TAC:%s", mac);  // 圈存成功
                                        req.setTac(mac);
                                        req.setBalance(String.format("%010d", beforeLoad + amount));
                                        return 0;
                                    } else {
                                        // The read succeeded but the data has the wrong length.
                                        // This pass counts down without sleeping, and the next
                                        // pass tries again.
                                        logger.debug("防拔指令9000但是没有数据失败:%s", response.getSw());
                                        if (i < 0) {
                                            logger.debug("用户放卡超时");
                                            handler.onProgress(0xA1, "");
                                            break;
                                        }
                                        i--;
                                        handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                                        haveCard = false;

                                        continue;
                                    }
                                } else {
                                    // Returned at once without a balance check. The caller then
                                    // marks the failure message with "(9406)".
                                    if (response.getSw().equals("9406")) {
                                        logger.debug("防拔指令9406");
                                        return 9406;
                                    }

                                    logger.debug("防拔指令失败:%s,查询余额是否增加", response.getSw());
                                    // With a balance of exactly beforeLoad + amount, the TAC
                                    // stored is sw1sw2, the status word of the failed write. An
                                    // unchanged balance returns -5016, any other value leaves the
                                    // loop with retryCode, and a balance that cannot be parsed
                                    // keeps counting down.
                                    response = cardSession.queryBalance(true);
                                    int afterLoad = parseBalance(response);
                                    if (afterLoad >= 0) {
                                        if (afterLoad == beforeLoad + amount) {
                                            logger.info("卡片余增加,%d:%d,圈存成功", afterLoad, beforeLoad + amount);
                                            req.setBalance(String.format("%010d", beforeLoad + amount));
                                            req.setTac(sw1sw2);
                                            return 0;
                                        } else if (afterLoad == beforeLoad) {
                                            logger.debug("查询余额并未增加：%d--%d", afterLoad, beforeLoad);
                                            return -5016;
                                        } else {
                                            break;
                                        }
                                    } else {
                                        if (i < 0) {
                                            logger.debug("用户放卡超时");
                                            handler.onProgress(0xA1, "");
                                            break;
                                        }
                                        i--;
                                        handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                                        haveCard = false;

                                        continue;
                                    }
                                }
                            } else {
                                logger.debug("防拔流程重新读取基本信息文件失败:%s", response.getSw());
                                // Same balance decision as above, used when the basic file cannot
                                // be read again.
                                int afterLoad = parseBalance(cardSession.queryBalance(true));
                                if (afterLoad >= 0) {
                                    if (afterLoad == beforeLoad + amount) {
                                        logger.info("卡片余增加,%d:%d,圈存成功", afterLoad, beforeLoad + amount);
                                        req.setBalance(String.format("%010d", afterLoad));
                                        req.setTac(sw1sw2);
                                        return 0;
                                    } else if (afterLoad == beforeLoad) {
                                        logger.debug("查询余额并未增加：%d--%d", afterLoad, beforeLoad);
                                        return -5016;
                                    } else {
                                        break;
                                    }
                                } else {
                                    if (i < 0) {
                                        logger.debug("用户放卡超时");
                                        handler.onProgress(0xA1, "");
                                        break;
                                    }
                                    i--;
                                    handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                                    haveCard = false;

                                    continue;
                                }
                            }
                        } else {
                            String errorSW = response.getSw();
                            logger.debug("防拔流程重新选择1001失败:%s", errorSW);
                            // The selected application is missing, so this is treated like an
                            // unrecognised card: the countdown shows and the loop sleeps. Other
                            // select failures count down without sleeping.
                            if (errorSW.equalsIgnoreCase("6A82")) {
                                i--;
                                String errMsg = "该卡无法识别，目前仅支持鲁通卡充值圈存, " + i + "秒";
                                handler.onProgress(0xA0, errMsg);
                                if (i > 0) {
                                    selectFlag = true;
                                    SystemClock.sleep(1000);
                                    continue;
                                } else {
                                    break;
                                }
                            }

                            if (i < 0) {
                                logger.debug("用户放卡超时");
                                handler.onProgress(0xA1, "");
                                break;
                            }
                            i--;
                            handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                            haveCard = false;
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception counts down without sleeping until i goes below 0, which ends
                    // the loop as a timeout.
                    if (i >= 0) {
                        i--;
                        handler.onProgress(0xA0, cardSession.getRemainingSeconds() + " " + i + "秒");
                        haveCard = false;
                    } else {
                        logger.debug("用户放卡超时");
                        handler.onProgress(0xA1, "");
                        break;
                    }
                }
            } while (true);
        }
        logger.info("-----圈存异常处理结束----:%d", retryCode);
        // Every break in the loop lands here, so a timeout and an unexpected balance both return
        // retryCode.
        return retryCode;
    }

    /**
     * Returns the session's error description when the session is not ready, whatever its status,
     * and otherwise returns source unchanged. A null session also leaves source unchanged, and an
     * exception gives a generic "move the card and place it again" message.
     */
    private String nfcStatusDesc(String source) {
        String desc = source;

        try {
            if (cardSession != null && cardSession.getStatus() == 0) {
                if (!cardSession.isReady()) {
                    desc = cardSession.getErrorDesc();
                }
            } else if (cardSession != null && cardSession.getStatus() != 0) {
                if (!cardSession.isReady()) {
                    desc = cardSession.getErrorDesc();
                }
            }
        } catch (Exception ex) {
            desc = "请移开卡片重新贴置于NFC感应区";
            logger.debug("CheckNFCStatus2Desc excepion:%s", ex.getMessage());
        }
        return desc;
    }

    /**
     * Reads card details into JSON of the form {result, desc, data}. The data holds cardtype,
     * cardnetid, cardno, cardfullno, vlp, balance, onlinesn, initbalance and status. A failed PIN
     * check ends with -5011. When the second select or the zero-amount load initialisation fails,
     * onlinesn and initbalance stay empty but the result is still 0.
     */
    @Override
    public synchronized String getCardInfo() {
        String sw = "6FFF";
        String messageString;
        int result;
        JSONObject coreobj = new JSONObject();
        JSONObject dataobj = new JSONObject();

        // Labelled if statement: each break read skips straight to the JSON assembly and the
        // session close.
        read:
        if ((readerType == 0 && isoDep == null) || cardSession == null) {
            messageString = "该卡无法识别，目前仅支持山东ETC卡充值圈存";
            logger.debug("read mIsoDep or mTag is null, maybe the tag is not supported");
            result = -5014;
        } else {
            try {
                cardSession.connectCard();
            } catch (MyException er) {
                messageString = er.getMessage();
                logger.debug("connect card error:%s", er.getMessage());
                result = -5034;
                break read;
            }

            CardResponse response = cardSession.select(READ_CMD);
            if (response.isSuccess()) {  // 选择应用
                response = cardSession.readBinary(basicFileSfi);   // 读取基本文件信息
                if (response.isSuccess()) {
                    String resp = response.toString();
                    sw = response.getSw();
                    logger.debug("readBinary ok:%s,(%s)", resp, sw);
                    cardType = Integer.parseInt(resp.substring(16, 18), 16); //卡类型,23为鲁通A卡
                    // Type 23 skips the balance query and reports a balance of "0". Every other
                    // type queries the balance and fails with -5005 or -5006 when that query
                    // cannot be completed.
                    if (cardType == 23) {
                        logger.info("这是一张鲁通A卡:%d", cardType);
                        balance = "0";
                    } else {
                        logger.info("这是一张鲁通B卡:%d", cardType);
                        response = cardSession.queryBalance(true);// 查询余额
                        if (response.isSuccess()) {
                            sw = "9000";
                            int rs = parseBalance(response);
                            if (rs < 0) {   // 异常处理
                                messageString = "解析余额失败";
                                result = -5005;
                                logger.debug("parseBalance:%d,%s", result, response.getRaw());
                                break read;
                            } else {
                                balance = String.valueOf(rs);
                                sw = "9000";
                            }
                        } else {
                            sw = response.getSw();
                            messageString = "查询余额失败";
                            result = -5006;
                            break read;
                        }
                    }

                    cardFullNo = resp.substring(20, 40);
                    if (!cardFullNo.startsWith("37")) {
                        messageString = "该卡无法识别，目前仅支持山东ETC卡充值圈存";
                        logger.debug("该卡无法识别，目前仅支持山东ETC卡充值圈存:%s", cardFullNo);
                        result = -5013;
                        break read;
                    }

                    // Characters 56-80 are 12 bytes of plate text. A leading "FFFF" means no
                    // plate, and any other value is decoded as GBK with the surrounding spaces
                    // trimmed.
                    plateNumber = resp.substring(56, 80);
                    if (plateNumber.substring(0, 4).equals("FFFF")) {
                        plateNumber = "";
                    } else {
                        try {
                            plateNumber = new String(ByteUtil.hexToBytes(plateNumber), "GBK").trim();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            plateNumber = "";
                            logger.debug("the car plate encode gbk exception:%s", e.getMessage());
                        }
                    }
                    logger.debug("车牌号:%s,(%s)", plateNumber, resp.substring(56, 80));

                    String cardOnlineNo = "";
                    String cardBalance = "";
                    // The application is selected again before verifyPin. A failed select skips
                    // the PIN check and the load initialisation without an error.
                    response = cardSession.select(READ_CMD);
                    if (response.isSuccess()) {
                        response = cardSession.verifyPin();
                        if (!response.isSuccess()) {
                            sw = response.getSw();
                            logger.debug("verify pin failed:%s", sw);
                            short swc = response.getSwCode();
                            if ((swc & (short) 0xFFF0) == (short) 0x63C0) {
                                messageString = String.format("PIN校验失败,剩余%d次机会", swc & 0x000F);
                            } else if (sw.equals("6983")) {
                                messageString = "PIN被锁定，无法圈存，请尽快联系客服";
                            } else {
                                messageString = "PIN校验失败，请联系客服:" + sw;
                            }

                            result = -5011;
                            break read;
                        }
                        logger.info("读卡初始化...");

                        String key = AppContext.getInstance().getLoadKey();
                        // An amount of 0 lets the load initialisation report the card balance and
                        // online counter without changing the card.
                        String loadAmount = "0";
                        loadAmount = ByteUtil.padString(loadAmount, 8, "0", true, true);

                        response = cardSession.initLoad(loadAmount, key);
                        if (response.isSuccess()) {
                            String resultData0 = response.toString();
                            int length = resultData0.length();
                            logger.info("读卡初始化结果:%s", resultData0);
                            // Same offsets from the end as in sendApdu: the 4-byte balance becomes
                            // 10 decimal digits, and the 2-byte counter is padded to 10
                            // characters.
                            cardBalance = Integer.toHexString(Integer.parseInt(resultData0.substring(length - 36, length - 28), 16));
                            cardBalance = String.format("%010d", Integer.parseInt(cardBalance, 16));
                            cardOnlineNo = resultData0.substring(length - 28, length - 24);
                            cardOnlineNo = ByteUtil.padString(cardOnlineNo, 10, "0", true, true);
                            logger.info("读卡初始化卡内余额:%s，计数器：%s", cardBalance, cardOnlineNo);
                        } else {
                            String errSw = response.getSw();
                            logger.debug("card int load failed:%s", errSw);
                            String errMsg = "读卡初始化失败:" + errSw;
                            // Only reported to analytics. The method still goes on to build a
                            // result of 0.
                            reportError(cardFullNo + ":" + errMsg);
                        }
                    }

                    try {
                        dataobj.put("cardtype", cardType); //卡类型
                        // Splits the 20-character number into the 4-character network identifier
                        // and the 16-character card number.
                        dataobj.put("cardnetid", cardFullNo.substring(0, 4)); //网络标识
                        dataobj.put("cardno", cardFullNo.substring(4));
                        dataobj.put("cardfullno", cardFullNo);
                        dataobj.put("vlp", plateNumber);
                        dataobj.put("balance", balance);
                        dataobj.put("onlinesn", cardOnlineNo);
                        dataobj.put("initbalance", cardBalance);
                        messageString = "OK";
                        result = 0;
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        logger.debug("queryCardInfo build the dataObj exception:%s", ex.getMessage());
                        messageString = "组装响应数据失败";
                        result = -5007;
                    } catch (Exception me) {
                        me.printStackTrace();
                        messageString = "读卡异常";
                        result = -5009;
                    }
                } else {
                    sw = response.getSw();
                    logger.debug("readBinary failed:%s", sw);
                    String errDesc = "读取基本信息文件失败:" + sw;
                    messageString = errDesc;
                    result = -5003;
                    // A session that is no longer ready replaces this text with its own error
                    // description.
                    messageString = nfcStatusDesc(messageString);
                }
            } else {
                sw = response.getSw();
                // 6A82 is the ISO 7816 "file not found" status and gets the unsupported-card
                // message.
                String desc = sw.equalsIgnoreCase("6A82") ? "该卡无法识别，目前仅支持山东ETC卡充值圈存" : "选择应用失败,请重试:" + sw;
                logger.debug("选择应用 失败:%s", sw);
                messageString = desc;
                result = -5002;
                messageString = nfcStatusDesc(messageString);
            }
        }
        try {
            coreobj.put("result", result);
            dataobj.put("status", sw);
            coreobj.put("data", dataobj);
            coreobj.put("desc", messageString);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Closed after every read, as in sendApdu.
        if (cardSession != null)
            cardSession.close();
        return coreobj.toString();
    }

    @Override
    public int getSeekResult() {
        // -1 means that no connect method has built a session.
        if (cardSession != null) {
            return cardSession.getResult();
        } else {
            logger.debug("please set Tag first...");
            return -1;
        }
    }

    /**
     * Delegates to the session. Without a session, the handler receives a result with code -1
     * before this method returns -1.
     */
    @Override
    public int seekCard(int timeOut, CallbackHandler respHandler) {
        if (cardSession != null) {
            return cardSession.seek(timeOut, respHandler);
        } else {
            logger.debug("please set Tag first...");
            ApiResult result = new ApiResult();
            result.setResultCode(-1);
            result.setDesc("please init tag first");
            respHandler.onResult(result.toString());
            return -1;
        }
    }

    @Override
    public int getCardStatus() {
        if (cardSession != null) {
            return cardSession.getErrorCode();
        } else {
            logger.debug("please set Tag first...");
            return -1;
        }
    }

    /**
     * Returns the same session status that sendApdu and nfcStatusDesc compare with 0.
     */
    @Override
    public int getDeviceStatus() {
        return cardSession.getStatus();
    }

    @Override
    public void disconnect() {
        // The reference is kept, so isConnected goes on reporting this session's readiness.
        cardSession.close();
    }

    @Override
    public CardSession getTagInfo() {
        return cardSession;
    }
}
