/*
 * Polls the shared CardManager reader once per timer tick and turns the seek result into callbacks
 * on the handler. A seek result of 1 starts a read: onStart fires, and the stored card result from
 * AppContext is sorted by its JSON "result" field into onSuccess or onResult. A result of 0 after
 * a read means the card was removed, which is reported once through onError. The reading,
 * reportPending and stopped flags carry state between ticks, and every tick that has a handler
 * ends by calling CardManager.disconnect.
 */
package com.soldavan.cardsdk;

import com.soldavan.cardsdk.model.ApiResult;
import com.soldavan.cardsdk.task.CardTask;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardReadTask extends TimerTask implements CardTask {

    private final CallbackHandler handler;
    private Logger log = Logger.getLogger(CardReadTask.class);
    private int seekResult = -1;
    /**
     * True from a successful seek until a later tick sees seek result 0, so one placement of a
     * card is read only once; volatile, so writes made on the timer thread are visible to other
     * threads.
     */
    private volatile boolean reading;
    private volatile boolean reportPending;
    /**
     * Once set, each later run returns at the top check, and the finally block still disconnects.
     */
    private volatile boolean stopped;

    public CardReadTask(CallbackHandler handler) {
        reading = false;
        reportPending = true;
        stopped = false;
        this.handler = handler;
    }

    public void run() {
        if (this.handler == null) {
            this.log.error("the CardSDKAsyncResponseHandler is null, please init first");
        } else {
            try {
                // A device status of 0 also ends the tick early; the return still passes through
                // finally, so disconnect runs.
                if (this.stopped || CardManager.getDeviceStatus() == 0) {
                    this.log.error("定时任务终止或设备Tag不合法:%s", String.valueOf(CardManager.getDeviceStatus()));
                    return;
                }
                this.seekResult = CardManager.getSeekResult();
                this.log.info("CardManager.seekCard() ret:%s", String.valueOf(this.seekResult));
                if (this.seekResult != 1) {
                    // For any code other than 0 and 1, code 9 under device status 33 and code -11
                    // under status 34 get their own report and leave stopped false; every other
                    // case is reported as a seek error and stops the task, so status 33 with code
                    // 5 falls through to the generic report.
                    if (this.seekResult != 0) {
                        if (CardManager.getDeviceStatus() == 33) {
                            if (this.seekResult == 9) {
                                this.handler.onError(176, "请正确插入卡片");
                                return;
                            }
                        } else if (CardManager.getDeviceStatus() == 34 && this.seekResult == -11) {
                            ApiResult result = new ApiResult();
                            result.setResultCode(this.seekResult);
                            result.setDesc("设备认证失败");
                            this.handler.onResult(result.toString());
                            return;
                        }
                        ApiResult ar = new ApiResult();
                        ar.setResultCode(this.seekResult);
                        ar.setDesc("寻卡异常");
                        this.handler.onResult(ar.toString());
                        this.stopped = true;
                    } else if (this.reading) {
                        this.reading = false;
                        if (this.reportPending) {
                            this.handler.onError(176, "");
                            this.reportPending = false;
                        }
                    }
                } else if (!this.reading) {
                    this.handler.onStart();
                    String resultstr = AppContext.getInstance().getCardResult();
                    // Both flags are set before any return below, so the same card is not reported
                    // again on the next tick even if its result was empty or unparseable.
                    this.reportPending = true;
                    this.reading = true;
                    if (resultstr == null || resultstr.equals("")) {
                        this.log.info("调用新的回调函数处理...", new Object[0]);
                        this.handler.onResult("{\"result\":-1,\"desc\":'返回数据为空',\"data\":''}");
                        return;
                    }
                    try {
                        // optInt yields 0 when "result" is missing or not a number, so a body with
                        // no result field goes to onSuccess, while {"result":3} goes to onResult
                        // unchanged.
                        if (new JSONObject(resultstr).optInt("result") != 0) {
                            this.log.info("调用新的回调函数处理...", new Object[0]);
                            this.handler.onResult(resultstr);
                            return;
                        }
                        this.log.info("调用新的回调函数处理...", new Object[0]);
                        this.handler.onSuccess(resultstr);
                        return;
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        this.log.error("解析返回结果JSON异常:%s", resultstr);
                        this.handler.onResult("{\"result\":-1,\"desc\":'解析结果异常',\"data\":''}");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.onResult("{\"result\":-1,\"desc\":'读卡异常，请稍后重试',\"data\":''}");
            } finally {
                // Runs at the end of every tick that gets past the handler check, including each
                // early return above.
                CardManager.disconnect();
                this.log.info("定时读卡结束，调用断开连接...", new Object[0]);
            }
        }
    }
}
