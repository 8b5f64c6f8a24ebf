/*
 * Sends byte payloads to a Bluetooth SPP device and reads its reply. Outgoing data is split into
 * numbered frames of up to 512 bytes, each with a two-byte header, and incoming frames are joined
 * until one marked as last arrives. connect runs ConnectTask on a new thread to open the shared
 * socket; send then starts a TransferThread that writes and listens, while an optional Timer fires
 * TimeoutTask. Results reach the ResultCallback only through the static MessageHandler, which also
 * clears the timer. exchange runs the same write-then-read cycle on the caller's thread and
 * returns a status code, and since socket, timer, sequence numbers and connection flag are static,
 * every instance shares them.
 */
package com.bluetooth.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.UUID;

public class BluetoothManager implements BluetoothApi {
    /**
     * Largest payload per outgoing frame. With the two header bytes a full frame is 514 bytes, the
     * size of the receive buffer, and 512 is written in the header as high part 2 and low byte 0.
     */
    private static final int FRAME_SIZE = 512;
    /**
     * Values for Message.what. MessageHandler switches on the literals 2, 3 and 4, so these must
     * stay equal to them.
     */
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_CONNECTED = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_DATA = 4;
    /**
     * Bundle keys that MessageHandler reads back as the literals "ErrCode" and "DataTrans"; if
     * only one side changes, the reader gets 0 or null.
     */
    private static final String ERR_CODE_KEY = "ErrCode";
    private static final String DATA_TRANS_KEY = "DataTrans";

    /**
     * Fourth byte of a seven-byte control payload, recognised by frameType after the bytes 0x55
     * 0xAA 0x00.
     */
    private static final byte FRAME_START_ACK = 0X58;
    private static final byte FRAME_END_ACK = 0x59;

    /**
     * Pending timeout shared by all instances: send replaces it, and MessageHandler cancels and
     * nulls it once it handles an error or data message.
     */
    static Timer timer;
    public static final byte CMD_NONE = 0X00;//默认命令
    public static final byte CMD_1 = 0x01;  // 指令1
    public static final byte CMD_2 = 0x02;  // 指令2
    public static final byte CMD_3 = 0x03;  // 指令3
    public static final byte CMD_4 = 0x04;  // 指令4
    public static final byte CMD_5 = 0X01;  //指令5
    public static final byte CMD_6 = 0X02;  //指令6
    public static final byte CMD_7 = 0X03;  //指令7
    public static final byte CMD_8 = 0X04;  //指令8
    public static final byte CMD_9 = 0X05;  //指令9
    public static final byte CMD_10 = 0X06;  //指令10
    public static final byte CMD_11 = 0X07;  //指令11
    public static final byte CMD_12 = 0X08;  //指令12
    public static final byte CMD_13 = 0X09;  //指令13
    public static final byte CMD_14 = (byte) 0X0A;  //指令14
    public static final byte CMD_15 = (byte) 0X0B;  //指令15

    /**
     * Error codes passed to ResultCallback.onError; exchange returns ERR_IO directly as its
     * status.
     */
    public static final int ERR_TIMEOUT = 0x8002;  // 超时
    public static final int ERR_CONNECT = 0x8003;  // 设备连接错误
    public static final int ERR_IO = 0x8004;  // 读写错误
    /**
     * Sequence number, 0 to 31, from the header of the last frame received; both TransferThread
     * and exchange compare against it and update it.
     */
    public static byte seqIndex = 0;//流水号
    private static final String TAG = "ZFBluetoothManage";
    private static final boolean DEBUG = true;
    /**
     * Well known SPP UUID
     */
    final static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Set by connect and ConnectTask, read by TransferThread and exchange; socket is replaced on
     * every connect attempt, even one that fails.
     */
    static String address = "";
    static BluetoothSocket socket = null;
    static boolean connected = false;
    // 输入、输出流
    InputStream inputStream;
    OutputStream outputStream;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Sequence number for the next outgoing frame header. It advances after each frame written and
     * goes from 31 back to 1, so 0 is used only before the first wrap.
     */
    private static byte seqCounter = 0;  // 包序列号
    private static boolean ackPending = false;
    private static boolean listening = false;
    TransferThread readerThread;
    Message message;
    public static synchronized boolean isConnected() {
        return connected;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public static synchronized void setListening(boolean listening) {
        BluetoothManager.listening = listening;
    }

    /**
     * Made with Handler's no-argument constructor during class initialisation, so it binds to that
     * thread's Looper. The class must first be loaded on a thread that has one, such as the main
     * thread, and every callback then runs there.
     */
    static Handler handler = new MessageHandler();

    /**
     * Must succeed before connect, because ConnectTask takes the remote device from
     * bluetoothAdapter; returns false on devices without Bluetooth.
     */
    public boolean initAdapter() {
        // get local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (bluetoothAdapter == null) {
            if (DEBUG)
                Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Returns the fourth byte when the payload starts 0x55 0xAA 0x00 and that byte is
     * FRAME_START_ACK or FRAME_END_ACK, otherwise 0x01. Needs at least four bytes; callers pass
     * only seven-byte payloads.
     */
    private byte frameType(final byte[] data) {
        byte type = (byte) 0x01;

        if ((data[0] == 0x55)
                && (data[1] == (byte) 0xaa)
                && (data[2] == 0x00)
                && ((data[3] == FRAME_START_ACK) ||
                (data[3] == FRAME_END_ACK))) {
            type = data[3];
        }

        return type;
    }

    /**
     * Posts to the handler so onError runs on the handler's thread, not the worker thread that hit
     * the error; the code travels in the Bundle under ERR_CODE_KEY.
     */
    void sendError(int errCode, ResultCallback callback) {
        message = new Message();
        message.obj = callback;
        message.what = MSG_ERROR;
        Bundle b = new Bundle();
        b.putInt(ERR_CODE_KEY, errCode);
        message.setData(b);
        handler.sendMessage(message);
    }

    /**
     * Returns at once; the blocking connect runs on a new thread, and the outcome arrives later as
     * onConnected or onError(ERR_CONNECT).
     */
    @Override
    public void connect(String deviceAddress, ResultCallback callback) {
        address = deviceAddress;
        new Thread(new ConnectTask(this, callback)).start();
    }

    /**
     * Needs the socket opened by connect. A timeout of 0 or less schedules no TimeoutTask, so the
     * reply is waited for without a time limit.
     */
    @Override
    public void send(byte[] data, int timeout, ResultCallback callback) {
        if (timer != null) timer.cancel();
        if (timeout > 0){
            timer = new Timer();
            timer.schedule(new TimeoutTask(this, callback), timeout);
        }
        // cancel only interrupts the previous thread; its listen loop sees the flag before its
        // next read.
        if (readerThread != null){
            readerThread.cancel();
            readerThread = null;
        }
        readerThread = new TransferThread(callback, data);
        readerThread.start();
    }

    /*
 * 关闭连接
 */
    public void closeSocket() {
        // connected is cleared only if close succeeds; on IOException the failure is logged and
        // the flag keeps its value.
        try {
            BluetoothManager.socket.close();
            connected = false;
        } catch (IOException e) {
            Log.e(TAG, "close() of connect socket failed", e);
        }
    }

    /**
     * One send-and-receive cycle: writes outgoing as frames, then reads reply frames until a full
     * reply, a control payload or an error ends it, posting each outcome to the handler. outgoing
     * is the caller's array, not a copy.
     */
    class TransferThread extends Thread {
        private int remaining = 0;
        private ResultCallback callback;
        private byte[] received;
        private byte[] outgoing;
        public TransferThread(ResultCallback callback, byte[] data) {
            this.callback = callback;
            this.outgoing = data;
            remaining = data.length;
        }

        @Override
        public void run() {
            // Count of reply bytes gathered in byteBuffer; declared outside both loops so it keeps
            // growing across every frame of one reply.
            int nBytesLength = 0;
            try {
                if (DEBUG)
                    Log.e(TAG, "mBluetoothSocket is " + socket);
                // The streams are taken from the current static socket at the start of each run.
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                if (DEBUG)
                    Log.e(TAG, "temp sockets not created", e);
                // The socket is closed and the timer cancelled before ERR_IO is posted, so the
                // error is not followed by a timeout.
                closeSocket();
                if (timer != null) timer.cancel();
                sendError(ERR_IO, callback);
                return;
            }

            while (true) {
                //循环发送数据
                if (remaining > 0) {
                    try {
                        // Every frame except the last carries exactly FRAME_SIZE bytes: 1200 bytes
                        // go out as 512, 512 and a final 176.
                        if (remaining > FRAME_SIZE) {
                            byte[] writeByte = new byte[FRAME_SIZE + 2];

                            // Byte 0 holds seqCounter in bits 2 to 6 and the length high part in
                            // bits 0 and 1. A full frame is 512 = 2*256 + 0, so the low bits get 2
                            // and byte 1 is 0. With seqCounter 3: 3*4 = 0x0C, plus 2 gives 0x0E.
                            writeByte[0] = (byte) (seqCounter * 4
                                    & 0x7C);/* 2~6位为流水号 */
                            writeByte[0] += 0x02;/* 长度高位 */
                            writeByte[1] = 0x00;
                            // outgoing.length - remaining is the offset of the first byte not yet
                            // sent.
                            System.arraycopy(outgoing, outgoing.length - remaining, writeByte, 2, FRAME_SIZE);
                            outputStream.write(writeByte);
                            Log.e(TAG, "write success");
                            remaining -= FRAME_SIZE;
                        } else {
                            // Last frame: remaining is at most 512 here, so remaining/256 is 0 to
                            // 2 and fits bits 0 and 1, and bit 7 marks the end. With seqCounter 3
                            // and 300 bytes left, 0x0C + 1 = 0x0D, OR 0x80 gives 0x8D, and byte 1
                            // is 44 (0x2C). seqCounter*4 is at most 124, so masking with 0xFC
                            // gives the same value as 0x7C.
                            byte[] writeByte = new byte[remaining + 2];

                            writeByte[0] = (byte) (seqCounter * 4
                                    & 0xFC);/* 2~6位为流水号 */
                            writeByte[0] += (byte) (remaining / 256);/* 高位 */
                            writeByte[0] |= 0x80;/* 结束标识 */
                            writeByte[1] = (byte) (remaining % 256);/* 低位 */
                            System.arraycopy(outgoing, outgoing.length - remaining, writeByte, 2, remaining);
                            outputStream.write(writeByte);
                            remaining = 0;
                        }
                    } catch (IOException e) {
                        // A failed write closes the socket and posts ERR_IO; MessageHandler
                        // cancels the timer when it handles that error.
                        e.printStackTrace();
                        closeSocket();
                        sendError(ERR_IO, callback);
                        break;
                    }
                    // Advanced only after a successful write; 31 is followed by 1, so after the
                    // first pass numbers run 1 to 31.
                    seqCounter++;
                    if (seqCounter == 32) {
                        seqCounter = 1;
                    }
                } else {
                    // All frames are written, or outgoing was empty and nothing was sent; from
                    // here the thread only reads the reply.
                    Log.e(TAG, "write suc!!");
                    // bytes holds one incoming frame of up to 514 bytes, and byteBuffer gathers up
                    // to 2048 payload bytes across frames.
                    byte[] bytes = new byte[FRAME_SIZE + 2];
                    byte[] byteBuffer = new byte[2048];// 缓冲buffer字节数组
                    byte ackType;
                    byte[] data;
                    // Keep listening to the InputStream while connected
                    while (true) {
                        try {
                            // Checked before each read; an interrupt from cancel or TimeoutTask
                            // ends the loop here without posting anything.
                            if (!this.isInterrupted()) {
                                if (DEBUG)
                                    Log.i(TAG, "listen remote device");
                                // Each read is treated as exactly one frame: two header bytes,
                                // then payload.
                                int bytesRead = inputStream.read(bytes);
                                // A read under two bytes, including -1 at end of stream, or a
                                // payload that would overflow byteBuffer, is raised as an
                                // IOException and handled like a disconnect. With 1800 bytes
                                // buffered, a 514-byte read gives 1800 + 512 = 2312 > 2048.
                                if (bytesRead < 2 || nBytesLength + bytesRead - 2 > byteBuffer.length) {
                                    throw new IOException("invalid frame length: " + bytesRead);
                                }
                                data = new byte[bytesRead - 2];
                                // The sequence number is bits 2 to 6 of byte 0. A frame whose
                                // number equals seqIndex, the number of the previous frame
                                // received, ends the listen and is posted through sendError with
                                // MSG_ERROR as the code.
                                if ((byte) ((bytes[0] & 0x7c) / 4) == seqIndex) {
                                    System.arraycopy(bytes, 2, data, 0, data.length);
                                    if (timer != null)
                                        timer.cancel();
                                    sendError(MSG_ERROR, callback);
                                    break;
                                }
                                // Bit 7 marks the last frame of a reply: its payload is appended
                                // and the whole reply is copied out of byteBuffer.
                                if ((bytes[0] & 0x80) == 0x80) {
                                    seqIndex = (byte) ((bytes[0] & 0x7c) / 4);
                                    System.arraycopy(bytes, 2, byteBuffer, nBytesLength
                                            , bytesRead - 2);
                                    // 记录读取的字节数
                                    nBytesLength += bytesRead - 2;
                                    data = new byte[nBytesLength];
                                    System.arraycopy(byteBuffer, 0, data, 0, nBytesLength);
                                    // A seven-byte reply is checked as a control payload; a reply
                                    // of any other length goes to onData through MSG_DATA.
                                    if (data.length != 7) {
                                        received = new byte[nBytesLength];
                                        System.arraycopy(byteBuffer, 0, received, 0, nBytesLength);

                                        message = new Message();
                                        message.obj = callback;
                                        message.what = MSG_DATA;
                                        Bundle b = new Bundle();
                                        b.putByteArray(DATA_TRANS_KEY, received);
                                        message.setData(b);
                                        handler.sendMessage(message);
                                        break;
                                    } else {
                                        // A start payload empties the buffer and listening goes on
                                        // for the reply that follows. An end payload cancels the
                                        // timer and ends the listen with sendError(MSG_ERROR). Any
                                        // other seven-byte payload keeps listening with its bytes
                                        // still in byteBuffer.
                                        ackType = frameType(data);
                                        if (ackType == FRAME_START_ACK) {
                                            ackPending = true;
                                            nBytesLength = 0;
                                        } else if (ackType == FRAME_END_ACK) {
                                            ackPending = false;
                                            if (timer != null)
                                                timer.cancel();
                                            sendError(MSG_ERROR, callback);
                                            break;
                                        }
                                    }
                                } else {
                                    // Not the last frame: its number is recorded and its payload
                                    // appended. A 512-byte frame then a 100-byte end frame leave
                                    // nBytesLength at 612.
                                    seqIndex = (byte) ((bytes[0] & 0x7c) / 4);
                                    // 非结束帧，继续拼包
                                    System.arraycopy(bytes, 2, byteBuffer, nBytesLength
                                            , bytesRead - 2);
                                    nBytesLength += bytesRead - 2;
                                    ackPending = true;
                                }
                            } else {
                                break;
                            }
                        } catch (IOException e) {
                            if (DEBUG)
                                Log.e(TAG, "disconnected", e);
                            // Read errors, including the length check above, close the socket and
                            // post ERR_IO.
                            closeSocket();
                            sendError(ERR_IO, callback);
                            break;
                        }
                    }
                    // Once the listen loop stops, run ends; the thread never sends again.
                    break;
                }
            }
        }

        /**
         * Only sets the interrupt flag, which the listen loop checks before each read.
         */
        public void cancel() {
            this.interrupt();
        }
    }

    // 发送数据并同步等待应答
    public int exchange(final byte[] sendMsg, final int sendLength, final byte[] recDatas,
                        final byte[] recLength) {

        // Same framing and reply handling as TransferThread, but it blocks the caller and uses no
        // timer or handler. It returns 0 after copying the reply into recDatas and its length into
        // recLength. It returns ERR_IO on socket, length or size errors, and MSG_ERROR (3) when a
        // repeated sequence number or an end payload stops the listen.
        int remaining = sendLength;

        // Only the first sendLength bytes are copied, so later changes to sendMsg do not affect
        // frames still to be written.
        byte[] sendedData = new byte[sendLength];
        System.arraycopy(sendMsg, 0, sendedData, 0, sendLength);
        try {
            if (DEBUG) Log.e(TAG, "mBluetoothSocket is " + socket);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            if (DEBUG) Log.e(TAG, "temp sockets not created", e);
            closeSocket();
            return ERR_IO;
        }

        while (true) {
            //循环发送数据
            if (remaining > 0) {
                try {
                    if (remaining > FRAME_SIZE) {
                        byte[] writeByte = new byte[FRAME_SIZE + 2];

                        writeByte[0] = (byte) (seqCounter * 4
                                & 0x7C);/* 2~6位为流水号 */
                        writeByte[0] += 0x02;/* 长度高位 */
                        writeByte[1] = 0x00;
                        System.arraycopy(sendedData, sendLength - remaining, writeByte, 2, FRAME_SIZE);
                        outputStream.write(writeByte);
                        Log.e(TAG, "write success");
                        remaining -= FRAME_SIZE;
                    } else {
                        byte[] writeByte = new byte[remaining + 2];

                        writeByte[0] = (byte) (seqCounter * 4
                                & 0xFC);/* 2~6位为流水号 */
                        writeByte[0] += (byte) (remaining / 256);/* 高位 */
                        writeByte[0] |= 0x80;/* 结束标识 */
                        writeByte[1] = (byte) (remaining % 256);/* 低位 */
                        System.arraycopy(sendedData, sendLength - remaining, writeByte, 2, remaining);
                        outputStream.write(writeByte);
                        remaining = 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    closeSocket();
                    return ERR_IO;
                }
                seqCounter++;
                if (seqCounter == 32) {
                    seqCounter = 1;
                }
            } else {
                Log.e(TAG, "write suc!!");
                byte[] bytes = new byte[FRAME_SIZE + 2];
                byte[] byteBuffer = new byte[2048];// 缓冲buffer字节数组
                int nBytesLength = 0;
                byte ackType;
                byte[] data;
                // Keep listening to the InputStream while connected
                while (true) {
                    try {
                        if (DEBUG)
                            Log.i(TAG, "listen remote device");
                        int bytesRead = inputStream.read(bytes);
                        // A short read or an overflow of byteBuffer becomes ERR_IO through the
                        // catch below.
                        if (bytesRead < 2 || nBytesLength + bytesRead - 2 > byteBuffer.length) {
                            throw new IOException("invalid frame length: " + bytesRead);
                        }
                        data = new byte[bytesRead - 2];
                        if ((byte) ((bytes[0] & 0x7c) / 4) == seqIndex) {
                            System.arraycopy(bytes, 2, data, 0, data.length);
                            return MSG_ERROR;
                        }
                        if ((bytes[0] & 0x80) == 0x80) {
                            seqIndex = (byte) ((bytes[0] & 0x7c) / 4);
                            // 结束帧
                            System.arraycopy(bytes, 2, byteBuffer, nBytesLength
                                    , bytesRead - 2);
                            // 记录读取的字节数
                            nBytesLength += bytesRead - 2;
                            data = new byte[nBytesLength];
                            System.arraycopy(byteBuffer, 0, data, 0, nBytesLength);
                            // Any reply length other than 7 leaves the loop with the payload in
                            // byteBuffer from 0 to nBytesLength.
                            if (data.length != 7) {
                                break;
                            } else {
                                ackType = frameType(data);
                                if (ackType == FRAME_START_ACK) {
                                    ackPending = true;
                                    nBytesLength = 0;
                                } else if (ackType == FRAME_END_ACK) {
                                    ackPending = false;
                                    return MSG_ERROR;
                                }
                            }
                        } else {
                            seqIndex = (byte) ((bytes[0] & 0x7c) / 4);
                            // 非结束帧，继续拼包
                            System.arraycopy(bytes, 2, byteBuffer, nBytesLength
                                    , bytesRead - 2);
                            nBytesLength += bytesRead - 2;
                            ackPending = true;
                        }
                    } catch (IOException e) {
                        if (DEBUG)
                            Log.e(TAG, "disconnected", e);
                        closeSocket();
                        return ERR_IO;
                    }
                }

                // If recDatas is too small, ERR_IO is returned and nothing is copied, though the
                // reply frames have already been read.
                if (nBytesLength > recDatas.length) {
                    return ERR_IO;
                }

                // 拷贝数据
                for (int i = 0; i < recLength.length; i++) {
                    // Writes nBytesLength big-endian into however many bytes recLength has: with
                    // two bytes and a 300-byte reply it becomes {0x01, 0x2C}; with one byte only
                    // the low 8 bits, 44, remain.
                    recLength[i] = (byte) ((nBytesLength >> (recLength.length - i - 1) * 8) & 0xff);
                }

                System.arraycopy(byteBuffer, 0, recDatas, 0, nBytesLength);

                return 0;

            }
        }
    }
}
