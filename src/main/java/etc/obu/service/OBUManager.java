package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.elterio.link.ConnectionManager;
import com.elterio.state.ObuState;
import com.elterio.util.BluetoothScanner;
import com.elterio.util.CodecUtil;
import com.elterio.util.DeviceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OBUManager {
    /**
     * extAuthDev writes the last random value it accepted here before it sends the command, so the
     * field keeps that value even if sending then fails.
     */
    public static String randomData;
    public static String polynomial;   //CRC8多项式, 未设置时为null
    private static final String TAG = " OBUManager ";
    /**
     * Volatile so that each spin loop sees a write made by another thread. Every wait resets it to
     * 0, and only the loop itself writes 3. cardReset and sendCardCommand also branch on a value
     * of 2.
     */
    public static volatile int receiveStatus = 0;   //0=等待接收返回，1=接收成功，3=接收超时
    /**
     * Volatile because the connect methods spin on it with no deadline of their own. They set it
     * to 0 and continue only once another thread stores a non-zero value; anything other than 1 or
     * 2 is reported as a timeout.
     */
    public static volatile int bleConnectResult = 0;   //0=等待连接返回，1=连接成功，2=未找到设备
    /**
     * Set to 1 at the start of each fresh connection attempt in the three connect methods; nothing
     * in this class sets it back.
     */
    public static int bleConnecting = 0;
    public static String vendorTag = "NOVA";
    /**
     * commandType, commandData and commandKind, together with ConnectionManager.apduCommand, are
     * the only per-command inputs this class hands over: every send call here passes the constants
     * (1, 0). So these statics must be set before each call, and the next operation overwrites
     * them.
     */
    public static String commandType = "";
    public static String commandData = "";
    public static int commandKind = 0;   //1=透传，2=握手，3=物理序列号，5=认证
    /**
     * These two are read only after a wait loop ends. Replies are hex strings: the flows below
     * skip the first two characters (one byte) and, for card replies, treat the last four as the
     * status word, such as 9000 or 6A83.
     */
    public static boolean responseReceived = false;
    public static String responseData = "";
    /**
     * getInstance creates this lazily through the private constructor, which stores no Context. A
     * caller using getInstance must still call initializeObu before the methods that read context.
     */
    private static OBUManager instance = null;
    public static boolean macVerified = false;//必须先验证MAC通过后才能下载密钥

    /**
     * Set by the public constructor or by initializeObu, and cleared by powerDown. While it is
     * non-null, a later initializeObu keeps it and only replaces the listener.
     */
    private Context context = null;
    public OBUListener listener;
    private BluetoothDevice bondedDevice = null;
    private BluetoothGatt gatt = null;
    /**
     * Every reply wait compares elapsed time against this value; setTimeoutSecond keeps it within
     * 5000 to 60000.
     */
    private int timeoutMillis = 5000;   //应答超时时长(毫秒)
    /**
     * Overwritten at the start of every reply wait, so it marks the latest command sent, not the
     * start of a multi-step operation.
     */
    private long startTime = 0;   //发送指令时间(毫秒)
    private boolean connectFlag = false;  //连接标记
    /**
     * sendObuCmd, transCommand and the card flows refuse to start while this is true, set it for
     * their run and clear it on each return. doShakeHands, checkConnectStatus, cardReset,
     * sendCardCommand, getSerialNumber and the authentication methods only test it before doing
     * their work.
     */
    private boolean busy = false;  //是否有业务进行中

    /**
     * searchDevices stores its aFilter argument here before the scan starts.
     */
    public int scanFilter = 0;   //过滤方式

    /**
     * searchDevices replaces this with the caller's list and clears it, so scan results land in
     * the list the caller passed in.
     */
    List<ScanDevice> scanResults = new ArrayList<ScanDevice>();   //搜索结果
    public Handler messageHandler = new ResultHandler(this);
    /**
     * Each scan callback is built around this instance. searchDevices starts and stops
     * bleScanCallback, while connectLastDevice uses scanCallback.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new ScanCallbackImpl(this);
    public BluetoothAdapter.LeScanCallback leScanCallback = new LeScanCallbackImpl(this);
    private BluetoothAdapter.LeScanCallback bleScanCallback = new BleScanCallbackImpl(this);
    /**
     * connectLastDevice resets this to 0 before its one-second scan; if it is still 0 afterwards,
     * that method reports the device as not found.
     */
    int scanFound;

    /**
     * Used only by getInstance. Unlike the public constructor, it leaves context null and
     * initialises neither ConnectionManager nor BluetoothScanner.
     */
    private OBUManager() {
        Log.d("test", "NV接口OBUManager()");
    }

    /**
     * A new instance always starts with a null context, so the guard below passes and both helpers
     * are initialised. This object is separate from the one getInstance returns.
     */
    public OBUManager(Context _context) {
        Log.e("test", "NV接口OBUManager()-jar包版本V1.1.6.4");
        if (context == null) {
            context = _context;
            ConnectionManager.getInstance().init(context);
            BluetoothScanner.init();
        }
    }

    /**
     * Returns the shared instance, creating it on the first call. That instance has no context or
     * listener until initializeObu is called on it.
     */
    public static OBUManager getInstance() {
        if (null == instance) {
            instance = new OBUManager();
            Log.d("test", "NV接口getinstance()");
        }
        return instance;
    }

    /**
     * 初始化车载机
     *
     * @param _context
     * @param listener 回调监听
     */
    public void initializeObu(Context _context, OBUListener listener) {
        Log.d("test", "NV接口initializeObu()-jar包版本V1.1.6.4");
        // Because of this guard, ConnectionManager and BluetoothScanner are initialised only while
        // no context is held; after powerDown clears context, the next call initialises them
        // again. The listener is replaced on every call, including repeat calls.
        if (context == null) {
            context = _context;
            ConnectionManager.getInstance().init(context);
            BluetoothScanner.init();
        }
        this.listener = listener;
    }

    /**
     * 发送指令
     *
     * @param channel  指令通道，a3 或 d1
     * @param reqData  请求的数据
     */
    public void sendObuCmd(String channel, String reqData) {
        // The listener must be set before this call, because the busy, d1 and bad-channel paths
        // all report through it.
        if (busy) {
            listener.onError("已有业务正在进行中", "");
            return;
        }

        commandKind = 1;  // 透传
        busy = true;
        Log.d("test", "NV接口sendObuCmd() channel=" + channel + ",command=" + reqData);
        // Channel a3 hands reqData to ConnectionManager unchanged as apduCommand and returns
        // without waiting for a reply. busy is cleared straight away, so any reply is handled
        // outside this method.
        if (channel.equalsIgnoreCase("a3")) {
            ConnectionManager.apduCommand = reqData;
            ConnectionManager.getInstance().sendApdu(1, 0);
            Log.d("test", "NV接口sendObuCmd()结束");
            busy = false;
        } else if (channel.equalsIgnoreCase("d1")) {
            Log.d("test", "onReceiveObuCmd");
            busy = false;
            listener.onReceiveObuCmd("c1", "00");
        } else {
            // Any other channel name, compared without regard to case, only reports an error
            // through the listener.
            Log.d("test", "onError channel错误");
            busy = false;
            listener.onError("channel错误", "");
        }
    }

    /**
     * 断开设备
     */
    public void powerDown() {
        Log.e("test", "NV接口EquipmentPowerDown()");
        // A failed disconnect is reported through the listener, but the cleanup after the try runs
        // in both cases.
        try {
            ConnectionManager.getInstance().disconnect();
            Log.e("test", "onDisconnect断开成功");
            listener.onDisconnect();
        } catch (Exception e) {
            Log.d("test", "onError断开失败");
            listener.onError("断开失败", "");
        }
        // Once this runs, connected is false and context is null, so the next initializeObu
        // initialises again. macVerified is cleared, so keyDownload needs a new successful
        // intAuthDev.
        ConnectionManager.getInstance().connected = false;
        context = null;
        macVerified = false;
    }

    /**
     * 搜索设备
     *
     * @param nTimeout 毫秒
     */
    public OperationResult searchDevices(int aFilter, List<ScanDevice> results, long nTimeout){
        Log.e("test", "NV接口getScanResult()");
        long tt0 , tt;
        OperationResult opResult = new OperationResult();
        scanFilter = aFilter;
        // While connected, scanning is refused: the method returns -1 at once with the connected
        // device's name and leaves the caller's list untouched.
        if(ConnectionManager.getInstance().connected == true )
        {
            opResult.setCode(-1);
            opResult.setMessage("当前已连接到:"+ ConnectionManager.getInstance().getDeviceName()+",要获取搜索结果请先断开连接");
        }
        else
        {
            // The caller's list becomes the shared result list and is emptied first, so it ends up
            // holding only what was gathered during this scan.
            scanResults = results;
            scanResults.clear();

            ConnectionManager.getInstance().prepareScan();

            //搜索设备
            Log.e("test","开始搜索设备");
            BluetoothScanner.startScan(bleScanCallback);
            Log.e("test","进行搜索设备");

            tt0=System.currentTimeMillis();
            Log.e("test","当前时间       "+tt0);
            // The scan window is clamped to 1000 to 30000 ms; for example, 500 becomes 1000 and
            // 45000 becomes 30000. The calling thread then spins on the clock for that long
            // instead of sleeping.
            if(nTimeout < 1000.0) nTimeout = 1000;
            else if(nTimeout > 30000.0) nTimeout = 30000;    //在该范围内
            tt=System.currentTimeMillis()-tt0;
            while(tt < nTimeout )
            {
                tt=System.currentTimeMillis() -tt0;
            }
            // After the scan stops, an empty list gives -1. Otherwise the list is sorted by
            // ScanDevice's natural ordering when it has more than one entry, and the message
            // reports the count.
            BluetoothScanner.stopScan(bleScanCallback);

            if (scanResults.size() == 0) {
                opResult.setCode(-1);
                opResult.setMessage("没有搜索到设备");
            }
            else {
                if (scanResults.size()>1) {
                    Collections.sort(scanResults);
                }
                opResult.setCode(0);
                opResult.setMessage("搜索到"+scanResults.size()+"个设备");
            }
        }

        return opResult;
    }

    /**
     * 连接指定设备
     * @param device
     */
    public OperationResult connectDevice(BluetoothDevice device, int timeout) {
        // device must not be null, because its name and address are read for the log before
        // anything else.
        Log.e("test", "NV接口connectDevice("+device.getName()+","+device.getAddress()+")");
        startTime = System.currentTimeMillis();
        OperationResult opResult = new OperationResult();
        boolean ret=true;
        commandKind = 0;

        // When a connection already exists, no new attempt is made: the result is forced to 1 and
        // message code 8 is sent through ConnectionManager, so the call reports success at once.
        if( ConnectionManager.getInstance().connected == true )
        {
            bleConnectResult = 1;
            Log.e("test", "nBleConnectResult1  "+bleConnectResult);
            ConnectionManager.getInstance().sendMessage(1, 8);
        }
        else
        {
            // Otherwise the current link is dropped, the target device is handed to
            // ConnectionManager, and message code 2 starts the attempt.
            bleConnecting = 1;
            //如果有一个已经连接上的设备,则断开
            ConnectionManager.getInstance().disconnectCurrent();

            ConnectionManager.getInstance().setDevice(device);
            ConnectionManager.getInstance().sendMessage(1, 2);
            // The result is cleared only after the request is posted. The thread then spins, with
            // no deadline in this method, until another thread stores 1 for connected or 2 for not
            // found.
            bleConnectResult = 0;
            Log.e("test", "nBleConnectResult2  "+bleConnectResult);
            while( bleConnectResult == 0 );
        }

        Log.e("test", "while end  "+bleConnectResult);

        Log.e("test", "nBleConnectResult3  "+bleConnectResult);
        // Any value other than 1 counts as failure: 2 gives code -3 with the not-found text,
        // anything else gives -1 with the timeout text, and connected is forced false.
        ret = bleConnectResult==1;

        if( ret == true )
        {
            opResult.setCode(0);
            opResult.setMessage("连接成功");
        }
        else
        {
            opResult.setCode(-1);
            ConnectionManager.getInstance().connected = false;
            if(bleConnectResult==2)
            {
                opResult.setCode(-3);
                opResult.setMessage("未找到设备！");
            }
            else
            {
                opResult.setMessage("连接超时");
            }
        }
        // ObuState.pendingData is cleared on this method's single exit, after both success and
        // failure.
        ObuState.pendingData = "";
        return opResult;
    }

    public OperationResult connectDeviceByMac(String name, String macAddress){
        Log.e("test", "NV接口connectDevice("+name+","+macAddress+")");
        startTime = System.currentTimeMillis();
        OperationResult opResult = new OperationResult();
        boolean ret=true;

        // BluetoothAdapter.checkBluetoothAddress accepts only the upper-case, colon-separated
        // six-byte form. Any other string returns -2 before the current connection is touched.
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            opResult.setCode(-2);
            opResult.setMessage("蓝牙地址格式不正确");
        }
        else
        {
            commandKind = 0;
            if( ConnectionManager.getInstance().connected == true )
            {
                bleConnectResult = 1;
                ConnectionManager.getInstance().sendMessage(1, 8);
            }
            else
            {
                bleConnecting = 1;
                //如果有一个已经连接上的设备,则断开
                ConnectionManager.getInstance().disconnectCurrent();
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // getRemoteDevice builds a device object straight from the address without any
                // scan, so the attempt goes directly to connection.
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
                ConnectionManager.getInstance().setDevice(device);
                ConnectionManager.getInstance().sendMessage(1, 2);
                bleConnectResult = 0;
                while( bleConnectResult == 0 );
            }

            Log.e("test", "while end  "+bleConnectResult);
            ret = bleConnectResult==1;

            if( ret == true )
            {
                opResult.setCode(0);
                opResult.setMessage("连接成功");
            }
            else
            {
                opResult.setCode(-1);
                ConnectionManager.getInstance().connected = false;
                if(bleConnectResult==2)
                {
                    opResult.setCode(-3);
                    opResult.setMessage("未找到设备！");
                }
                else
                {
                    opResult.setMessage("连接超时");
                }
            }
            // This clear sits inside the valid-address branch, so a rejected address leaves
            // ObuState.pendingData as it was.
            ObuState.pendingData = "";
        }

        return opResult;
    }

    /**
     * 连接绑定的设备
     */
    public OperationResult connectLastDevice() {
        Log.e("test", "NV接口connectDevice()");
        startTime = System.currentTimeMillis();
        OperationResult opResult = new OperationResult();
        boolean ret=true;
        commandKind = 0;

        if( ConnectionManager.getInstance().connected == true )
        {
            bleConnectResult = 1;
            ConnectionManager.getInstance().sendMessage(1, 8);
        } else {
            bleConnecting = 1;
            // With a stored bond, the saved address is connected directly, as in
            // connectDeviceByMac. Without a bond, a short scan runs first.
            if (hasBondedDevice()) {
                Log.i("test", "address=" + DeviceSettings.getBondedAddress(context));
                ConnectionManager.getInstance().disconnectCurrent();
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(DeviceSettings.getBondedAddress(context));
                ConnectionManager.getInstance().setDevice(device);
                ConnectionManager.getInstance().sendMessage(1, 2);
            } else {
                // scanFound is cleared, the scan starts with scanCallback, and the thread sleeps
                // one second; an interrupt only ends the sleep early.
                scanFound = 0;

                ConnectionManager.getInstance().prepareScan();

                BluetoothScanner.startScan(scanCallback);

                try {
                    Thread.sleep(1000);
                }catch(InterruptedException e){

                }

                // If nothing is found after that second, the scan is stopped and -1 is returned
                // without waiting on bleConnectResult. setDevice is not called on the found path,
                // so the attempt uses whichever device ConnectionManager holds at that point.
                if(scanFound==0)
                {   //没有扫描到该地址
                    BluetoothScanner.stopScan(scanCallback);
                    opResult.setCode(-1);
                    opResult.setMessage("未找到设备！");
                    return opResult;
                }

                ConnectionManager.getInstance().sendMessage(1, 2);
            }

            // Both branches that reach here then spin with no deadline until another thread stores
            // a non-zero bleConnectResult.
            bleConnectResult = 0;
            while( bleConnectResult == 0 );
        }
        Log.e("test", "while end  "+bleConnectResult);

        ret = bleConnectResult==1;

        if( ret == true )
        {
            opResult.setCode(0);
            opResult.setMessage("连接成功");
        }
        else
        {
            opResult.setCode(-1);
            ConnectionManager.getInstance().connected = false;
            // Here a not-found result keeps code -1 instead of the -3 that connectDevice and
            // connectDeviceByMac return.
            if (bleConnectResult ==2) {
                opResult.setMessage("未找到设备！");
            } else {
                opResult.setMessage("连接超时");
            }
        }
        ObuState.pendingData = "";
        return opResult;
    }

    /**
     * 设置应答超时时间
     *
     * @param timeout 超时时间(毫秒)
     */
    public void setTimeoutSecond(int timeout){
        Log.e("test", "setTimeOutSecond() timeout="+timeout);
        // The value is in milliseconds and is clamped to 5000 to 60000: 3000 becomes 5000, 90000
        // becomes 60000, and 20000 is kept as given.
        if (timeout > 60000) {   //最大值不大于1分钟
            timeoutMillis = 60000;
        } else if (timeout < 5000) {   //最小值不小于5秒
            timeoutMillis = 5000;
        } else {
            timeoutMillis = timeout;
        }
    }

    /**
     * 读卡信息
     *
     * @param cardInfo 卡片信息
     */
    public OperationResult getCardInformation(CardInformation cardInfo){
        boolean ret;

        if (busy) {
            OperationResult result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口getCardInformation()");
        OperationResult result = new OperationResult();
        // commandType A001 is set once for the whole flow; each step below changes only
        // commandKind and apduCommand.
        commandType = "A001";

        // 选1001目录
        try {
            commandKind = 1;
            // The fixed command strings use the same framing the later methods build: 01, a
            // one-byte length, then the command bytes. Here 00A40000021001 is 14 hex characters,
            // so the length byte is 07.
            ConnectionManager.apduCommand ="010700A40000021001";
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选1001异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            // backFlag is 0 for this select reply and 1 for the reads below, each of which also
            // sets allowReceiveLength. Both are statics on ConnectionManager that keep the last
            // value set.
            receiveStatus = 0;
            ConnectionManager.backFlag = 0;
            startTime = System.currentTimeMillis();
            // Spin until another thread changes receiveStatus, or until the elapsed time passes
            // timeoutMillis, which writes 3 and ends the loop.
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            // Failed checks are thrown as NullPointerException carrying the message text. The
            // catch turns each one into code -1 with that text as detail, and clears busy before
            // returning.
            if (receiveStatus != 1) throw new NullPointerException("选1001目录超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选1001目录失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 读0015文件
        try {
            commandKind = 1;
            ConnectionManager.apduCommand ="010500B095002B";
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选0015异常:"+e.getMessage());
            busy = false;
            return result;
        }

        String file0015 = "";
        try {
            receiveStatus = 0;
            ConnectionManager.allowReceiveLength = 46;	///* nAllowReceiveLength Buffer的最大值 */
            ConnectionManager.backFlag = 1;	   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            if (receiveStatus != 1) throw new NullPointerException("选0015文件超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选0015文件失败");

            // The payload drops the first byte (2 hex characters) and the status word (4 hex
            // characters). The offsets below read up to character 86, so the reply must be at
            // least 92 characters long, or the parse throws and the flow returns -1.
            file0015 = responseData.substring(2,responseData.length()-4);
            Log.e("test", "file0015=" +file0015);
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 读余额
        try {
            commandKind = 1;
            ConnectionManager.apduCommand ="0105805C000204";
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("读余额异常"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.allowReceiveLength = 7;	///* nAllowReceiveLength Buffer的最大值 */
            ConnectionManager.backFlag = 1;	   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            if (receiveStatus != 1) throw new NullPointerException("读余额超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("读余额失败");

            // The balance payload is parsed as hexadecimal further down, for example 000003E8
            // gives 1000. If it fails to parse, the balance is left at 0 instead of failing the
            // operation.
            String spareData = responseData.substring(2,responseData.length()-4);
            Log.e("test", "balance=" +spareData);

            // Success is set before the card fields are filled. If file0015 is too short,
            // substring throws, and the catch below resets the code to -1.
            result.setCode(0);
            result.setMessage("获取卡片信息成功");
            // Offsets count hex characters. The fields are issuer (bytes 0 to 7, decoded as text),
            // card type, version, a 10-byte card number, two 4-byte dates, a 12-byte plate decoded
            // as text, user type, and a 2-byte vehicle field.
            cardInfo.setIssuer(CodecUtil.hexToText(file0015.substring(0,16),0,1));
            cardInfo.setCardType(file0015.substring(16,18));
            cardInfo.setCardVersion(file0015.substring(18,20));
            cardInfo.setCardNo(file0015.substring(20,40));
            cardInfo.setStartDate(file0015.substring(40,48));
            cardInfo.setExpireDate(file0015.substring(48,56));
            cardInfo.setPlateNumber(CodecUtil.hexToText(file0015.substring(56,80),0,1));
            cardInfo.setUserType(file0015.substring(80,82));
            cardInfo.setVehicleInfo(file0015.substring(82,86));
            cardInfo.setReserved("00");

            int nBalance=0;
            try
            {
                nBalance = Integer.parseInt(spareData, 16);
                Log.e("test", "nBalance=" +nBalance);
            }catch (Exception e) {
                e.printStackTrace();
            }

            cardInfo.setBalance(nBalance);
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }
        busy = false;
        return result;
    }

    /**
     * 圈存初始化
     *
     * @param mac         卡号
     * @param loadCredit  充值金额
     * @param termNo      终端编号
     * @param psam        PIN码
     * @param procType    交易类型
     * @param keyConfInex 密钥索引
     */
    public OperationResult loadCreditGetMac1(String mac, int loadCredit, String termNo, String psam, String procType, String keyConfInex){
        boolean ret=true;

        if (busy) {
            OperationResult result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口loadCreditGetMac1()" + " cardi=" + mac + ", credit=" + loadCredit + ", terminalNo=" + termNo + ", pinCode=***" + ", procType=" + procType + ", keyIndex=" + keyConfInex);
        OperationResult result = new OperationResult();
        commandType = "A001";

        // 选1001目录
        try {
            commandKind = 1;
            ConnectionManager.apduCommand ="010700A40000021001";
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("\ufffd?001异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 0;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("选1001目录超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选1001目录失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 验证PIN
        try {
            commandKind = 1;
            // The PIN command is 00200000, then psam's length in bytes, then psam. The outer frame
            // repeats that pattern with 01 and the APDU length. For example, a 6-character psam
            // gives length 3 and a 22-character APDU, so the frame length value is 11.
            String apdu = "00200000"+ CodecUtil.intToHex(psam.length()/2,2)+ psam;
            ConnectionManager.apduCommand ="01"+ CodecUtil.intToHex(apdu.length()/2,2)+ apdu;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("验证PIN异常:"+e.getMessage());
            busy = false;
            return result;
        }

        // This wait does not set backFlag, so it keeps the 0 written for the select step above.
        try {
            receiveStatus = 0;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("验证PIN连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("验证PIN失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 圈存初始化
        try {
            Log.e("test", "NV接口圈存初始化");
            commandKind = 1;
            // The load-initialisation command is 805000, procType, 0B, keyConfInex, the credit
            // amount passed to intToHex with width 8, then termNo. The caller's strings are
            // inserted unchanged, so they must already be hex, and they count toward the frame
            // length through apdu.length()/2.
            String apdu = "805000"+procType+"0B"+keyConfInex+ CodecUtil.intToHex(loadCredit,8)+termNo;
            ConnectionManager.apduCommand ="01"+ CodecUtil.intToHex(apdu.length()/2,2)+ apdu;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("圈存初始化异常"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            // The reply uses backFlag 1 and allowReceiveLength 19; both stay set on
            // ConnectionManager after this method returns.
            ConnectionManager.allowReceiveLength = 19;	///* nAllowReceiveLength Buffer的最大值 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("圈存初始化连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("圈存初始化失败！");

            // The local variable is named String, so from here on String.substring calls operate
            // on this payload, not on the class.
            String String = responseData.substring(2, responseData.length() - 4);
            Log.e("test", "result=" +String);

            StringBuffer stringBuffer = new StringBuffer();
            result.setCode(0);
            result.setMessage("圈存初始化成功");

            // Detail and message both receive one &-joined key=value string: a_cid is mac from
            // index 4 onward (a mac shorter than 4 characters throws and gives -1), a_pt is the
            // amount in decimal, a_rnd is payload characters 16 to 24, a_cbb is the balance before
            // loading, a_m1 is characters 24 to 32, and a_on is characters 8 to 12.
            stringBuffer.append("a_cid=" + mac.substring(4));
            stringBuffer.append("&a_pt=" + loadCredit);
            stringBuffer.append("&a_rnd=" + String.substring(16, 24));
            int nCardBalanceBeforeDeal;
            try
            {
                // The first 8 hex characters are read as the balance before loading; for example,
                // 00002710 gives 10000. An unparsable value gives 0 instead of failing the flow.
                nCardBalanceBeforeDeal = Integer.parseInt(String.substring(0, 8), 16);
            }catch (Exception e) {
                e.printStackTrace();
                nCardBalanceBeforeDeal = 0;
            }

            stringBuffer.append("&a_cbb=" + nCardBalanceBeforeDeal);
            stringBuffer.append("&a_m1=" + String.substring(24, 32));
            stringBuffer.append("&a_on=" + String.substring(8, 12));
            result.setDetail(stringBuffer.toString());
            result.setMessage(stringBuffer.toString());
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }
        busy = false;
        return result;
    }


    /**
     * 圈存写卡
     *
     * @param date_mac2 日期时间和MAC2
     */
    public OperationResult loadCreditWriteCard(String date_mac2) {
        boolean ret = true;
        if (busy) {
            OperationResult result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口loadCreditWriteCard()" + " date_mac2=" + date_mac2);
        OperationResult result = new OperationResult();
        commandType = "A001";
        // 圈存写卡
        try {
            commandKind = 1;
            // date_mac2 is appended after 805200000B exactly as given, so the caller supplies it
            // as hex. Its byte count feeds the frame length through apdu.length()/2.
            String apdu = "80520000"+"0B"+ date_mac2;
            ConnectionManager.apduCommand ="01"+ CodecUtil.intToHex(apdu.length()/2,2)+ apdu;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("写卡异常:" + e.getMessage());
            busy = false;
            return result;
        }

        try {
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            ConnectionManager.allowReceiveLength = 7;	///* nAllowReceiveLength Buffer的最大值 */
            receiveStatus = 0;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("写卡连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("写卡失败");

            // The message carries the first 8 hex characters of the payload, after the first byte
            // and status word are removed. A shorter payload throws and is reported as -1.
            String String = responseData.substring(2, responseData.length() - 4);
            Log.e("test", "result=" +String);
            result.setCode(0);
            result.setMessage(String.substring(0, 8));
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }
        busy = false;
        return result;
    }

    /**
     * 读卡交易明细
     *
     * @param pinCode   PIN码
     * @param maxNumber 最大返回记录条数(不超过50)
     * @param listInfo  返回交易明细结果
     */
    public OperationResult readCardTransactionRecord(String pinCode, int maxNumber, List<TransactionRecord> listInfo){
        OperationResult result;
        if (busy) {
            result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口readCardTransactionRecord() pinCode=***" + ", maxNumber=" + maxNumber);
        result = new OperationResult();
        commandType = "A001";
        boolean ret=true;

        // 选1001目录
        try {
            commandKind = 1;
            ConnectionManager.apduCommand ="010700A40000021001";
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选1001异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 0;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("\ufffd?001目录超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("\ufffd?001目录失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 验证PIN
        try {
            commandKind = 1;
            String apdu = "00200000"+ CodecUtil.intToHex(pinCode.length()/2,2)+ pinCode;
            ConnectionManager.apduCommand ="01"+ CodecUtil.intToHex(apdu.length()/2,2)+ apdu;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("验证PIN异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {

            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("验证PIN连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("验证PIN失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 逐条读0018文件，返回6A83表示没有更多交易记录
        boolean bFindFlag = false;
        // nDctCount is taken from the first record read and decides when the loop may stop early.
        int nDctCount = 0;

        // maxNumber is capped at 50. Zero or a negative value skips the loop entirely and returns
        // code 0 with no records added.
        if( maxNumber > 50 ) maxNumber = 50;
        for(int i=1; i<=maxNumber; i++)
        {
            try {
                commandKind = 1;
                // Record i is requested with 010500B2, then i as one byte, then C417; record
                // numbers run from 1 up to maxNumber.
                ConnectionManager.apduCommand ="010500B2"+ CodecUtil.intToHex(i,2)+"C417" ;
                ConnectionManager.getInstance().sendApdu(1, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result.setCode(-1);
                result.setDetail("读交易文件异常"+e.getMessage());
                busy = false;
                return result;
            }

            try {
                receiveStatus = 0;
                ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
                startTime = System.currentTimeMillis();
                while (receiveStatus == 0) {
                    if (System.currentTimeMillis() - startTime > timeoutMillis) {
                        receiveStatus = 3;
                    }
                }

                Log.e("test", "while end  " + receiveStatus);
                if (receiveStatus != 1) throw new NullPointerException("读交易文件连接超时");
                if (!responseReceived) throw new NullPointerException("请将卡片放好");
                Log.e("test", "NV接口接收到数据：" + responseData);
                // A 6A83 reply ends the loop. On record 1 it means there are no records and the
                // result becomes code 1; on a later record it simply stops with what has been read
                // so far.
                ret = responseData.endsWith("6A83");
                if (ret)
                {
                    bFindFlag = (i == 1);
                    break;
                }
                ret = responseData.endsWith("9000");
                if (!ret) throw new NullPointerException("读交易文件失败！");

                String String = responseData.substring(2, responseData.length() - 4);
                Log.e("test", "file0018="+String);
                TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.setSerialNo(String.substring(0, 4));

                // The first record's leading 4 hex characters set nDctCount. This parse has no try
                // of its own, so a non-hex value fails the whole read with -1.
                if(i == 1)nDctCount = Integer.parseInt(String.substring(0, 4), 16);
                int nMoney = 0;
                try
                {
                    // Characters 4 to 10 (3 bytes) become overdraftLimit and characters 10 to 18
                    // (4 bytes) become amount, both as decimal strings; a parse failure leaves 0.
                    nMoney = Integer.parseInt(String.substring(4, 10), 16);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                transactionRecord.setOverdraftLimit(nMoney+"");

                try
                {
                    nMoney = Integer.parseInt(String.substring(10, 18), 16) ;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    nMoney = 0;
                }
                transactionRecord.setAmount(nMoney+"");
                // The remaining fields are transaction type (1 byte), terminal number (6 bytes),
                // date (4 bytes) and time (3 bytes), ending at character 46 of the payload.
                transactionRecord.setTransType(String.substring(18, 20));
                transactionRecord.setTerminalNo(String.substring(20, 32));
                transactionRecord.setDate(String.substring(32, 40));
                transactionRecord.setTime(String.substring(40, 46));
                listInfo.add(transactionRecord);

                // Reading stops early when the record index reaches nDctCount and more records
                // were allowed. For example, maxNumber 10 with a first serial of 0003 reads
                // records 1 to 3 and breaks at i = 3. bFindFlag is reset, so the result stays code
                // 0.
                if(i == nDctCount)
                {
                    if(i < maxNumber)
                    {
                        bFindFlag = false;
                        break;
                    }

                }
            } catch (Exception e) {
                result.setCode(-1);
                result.setDetail(e.getMessage());
                busy = false;
                return result;
            }
        }

        // listInfo is appended to and never cleared, so earlier contents stay ahead of the new
        // records. Records added before a later failure also remain in the list.
        result.setCode(0);
        result.setMessage("读卡交易信息成功");
        if( bFindFlag == true )
        {
            result.setCode(1);
            result.setDetail("没有交易记录");
        }
        busy = false;
        return result;
    }


    /**
     * 读0019文件消费记录
     *
     * @param maxNumber 仅用于日志
     * @param listInfo  返回消费记录
     */
    public OperationResult readConsumeRecord(int maxNumber, List<OwnerRecord> listInfo){
        OperationResult result;
        if (busy) {
            result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口readCardOwnerRecord() maxNumber=" + maxNumber);
        result = new OperationResult();
        commandType = "A001";
        boolean ret;

        // 选1001目录
        try {
            commandKind = 1;
            ConnectionManager.apduCommand="010700A40000021001" ;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选1001异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 0;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("选1001目录超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选1001目录失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 读0019文件，返回6A83表示没有记录
        boolean bFindFlag = false;
        // nCunt is 1, so the loop requests only record 1 of the file.
        int nCunt = 1;
        for(int i=1; i<=nCunt; i++)
        {
            try {
                commandKind = 1;
                // The record read uses the same 010500B2 frame as the transaction history, with i
                // as the record number and CC2B as the final bytes.
                ConnectionManager.apduCommand ="010500B2"+ CodecUtil.intToHex(i,2)+"CC2B" ;
                ConnectionManager.getInstance().sendApdu(1, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result.setCode(-1);
                result.setDetail("读消费文件异常"+e.getMessage());
                busy = false;
                return result;
            }

            try {
                receiveStatus = 0;
                ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
                startTime = System.currentTimeMillis();
                while (receiveStatus == 0) {
                    if (System.currentTimeMillis() - startTime > timeoutMillis) {
                        receiveStatus = 3;
                    }
                }

                Log.e("test", "while end  " + receiveStatus);
                if (receiveStatus != 1) throw new NullPointerException("读消费文件连接超时");
                if (!responseReceived) throw new NullPointerException("请将卡片放好");
                Log.e("test", "NV接口接收到数据：" + responseData);
                // A 6A83 reply on that single record turns the result into code 1 with the
                // no-records detail.
                ret = responseData.endsWith("6A83");
                if (ret)
                {
                    bFindFlag = true;
                    break;
                }

                ret = responseData.endsWith("9000");
                if (!ret) throw new NullPointerException("读消费文件失败！");

                String String = responseData.substring(2, responseData.length() - 4);
                Log.e("test", "file0019=" +String);
                OwnerRecord ownerRecord = new OwnerRecord();
                // The 43-byte payload is split at fixed hex offsets from 0 to 86: one-byte type,
                // length and lock flag, entry network and station, lane, a 4-byte entry time,
                // vehicle type, status, a 9-byte gantry field, staff number, shift, a 12-byte
                // plate decoded as text, and 4 trailing bytes.
                ownerRecord.setAppType(String.substring(0, 2));
                ownerRecord.setRecordLength(String.substring(2, 4));
                ownerRecord.setLockFlag(String.substring(4, 6));
                ownerRecord.setEntryNetwork(String.substring(6, 10));
                ownerRecord.setEntryStation(String.substring(10, 14));
                ownerRecord.setEntryLane(String.substring(14, 16));
                ownerRecord.setEntryTime(String.substring(16, 24));
                ownerRecord.setVehicleType(String.substring(24, 26));
                ownerRecord.setEntryStatus(String.substring(26, 28));
                ownerRecord.setGantryInfo(String.substring(28, 46));
                ownerRecord.setStaffNo(String.substring(46, 52));
                ownerRecord.setShiftNo(String.substring(52, 54));
                ownerRecord.setPlateNumber(CodecUtil.hexToText(String.substring(54, 78), 0, 1));
                ownerRecord.setReserved(String.substring(78, 86));
                listInfo.add(ownerRecord);
            } catch (Exception e) {
                result.setCode(-1);
                result.setDetail(e.getMessage());
                busy = false;
                return result;
            }
        }
        result.setCode(0);
        result.setMessage("读持卡人信息成功");
        if( bFindFlag )
        {
            result.setCode(1);
            result.setDetail("没有消费记录");
        }
        busy = false;
        return result;
    }

    /**
     * 读持卡人信息
     *
     * @param mac PIN码(仅用于日志)
     */
    public OperationResult readCardOwnerInfo(String mac, CardOwnerInfo cardOwnerInfo) {
        boolean ret = true;
        OperationResult result;
        if (busy) {
            result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口readCardOwnerRecord() pinCode=***");
        result = new OperationResult();
        commandType = "A001";

        // 选3F00 MF
        try {
            commandKind = 1;
            // This flow selects 3F00 instead of 1001, using the same 01 plus length framing, and
            // waits with backFlag 1.
            ConnectionManager.apduCommand ="010700A40000023F00" ;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选3F00文件异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("选3F00文件连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选3F00文件失败");
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }

        // 读0016文件
        try {
            commandKind = 1;
            // The read is sent only after the select has returned 9000, and backFlag 1 is kept for
            // its reply.
            ConnectionManager.apduCommand ="010500B0960037" ;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(-1);
            result.setDetail("选0016文件异常:"+e.getMessage());
            busy = false;
            return result;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("选0016文件连接超时");
            if (!responseReceived) throw new NullPointerException("请将卡片放好");
            Log.e("test", "NV接口接收到数据：" + responseData);
            ret = responseData.endsWith("9000");
            if (!ret) throw new NullPointerException("选0016文件失败");

            String String = responseData.substring(2, responseData.length() - 4);
            Log.e("test", "file0016="+String);

            result.setCode(0);
            result.setMessage("读持卡人信息成功");
            // The fields are owner flag, staff flag, a 20-byte name and a 32-byte ID number (both
            // decoded as text), then a one-byte ID type. The payload must span at least 110 hex
            // characters.
            cardOwnerInfo.setOwnerFlag(String.substring(0, 2));
            cardOwnerInfo.setStaffFlag(String.substring(2, 4));
            cardOwnerInfo.setName(CodecUtil.hexToText(String.substring(4, 44), 0, 1));
            cardOwnerInfo.setIdNumber(CodecUtil.hexToText(String.substring(44, 108), 0, 1));
            cardOwnerInfo.setIdType(String.substring(108, 110));
        } catch (Exception e) {
            result.setCode(-1);
            result.setDetail(e.getMessage());
            busy = false;
            return result;
        }
        busy = false;
        return result;
    }

    /**
     * 绑定和取消绑定设备
     *
     * @param isBonded true：设置绑定， false：取消绑定
     */
    public OperationResult bindDevice(boolean isBonded){
        OperationResult result = new OperationResult();

        if (isBonded) {
            // Binding saves the address of the device ConnectionManager currently holds, as set by
            // the connect methods; only a non-null device is checked, not the connected flag.
            if (ConnectionManager.getInstance().getDevice() != null) {
                String address = ConnectionManager.getInstance().getDevice().getAddress();
                DeviceSettings.setBondedAddress(context, address);
                result.setCode(0);
                result.setMessage("已绑定 [ " + address + " ]");
                Log.e("", "Device bonded. [ " + address + " ]");
            } else {
                result.setCode(-1);
                result.setMessage("绑定失败，设备为");
                Log.e("", "Connection is not initialized.");
            }
        } else {
            // Unbinding stores an empty address, which hasBondedDevice then reads as no bond.
            DeviceSettings.setBondedAddress(context, "");
            result.setCode(0);
            result.setMessage("已取消绑定");
            Log.e("", "Clear bond device.");
        }

        return result;
    }

    /**
     * 检查是否已经绑定设备
     * @return true：绑定设备，false：未绑定
     */
    public boolean hasBondedDevice() {
        // A null or empty stored address means no bond. DeviceSettings receives context here, so
        // context must have been set first.
        return DeviceSettings.getBondedAddress(context) != null && !DeviceSettings.getBondedAddress(context).isEmpty();
    }


    /**
     * 透传指令
     */
    public OperationResult transCommand(boolean isPsam, byte cmd, byte[] reqData, int reqDataLen, byte[] respData){
        OperationResult result;
        if (busy) {
            result = new OperationResult();
            result.setCode(-1);
            result.setMessage("已有业务正在进行中");
            return result;
        }
        busy = true;
        Log.e("test", "NV接口transCommand()");
        Log.e("test", "NV接口cmd:" + cmd + "reqData:" + CodecUtil.bytesToHex(reqData, 0, reqDataLen));
        result = new OperationResult();
        // cmd 2 selects commandType A002; any other value uses A001.
        if (cmd == 2) {
            commandType = "A002";
        } else {
            commandType = "A001";
        }
        int nPos = 0;
        int i = 0;
        boolean ret = true;
        byte cmdCount;
        int nCmdLen;

        // reqData holds a count byte, then for each command a length byte followed by that many
        // bytes. For example, {02, 03, x, y, z, 01, w} holds two commands and ends at position 7,
        // which must equal reqDataLen.
        cmdCount = reqData[nPos++];
        nPos = 1;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CodecUtil.byteToHex(cmdCount));
        String cmdData = "";
        List<String> listCmdApdu = new ArrayList<String>();
        for (i = 0; i < cmdCount; i++) {
            nCmdLen = reqData[nPos++];
            cmdData = CodecUtil.bytesToHex(reqData, nPos, nCmdLen);
            listCmdApdu.add(cmdData);
            nPos = nPos + nCmdLen;
        }
        // A length mismatch clears busy and throws to the caller instead of returning a result,
        // before anything is sent.
        if (nPos != reqDataLen) {
            busy = false;
            throw new NullPointerException("输入长度与指令内容不合法:");
        }

        for (int nCmdCount = 0; nCmdCount < cmdCount; nCmdCount++) {
            Log.e("test", "NV接口解析指令nCmdCount:" + nCmdCount + "nCmdNum:" + cmdCount + "cmd:" + listCmdApdu.get(nCmdCount));
            try {
                commandKind = 1;
                cmdData = listCmdApdu.get(nCmdCount);
                // Each parsed command is framed as 01, its byte length, then its bytes, and is
                // sent and awaited before the next one.
                ConnectionManager.apduCommand ="01"+ CodecUtil.intToHex(cmdData.length()/2,2)+ cmdData;
                ConnectionManager.getInstance().sendApdu(1, 0);
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append("00");
                result.setCode(-1);
                result.setDetail("异常:" + e.getMessage());
                ret = false;
                break;
            }

            try {
                receiveStatus = 0;
                ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
                startTime = System.currentTimeMillis();
                while (receiveStatus == 0) {
                    if (System.currentTimeMillis() - startTime > timeoutMillis) {
                        receiveStatus = 3;
                    }
                }

                Log.e("test", "while end  " + receiveStatus);
                if (receiveStatus != 1) throw new NullPointerException("操作超时");
                if (!responseReceived) {
                    throw new NullPointerException("操作失败");
                }
                // Each raw reply is appended after the count byte without any status check. A
                // failed step appends 00, sets -1 and stops, and respData is then left unwritten.
                stringBuilder.append(responseData);
            } catch (Exception e) {
                stringBuilder.append("00");
                result.setCode(-1);
                result.setDetail(e.getMessage());
                ret = false;
                break;
            }
        }

        if (ret) {
            Log.e("test", "NV接口执行结果:" + stringBuilder.toString());
            // respData receives, converted from hex, the count byte followed by every reply in
            // order.
            CodecUtil.hexToBytes(stringBuilder.toString(), respData);
            result.setCode(0);
            result.setMessage("成功");
        }

        busy = false;
        return result;
    }

    /**
     * 蓝牙握手操作
     *
     * @param flag 0：执行握手，其他值：返回握手失败
     */
    public OperationResult doShakeHands(byte flag) {
        Log.e("test", "NV接口doShakeHands() mode=" + flag);
        OperationResult result = new OperationResult();
        // With flag 0 and another operation holding busy, success is reported without sending
        // anything.
        if (flag == 0) {
            //直接返回握手成功
            if (busy) {
                result.setCode(0);
                result.setDetail("握手成功");
            } else {
                try {
                    // handshakeData is cleared before sending, and handshakeFlag is 1 only while
                    // the wait loop runs.
                    ConnectionManager.handshakeData = null;
                    //握手
                    commandKind = 2;  // 2握手
                    commandType = "0000";
                    commandData = "FF";

                    ConnectionManager.getInstance().sendChannelCommand(1, 0);
                    ConnectionManager.handshakeFlag = 1;

                    receiveStatus = 0;
                    startTime = System.currentTimeMillis();
                    while (receiveStatus == 0) {
                        if (System.currentTimeMillis() - startTime > timeoutMillis) {
                            receiveStatus = 3;
                        }
                    }
                    ConnectionManager.handshakeFlag = 0;

                    Log.e("test", "while end  " + receiveStatus);
                    // Only a timeout fails here; the reply content is not inspected, so any reply
                    // within timeoutMillis counts as success. busy is neither set nor cleared.
                    if (receiveStatus != 1) throw new NullPointerException("操作3失败");
                } catch (Exception e) {
                    result.setCode(-1);
                    result.setDetail(e.getMessage());
                    return result;
                }

                result.setCode(0);
                result.setDetail("握手成功");
            }
        } else {
            //握手失败
            result.setCode(-1);
            result.setDetail("握手失败");
        }

        return result;
    }

    /**
     * 检测连接
     *
     * @return 00:已连接 01:未连接
     */
    public String checkConnectStatus(){
        Log.e("test", "NV接口checkConnectSataus()");
        // While busy this returns a text message instead of 00 or 01, so callers must handle three
        // possible outcomes.
        if (busy) return "已有业务进行中";
        return ConnectionManager.getInstance().connected == true ? "00":"01" ;
    }

    /**
     * 重置操作
     */
    public String cardReset() {
        String result;
        Log.e("test", "NV接口cardReset()");
        if (busy) {
            return "已有业务进行中";
        }
        try {
            // Message code 9 is posted through ConnectionManager. A failure to post is only
            // printed, and the wait below still runs until a reply or the timeout.
            ConnectionManager.getInstance().sendMessage(1, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            // Status 1 with responseReceived gives 00. Status 1 without it, or status 2, maps the
            // second reply byte (characters 2 to 4): 01 and 02 pass through, and anything else
            // gives the failure text. A timeout is reported as the timeout text.
            if(receiveStatus == 1) {
                if (responseReceived) {
                    Log.e("test", "NV接口接收到的数据"+responseData);
                    result = "00";
                } else {
                    result = ("01".equals(responseData.substring(2, 4))) ? "01" : ("02".equals(responseData.substring(2, 4))) ? "02" : "执行失败";
                }
            } else if (receiveStatus ==2) {
                result = ("01".equals(responseData.substring(2, 4))) ? "01" : ("02".equals(responseData.substring(2, 4))) ? "02" : "执行失败";
            }else {
                throw new NullPointerException("操作超时");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "操作超时";
        }
        busy = false;
        return result;
    }

    /**
     * 发送APDU指令
     *
     * @param reqData 请求的指令数据
     */
    public String sendCardCommand(String reqData){
        if (busy) return "已有业务进行中";
        if(reqData.isEmpty()) return "指令内容为空";
        if( reqData.length()%2 !=0 ) return "指令长度不正确";

        commandType = "A001";

        String strApdu;
        strApdu = reqData;
        String ret = "执行失败: ";

        try {
            commandKind = 1;
            // reqData is sent unframed: unlike the card flows, no 01 and length prefix is added,
            // so the caller passes the complete framed string.
            ConnectionManager.apduCommand =strApdu;
            ConnectionManager.getInstance().sendApdu(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            busy = false;
            return ret;
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if(receiveStatus == 1) {
                if (responseReceived) {
                    Log.e("test", "NV接口接收到的数据"+responseData);
                    // A successful reply is returned with its last 2 hex characters removed, and
                    // the trimmed value is also written back to responseData.
                    responseData = responseData.substring(0, responseData.length()-2);
                    ret = responseData;
                    return ret;
                } else {
                    ret = ("01".equals(responseData.substring(2, 4))) ? "01" : ("02".equals(responseData.substring(2, 4))) ? "02" : "执行失败";
                    return ret;
                }
            } else if (receiveStatus ==2) {
                Log.e(TAG, "数据返回       "+responseData);
                ret = ("01".equals(responseData.substring(2, 4))) ? "01" : ("02".equals(responseData.substring(2, 4))) ? "02" : "执行失败";
                return ret;
            }else {
                throw new NullPointerException("卡片指令超时");
            }
        } catch (Exception e) {
            // Timeouts and parse errors return the failure prefix alone, without the exception
            // message.
            e.printStackTrace();
            return ret;
        }
    }


    /**
     * 断开连接
     */
    public OperationResult disconnectDevice() {
        Log.e("test", "NV接口disconnectDevice()");
        OperationResult result = new OperationResult();
        // Unlike powerDown, no listener is called and context and macVerified are kept; connected
        // is forced false in both outcomes.
        try {
            ConnectionManager.getInstance().disconnect();
            result.setCode(0);
            result.setMessage("断开成功");
        } catch (Exception e) {
            result.setCode(-1);
            result.setMessage("断开失败");
        }
        ConnectionManager.getInstance().connected = false;
        return result;
    }

    /**
     * 获取物理序列号
     * @param serialNumberInfo
     */
    public SerialNumberInfo getSerialNumber(SerialNumberInfo serialNumberInfo) {
        Log.e("test", "NV接口getSerialNumber()");
        // While busy, the same object comes back at once with a handshake-success message and no
        // device data.
        if (busy) {
            serialNumberInfo.setMessage("握手成功");
            return serialNumberInfo;
        }
        String tag = " tag ";
        String String;
        int nLength = 0;
        // This uses a channel command instead of an APDU: commandType A3, kind 3 and empty
        // commandData.
        commandType = "A3";
        commandKind = 3;
        commandData = "";

        try {
            ConnectionManager.getInstance().sendChannelCommand(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }
            Log.e("test", "while end  " + receiveStatus);
            if (receiveStatus != 1) throw new NullPointerException("操作超时");
            if (!responseReceived) {
                throw new NullPointerException("获取表面号失败");
            }
            Log.e("test", "NV接口接收到的数据"+responseData);
            // After its first byte is dropped, the reply holds 12 hex characters of MAC address,
            // then two length-prefixed ASCII fields (serial number, then model), each a length
            // byte N followed by 2N hex characters.
            responseData = responseData.substring(2); // String after cutting flag
            String = responseData;
            String result;
            Log.e(tag, "  RecData  " + String);
            StringBuffer stringBuffer = new StringBuffer();
            int off =0;
            String = responseData.substring(0, 12); // macaddress
            off=12;
            Log.e(tag, "  mac  " + String);
            serialNumberInfo.setMacAddress(String);

            // For example, a length byte of 08 reads the next 16 hex characters as the serial
            // number and moves off past them.
            nLength = Integer.parseInt(responseData.substring(off, off+2), 16);
            off +=2;
            String = responseData.substring(off, off+nLength*2);
            Log.e(tag, "  temp1  " + String);
            result = CodecUtil.hexToAscii(String);

            serialNumberInfo.setSerialNumber(result);
            off+=nLength*2;

            nLength= Integer.parseInt(responseData.substring(off,off+2),16);
            off+=2;
            String = responseData.substring(off,off+nLength*2);
            Log.e(tag, "  temp2  " + String);
            result = CodecUtil.hexToAscii(String);
            serialNumberInfo.setDeviceModel(result);
            off+=nLength*2;

            // 该段包含长度字节
            nLength= Integer.parseInt(responseData.substring(off,off+2),16);
            // For example, a length byte of 05 makes nLength 10, so the substring covers 12
            // characters: the length byte itself plus the 5 data bytes, all passed to hexToAscii.
            nLength*=2;
            Log.e(tag, "  off4  " + nLength);
            String = responseData.substring(off,off+nLength+2);
            Log.e(tag, "  off  " + nLength + " temp3 " + String);
            result = CodecUtil.hexToAscii(String);
            serialNumberInfo.setFirmwareVersion(result);
        } catch (Exception e) {
            // A timeout or a short reply blanks the text fields and puts an error text in the MAC
            // field; the caller's object is returned in either case.
            e.printStackTrace();
            serialNumberInfo.setFirmwareVersion("");
            serialNumberInfo.setDeviceModel("");
            serialNumberInfo.setSerialNumber("");
            serialNumberInfo.setMacAddress("获取信息发生异常");
        }

        busy=false;
        return serialNumberInfo;

    }

    public String extAuthDev(String randomdata,int randomlen){
        Log.e("test", "NV接口extAuthDev(String random,int randomlen)");
        if(busy){
            Log.e("test", "hasOpera");
            return "已有业务进行中";
        }
        if(randomdata.isEmpty()){
            Log.e("test", "isEmpty");
            return "随机数指令内容为空";
        }
        if(randomdata.length()%2!=0){
            Log.e("test", "length");
            return "随机数指令长度不正确";
        }
        // The random value must be exactly 8 hex characters (4 bytes); the empty and odd-length
        // checks above only give more specific messages.
        if(randomdata.length()/2!=4){
            Log.e("test", "length()/2)!=4");
            return "随机数指令长度不正确";
        }
        String ret="执行失败: ";
        // commandKind 5 with type A500 carries the random value unchanged as commandData.
        randomData = randomdata;
        try {
            commandKind=5;
            commandType="A500";
            commandData=randomdata;
            ConnectionManager.getInstance().sendChannelCommand(1,0);
        }catch (Exception e){
            e.printStackTrace();
            ret=ret+"随机数指令异常:"+e.getMessage();
            busy = false;
            return ret;
        }
        try
        {
            receiveStatus = 0;
            ConnectionManager.backFlag = 1;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if(receiveStatus !=1) throw  new NullPointerException("指令超时");
            // The reply minus its first byte is returned even when responseReceived is false. A
            // timeout, or a reply shorter than 2 characters, gives the failure prefix plus the
            // exception message.
            if(responseReceived) Log.e("test", "NV接口接收到的数据"+responseData);
            ret=responseData.substring(2);
            return ret;
        }
        catch (Exception e){
            e.printStackTrace();
            ret=ret+e.getMessage();
            return ret;
        }
    }


    /**
     * 验证MAC
     */
    public String intAuthDev(String reqDate,String mac){
        Log.e("test", "NV接口intAuthDev (String command,String mac)");
        if(busy){
            Log.e("test", "hasOpera");
            return "已有业务进行中";
        }
        if(reqDate.isEmpty()||mac.isEmpty()){
            Log.e("test", "isEmpty");
            return "原文指令内容为空或者mac为空";
        }
        if(reqDate.length()%2!=0||mac.length()%2!=0){
            Log.e("test", "length");
            return "原文指令长度不正确或者mac长度不正确";
        }
        String ret="执行失败: ";
        try {
            commandKind=5;
            commandType="A501";
            // commandData is reqDate's byte length, then reqDate, then mac. For example, an
            // 8-character reqDate puts length 4 ahead of those 8 characters and the mac.
            commandData=CodecUtil.intToHex(reqDate.length()/2,2)+reqDate+mac;
            ConnectionManager.getInstance().sendChannelCommand(1,0);
        }catch (Exception e){
            e.printStackTrace();
            ret=ret+"原文指令异常或mac指令异常:"+e.getMessage();
            busy = false;
            return ret;
        }
        try {
            receiveStatus=0;
            ConnectionManager.backFlag = 1;   ///* nBackFlag 数据是否需要返回标志位 */
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if(receiveStatus !=1) throw  new NullPointerException("指令超时");
            if(responseReceived) Log.e("test", "NV接口接收到的数据"+responseData);
            ret = responseData.substring(2);
            // Only a reply of exactly 00 after the first byte sets macVerified. Any other reply
            // clears it, and a timeout leaves it unchanged.
            if ("00".equals(ret)) {
                Log.e("00 ", "0120"+"   "+responseData);
                macVerified = true;
            } else {
                macVerified = false;
            }
            return ret;
        }
        catch (Exception e){
            e.printStackTrace();
            ret = ret+e.getMessage();
            return ret;
        }
    }

    public String keyDownload(String newDate) {
        Log.e("test", "NV接口KeyDownload(String newkey)");
        if(busy){
            Log.e("test", "hasOpera");
            return "已有业务进行中";
        }
        if(newDate.isEmpty()) {
            Log.e("test", "isEmpty");
            return "指令内容为空";
        }
        if(newDate.length() %2!=0){
            Log.e("test", "length");
            return "指令长度不正确";
        }
        String ret="执行失败: ";
        try {
            commandKind=5;
            commandType="A502";
            commandData=newDate;
            // Without an earlier successful intAuthDev this returns 01 without sending, after the
            // command statics have already been overwritten.
            if(!macVerified)return "01";
            ConnectionManager.getInstance().sendChannelCommand(1,0);
        }catch (Exception e){
            e.printStackTrace();
            ret=ret+"下载密钥指令异常:"+e.getMessage();
            busy = false;
            return ret;
        }

        try{
            receiveStatus=0;
            ConnectionManager.backFlag = 1;
            startTime = System.currentTimeMillis();
            while (receiveStatus == 0) {
                if (System.currentTimeMillis() - startTime > timeoutMillis) {
                    receiveStatus = 3;
                }
            }

            Log.e("test", "while end  " + receiveStatus);
            if(receiveStatus !=1) throw  new NullPointerException("指令超时");
            if(responseReceived) {
                Log.e("test", "NV接口接收到的数据"+responseData);
                responseData.substring(2);
            }
            // As in extAuthDev, the reply minus its first byte is returned, and a timeout yields
            // the failure prefix plus the message.
            ret=responseData.substring(2);
            Log.e(" OBUManager ", "RecData.substring(2) "+ret);
            return ret;
        }catch (Exception e){
            e.printStackTrace();
            ret=ret+e.getMessage();
            return ret;
        }

    }
}
