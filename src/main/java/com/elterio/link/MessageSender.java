/*
 * Repeats an outgoing frame on a timer until its acknowledgment arrives or a send limit is
 * reached. send() stops any running task, picks a TimerTask by message type (a single MessageBean
 * or a MultiPackageMessage) and schedules it; each run writes the current frame as hex through
 * ConnectionManager and stores its terminal code in lastSentKey. MessageBuilder.parseMessage
 * passes each acknowledgment's swapped terminal to checkAck, which sets the static ackReceived
 * flag that the next run reads to decide whether to stop, advance or resend. Because of the
 * singleton and shared flags, one message is in flight at a time and a new send() replaces the
 * previous one.
 */
package com.elterio.link;

import android.util.Log;

import com.elterio.message.MessageBean;
import com.elterio.message.MultiPackageMessage;
import com.elterio.util.CodecUtil;
import com.elterio.util.Logger;

import etc.obu.service.OBUManager;

import java.util.Timer;
import java.util.TimerTask;

public class MessageSender {
    private final String tag = MessageSender.class.getSimpleName();
    private static MessageSender instance = null;
    private Timer timer = null;
    private TimerTask task = null;
    private Object message = null;
    /**
     * Period between runs in milliseconds; send() overwrites it on every accepted call.
     */
    private long interval = 1000L;
    private long initialDelay = 0L;
    /**
     * Terminal code of the last frame sent, e.g. "A3"; getSequenceNumber reads the characters
     * after the first one.
     */
    private String sequenceCode = "A0";
    /**
     * Static, shared with the ack flag below; reset() clears both whenever stop() runs.
     */
    private static String lastSentKey = "";
    private static boolean ackReceived = false;

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        if (MessageSender.instance == null) {
            MessageSender.instance = new MessageSender();
        }
        return MessageSender.instance;
    }

    public void send(Object msg, long time) throws Exception {
        // When the connection is not started the message is dropped with only a log line and no
        // exception.
        if(ConnectionManager.getInstance().isStarted() == false){
            Logger.info(tag,"The Connection not started.");
        }else{
            if (msg == null) {
                throw new NullPointerException("This message is null.");
            }
            // Cancels any earlier task and clears the ack state so the new message does not
            // inherit an old acknowledgment.
            stop();
            // Zero or negative times fall back to 500 ms, e.g. send(msg, 0) repeats every 500 ms.
            if (time < 1L) {
                this.interval = 500L;
            } else {
                this.interval = time;
            }
            this.message = msg;
            if (this.message instanceof MessageBean) {
                task = new SingleMessageTask();
            }else if (this.message instanceof MultiPackageMessage) {
                task = new PackageSendTask();
            }else {
                throw new Exception("Invalid message type.The message must one of MessageBean or PackageBean");
            }
            this.timer = new Timer();

            // A TimerTask that has never been scheduled reports 0 here, so a new task always
            // passes this check.
            if (this.task.scheduledExecutionTime() < 1L) {

                // Fast mode ignores interval: first run after 500 ms, then every 800 ms.
                if (ConnectionManager.getInstance().fastMode)
                    {
                    this.timer.schedule(this.task, 500L, 800L);
                } else {
                    this.timer.schedule(this.task, 0L, this.interval);
                }
            }
        }

    }
    /**
     * Rebuilds the task for the current message after a resend round; it always starts at once
     * with interval as period, even in fast mode.
     */
    private void restartTask(){

        if (this.message instanceof MessageBean) {
            task = new SingleMessageTask();
        }else if (this.message instanceof MultiPackageMessage) {
            task = new PackageSendTask();
        }
        if(task != null){
            this.timer = new Timer();
            if (this.task.scheduledExecutionTime() < 1L) {
                this.timer.schedule(this.task, 0L, interval);
            }
        }else{
            Logger.info(tag,"The currentpak maybe invalid.");
        }
    }

    /**
     * Can be called when nothing is scheduled, since null fields are skipped; tasks call it from
     * inside their own run, and Timer.cancel lets that current run finish.
     */
    public void stop() {
        reset();
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = null;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
        this.timer = null;
    }

    private void reset() {
        this.lastSentKey = "";
        this.ackReceived = false;
    }

    /**
     * True only when the key equals the last sent terminal ignoring case, e.g. last sent "A3" and
     * reply terminal "3A" swapped to "A3"; any other key sets the flag back to false.
     */
    public void checkAck(String key) {
        this.ackReceived = this.lastSentKey.equalsIgnoreCase(key);
    }

    /**
     * Parses the digits after the first character as decimal: "A5" gives 5; a non-digit suffix
     * throws NumberFormatException.
     */
    public int getSequenceNumber(){
        return Integer.parseInt(this.sequenceCode.substring(1));
    }

    public void setSequenceCode(String sequenceCode) {
        this.sequenceCode = sequenceCode;
    }

    public static String getLastSentKey() {
        return lastSentKey;
    }

    public static void setLastSentKey(String key) {
        MessageSender.lastSentKey = key;
    }


    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public void setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
    }

    /**
     * Each run stops on an acknowledgment or after the frame's send limit, otherwise resends the
     * whole frame.
     */
    private class SingleMessageTask extends TimerTask {
        @Override
        public void run() {
            MessageBean mb = (MessageBean) MessageSender.this.message;
            if (ackReceived) {
                MessageSender.this.message = null;
                MessageSender.this.stop();
                return;
            }
            // With the frame's limit of 3, three runs send and the fourth run stops without
            // sending.
            if (mb.isMaxSendReached()) {
                MessageSender.this.message = null;
                MessageSender.this.stop();
                return;
            }
            ConnectionManager.getInstance().sendHex(CodecUtil.encode(mb.toString()));
            // Both fields take the frame's terminal; buildMessage reads sequenceCode through
            // getSequenceNumber to number the next message.
            MessageSender.this.lastSentKey = mb.getTerminal();
            MessageSender.this.sequenceCode = mb.getTerminal();
            mb.incrementSendCount();
            Log.i(tag, "共一包,发送" + mb.getSendCount() + "次");
        }
    }

    /**
     * After an ack it stops when hasNextPackage reports none left or isAckValid is false,
     * otherwise it falls through and sends the package at getCurrentIndex; without an ack, a
     * pending resend either gives up at the retry limit or restarts the timer.
     */
    private class PackageSendTask extends TimerTask {
        @Override
        public void run() {
            MultiPackageMessage mp = (MultiPackageMessage) message;
            if (ackReceived) {
                if (!mp.hasNextPackage()) {
                    message = null;
                    stop();
                    return;
                }
                if (mp.isAckValid() == false) {
                    message = null;
                    stop();
                    return;
                }
            } else if (mp.shouldResend()) {
                //重发
                if (mp.isRetryLimitReached()) {//最大次数是否达到
                    message = null;
                    stop();
                    ConnectionManager.getInstance().isStarted();
                    // Set to 2 when retries run out; MessageBuilder sets it to 1 on a handshake
                    // reply.
                    OBUManager.receiveStatus=2;
                    Log.i(tag, "重发超时"+OBUManager.receiveStatus);//发送超时
                    return;
                }
                // The timer is rebuilt rather than reused because a cancelled Timer cannot
                // schedule new tasks.
                stop();
                mp.clearPending();
                mp.resetSendCount();
                restartTask();
                return;
            }
            // Any exception while encoding or sending ends the whole message instead of retrying.
            try {
                ConnectionManager.getInstance().sendHex(CodecUtil.encode(mp.getPackageString(mp.getCurrentIndex())));
                MessageSender.this.lastSentKey = mp.getPackageBean(mp.getCurrentIndex()).getTerminal();
                MessageSender.this.sequenceCode = mp.getPackageBean(mp.getCurrentIndex()).getTerminal();
                mp.incrementSendCount();
                Log.i(tag, "发送　　---> " + mp.getPackageString(mp.getCurrentIndex())+" 当前第"+(mp.getCurrentIndex()+1)+"包,共"+mp.getPackageTotal()+"包,发送" +mp.getSendCount()+"次");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info(tag, "业务发送异常,已停止");
                message = null;
                stop();
            }
        }
    }

    /**
     * Like PackageSendTask without the ack branch: each run either handles a pending resend or
     * sends the current package.
     */
    private class RetryPackageSendTask extends TimerTask {
        @Override
        public void run() {
            MultiPackageMessage mp = (MultiPackageMessage) message;
            //重发
            if (mp.shouldResend()) {
                if (mp.isRetryLimitReached()) {//最大次数是否达到
                    message = null;
                    stop();
                    ConnectionManager.getInstance().isStarted();
                    OBUManager.receiveStatus = 2;
                    Log.i(tag, "重发超时" + OBUManager.receiveStatus);//发送超时
                    return;
                }
                stop();
                mp.clearPending();
                mp.resetSendCount();
                restartTask();
            }else{
                try {
                    ConnectionManager.getInstance().sendHex(CodecUtil.encode(mp.getPackageString(mp.getCurrentIndex())));
                    MessageSender.this.lastSentKey = mp.getPackageBean(mp.getCurrentIndex()).getTerminal();
                    MessageSender.this.sequenceCode = mp.getPackageBean(mp.getCurrentIndex()).getTerminal();
                    mp.incrementSendCount();
                    Log.i(tag, "发送　　---> " + mp.getPackageString(mp.getCurrentIndex())+" 当前第"+(mp.getCurrentIndex()+1)+"包,共"+mp.getPackageTotal()+"包,发送" +mp.getSendCount()+"次");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(tag, "业务发送异常,已停止");
                    message = null;
                    stop();
                }
            }

        }
    }
}
