/*
 * Drives an OBU test screen. onCreate builds the views, takes the OBUManager singleton,
 * initializes it with an ObuEventListener and registers a Bluetooth broadcast receiver. Button
 * clicks go to ButtonClickListener, which starts the inner Thread subclasses. Those threads call
 * the manager and report back through showResult, appendResult or postUiMessage, which move view
 * updates onto the UI thread with runOnUiThread or uiHandler. State written by one listener and
 * read by another lives in package-visible fields such as commandIndex, sendMode, clickCount and
 * selectedDevice.
 */
package com.example.obuserviceyn20160731;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.openapi.R;

import etc.obu.service.OBUListener;
import etc.obu.service.OBUManager;
import etc.obu.service.OperationResult;
import etc.obu.service.ScanDevice;
import etc.obu.service.SerialNumberInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	private Button autoFocusButton;
	private Button decodeButton;
	private Button decodeSucceededButton;
	private Button encodeFailedButton;
	private Button encodeSucceededButton;
	private Button restartPreviewButton;
	private Button returnScanResultButton;
	private Button searchFailedButton;
	/** 仅作显示数据之用 */
	TextView outputText;
	private Button launchQueryButton;
	private Button quitButton;
	/** 蓝牙设备列表项视图 */
	ListView deviceList;
	/** 设备列表适配器 */
	ArrayAdapter<ScanDevice> deviceAdapter;
	/** 连接对话框建造器 */
	AlertDialog.Builder dialogBuilder;

	String logTag = "MainActivity";
	/**
	 * Static, so every instance of this activity shares one manager reference, taken from
	 * OBUManager.getInstance() in onCreate.
	 */
	static OBUManager obuService;
	private InputMethodManager inputMethodManager;
	/** 主活动的消息代码 */
	private final int messageTextWhat = 0xa0;
	/** 点击按钮的次数(用于清空文本显示框内的内容) */
	int clickCount = 0;
	/** 扫描到的蓝牙设备列表 */
	List<ScanDevice> foundDevices = new ArrayList<ScanDevice>();
	/** 蓝牙适配器 */
	BluetoothAdapter bluetoothAdapter = null;
	/** 选中的蓝牙设备 */
	public BluetoothDevice selectedDevice = null;
	/** 发送指令线程 */
	SendCommandThread sendThread = null;
	/** 当前发送的指令的索引 */
	int commandIndex = 1;
	/** 开始发送指令的时刻 */
	long startTimeMillis = 0;
	/** 最后一条指令收到时的时刻 */
	long endTimeMillis = 0;
	/** 发送模式(同步模式或异步模式) */
	int sendMode = 0;

	/**
	 * 设备事件监听器
	 */
	private OBUListener obuListener = new ObuEventListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The listener fields used by initViews are already built, because field initializers,
		// including those declared at the end of the class, run when the activity object is
		// constructed, before onCreate.
		initViews();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		obuService = OBUManager.getInstance();
		// From here on, device callbacks go to the ObuEventListener held in obuListener.
		obuService.initializeObu(this, obuListener);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The receiver registered with these actions is the same field object that onDestroy
		// unregisters.
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

		// Register the BroadcastReceiver
		registerReceiver(bluetoothReceiver, filter); // Don't forget to
														// unregister during
														// onDestroy
	}

	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		// Every button and outputText share buttonClickListener, which tells them apart by view
		// id.
		autoFocusButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.auto_focus);
		autoFocusButton.setOnClickListener(buttonClickListener);
		decodeButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.decode);
		decodeButton.setOnClickListener(buttonClickListener);
		decodeSucceededButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.decode_succeeded);
		decodeSucceededButton.setOnClickListener(buttonClickListener);
		encodeFailedButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.encode_failed);
		encodeFailedButton.setOnClickListener(buttonClickListener);
		encodeSucceededButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.encode_succeeded);
		encodeSucceededButton.setOnClickListener(buttonClickListener);
		restartPreviewButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.restart_preview);
		restartPreviewButton.setOnClickListener(buttonClickListener);
		returnScanResultButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.return_scan_result);
		returnScanResultButton.setOnClickListener(buttonClickListener);
		searchFailedButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.search_book_contents_failed);
		searchFailedButton.setOnClickListener(buttonClickListener);
		outputText = (TextView) findViewById(com.galdezo.chlogistics.phone.R.id.search_book_contents_succeeded);
		outputText.setOnClickListener(buttonClickListener);
		launchQueryButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.launch_product_query);
		launchQueryButton.setOnClickListener(buttonClickListener);
		quitButton = (Button) findViewById(com.galdezo.chlogistics.phone.R.id.quit);
		quitButton.setOnClickListener(buttonClickListener);

		deviceList = (ListView) findViewById(com.galdezo.chlogistics.phone.R.id.tag_chatlist);
		// With simple_list_item_1, each ScanDevice row shows the text from its toString().
		deviceAdapter = new ArrayAdapter<ScanDevice>(this,
				android.R.layout.simple_list_item_1);
		deviceList.setAdapter(deviceAdapter);
		deviceList.setOnItemClickListener(deviceClickListener);
	}

	/**
	 * Posts through runOnUiThread, so worker threads may call it; on the UI thread the task runs
	 * at once.
	 */
	void setBusy(final boolean running) {
		runOnUiThread(new SetBusyTask(this, running));
	}

	/**
	 * 清空设备列表
	 */
	final void clearDeviceList() {
		runOnUiThread(new ClearDevicesTask(this));
	}

	/**
	 * 添加设备到列表
	 */
	void addDevice(final ScanDevice device) {
		// From a worker thread, setBusy(true) is queued ahead of the add task, so both run on the
		// UI thread in that order.
		this.setBusy(true);
		runOnUiThread(new AddDeviceTask(this, device));
	}

	/**
	 * Called by worker threads and ObuEventListener: the busy state is cleared first, then a
	 * ShowResultTask with the text is queued on the UI thread.
	 */
	void showResult(String text) {
		this.setBusy(false);
		runOnUiThread(new ShowResultTask(this, text));
	}

	/**
	 * Queues an UpdateTextTask, which appends to outputText when append is true and replaces its
	 * content otherwise.
	 */
	private void appendResult(String text, boolean append) {
		this.setBusy(false);
		runOnUiThread(new UpdateTextTask(this, append, text));
	}

	/**
	 * Goes through uiHandler instead of runOnUiThread. The message carries the text as its object
	 * and messageTextWhat (0xa0) as its code, while ObuEventListener posts messages that carry
	 * only a code.
	 */
	final void postUiMessage(String text) {
		uiHandler.sendMessage(uiHandler.obtainMessage(messageTextWhat, text));
	}

	/**
	 * 软键盘消失
	 */
	public void hideKeyboard() {
		// Does nothing when the soft input mode is already the hidden state, or when no view has
		// focus, since hideSoftInputFromWindow needs the focused view's window token.
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (this.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; the core and connection manager are then
		// released through their static entry points.
		unregisterReceiver(bluetoothReceiver);
		com.elterio.core.ObuCore.release();
		com.elterio.link.ConnectionManager.getInstance().release();
	}

	/**
	 * 连接
	 */
	class ConnectThread extends Thread {
		private BluetoothDevice device = null;
		private int timeout = 0;

		public ConnectThread(BluetoothDevice device, int timeout) {
			this.device = device;
			this.timeout = timeout;
		}

		@Override
		public void run() {
			// Thread.run() without a Runnable target does nothing, so this super call adds no
			// work; the same holds in the other inner threads.
			super.run();
			MainActivity.this.showResult("正在连接" + device.getName() + "...");
			OperationResult result = obuService.connectDevice(device, timeout);
			// Both branches show the manager's message, so success and failure differ on screen
			// only by that text.
			if (result.getCode() == 0) {
				MainActivity.this.showResult(result.getMessage());
			} else {
				MainActivity.this.showResult(result.getMessage());
			}
		}
	}

	/**
	 * 断开连接
	 */
	class DisconnectThread extends Thread {
		@Override
		public void run() {
			super.run();
			// The disconnect text is posted through uiHandler after powerDown returns on this
			// worker thread.
			obuService.powerDown();
			MainActivity.this.postUiMessage("断开连接");
		}
	}

	/**
	 * 发送指令线程
	 */
	class SendCommandThread extends Thread {
		@Override
		public void run() {
			super.run();
			// Every command is sent with channel "A3" and the text given to the constructor.
			obuService.sendObuCmd("A3", command);
		}

		public SendCommandThread() {

		}

		public SendCommandThread(String command) {
			// The field initializer below runs before this body, so the given command replaces the
			// empty default; the no-argument constructor keeps "".
			this.command = command;
		}

		String command = "";

	}

	class GetKeyThread extends Thread {
		@Override
		public void run() {
			super.run();

			String key = "";
			String plaintext = "11223344";
			// The fixed text and its length, 8, are passed; the returned string is shown as is.
			key = obuService.extAuthDev(plaintext, plaintext.length());
			MainActivity.this.showResult("密钥是   " + key);
		}
	}

	class GetInfoThread extends Thread {
		@Override
		public void run() {
			super.run();
			// getSerialNumber fills the shared serviceInfo object; its serial number, MAC address,
			// firmware version and model are then joined with spaces.
			obuService.getSerialNumber(serviceInfo);
			MainActivity.this.showResult(serviceInfo.getSerialNumber() + "  " + serviceInfo.getMacAddress() + "   "
					+ serviceInfo.getFirmwareVersion() + "  " + serviceInfo.getDeviceModel());
		}
	}

	/**
	 * A single instance is reused by every GetInfoThread; it is created with the activity, before
	 * any thread can use it.
	 */
	private SerialNumberInfo serviceInfo = new SerialNumberInfo();

	class EncryptThread extends Thread {
		@Override
		public void run() {
			super.run();
			String key = "";
			String plaintext = "37B439E94FA3AC44";
			// The fixed text "11223344" and the 16-character plaintext are passed, and the
			// returned string is shown.
			key = obuService.intAuthDev("11223344", plaintext);
			MainActivity.this.showResult("结果是   " + key);
		}
	}

	class DigestThread extends Thread {
		@Override
		public void run() {
			super.run();

			String key = "";
			String plaintext = "12345678901234567890123456789012";
			// A fixed 32-character string is passed to keyDownload, and its return value is shown.
			key = obuService.keyDownload(plaintext);
			MainActivity.this.showResult("结果是   " + key);
		}
	}

	/** 界面消息处理器 */
	public Handler uiHandler = new UiHandler(this);

	/** 按钮点击监听器 */
	private View.OnClickListener buttonClickListener = new ButtonClickListener(this);
	/** 列表项点击监听器 */
	private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener(this);
	/**
	 * Held in a field so that registerReceiver and unregisterReceiver receive the same object.
	 */
	private BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(this);
	
}
