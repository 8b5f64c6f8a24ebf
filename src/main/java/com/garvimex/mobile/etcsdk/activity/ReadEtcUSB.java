/*
 * Activity that reads an ETC card through a USB smart-card reader kept in BaseApplication. On
 * create it keeps the shared reader if it is open and otherwise makes a new one. It then registers
 * a receiver for the permission result and attach and detach events, and calls connectOrReadCard.
 * That method either finds a supported device and requests permission, or starts the AppContext
 * read when the reader is already open. UsbReadTask opens the reader and attaches it to AppContext
 * in the background, calling connectOrReadCard again on success and closing the activity on
 * failure.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.acs.smartcard.Reader;
import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.MessageUtil;
import com.soldavan.cardsdk.AppContext;

import java.util.HashMap;

@SuppressLint("NewApi")
public class ReadEtcUSB extends BaseReadEtc {
	/**
	 * The same action is used for the permission PendingIntent and the receiver filter, so the
	 * permission result is delivered to usbReceiver.
	 */
	private static final String usbPermissionAction = "com.android.example.USB_PERMISSION";
	UsbManager usbManager;
	UsbDevice usbDevice;
	PendingIntent permissionIntent;
	private final BroadcastReceiver usbReceiver = new UsbStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.read_etc_usb);
		super.onCreate(savedInstanceState);

		setupTitleBar(true, false, true, "",
				R.drawable.bt_selector_bg, 0, 0,
				1);

		usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		// A reader that is still open is kept, so a later read skips the permission and open
		// steps.
		if (BaseApplication.usbReader == null
				|| !BaseApplication.usbReader.isOpened())
			BaseApplication.usbReader = new Reader(
					usbManager);
		permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(
				usbPermissionAction), 0);
		// 注册设备监听事件
		IntentFilter filter = new IntentFilter();
		filter.addAction(usbPermissionAction);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		registerReceiver(usbReceiver, filter);

		connectOrReadCard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(usbReceiver);
	}

	/**
	 * USB接入设备成功后，连接或者直接读卡
	 */
	private void connectOrReadCard() {
		if (!BaseApplication.usbReader
				.isOpened()) {
			// 获取usb设备
			MessageUtil.log("");

			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			// When several devices are supported, the last one in the map's iteration order is
			// used.
			for (UsbDevice device : deviceList.values()) {
				MessageUtil.log("devices:"
						+ device.getDeviceName());
				if (BaseApplication.usbReader.isSupported(device)) {
					usbDevice = device;
					MessageUtil.log(""
							+ usbDevice.getDeviceName());
				}
			}
			if (usbDevice != null) {
				usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

				MessageUtil.log("");
				// The user's answer arrives as a broadcast to the UsbStateReceiver.
				usbManager.requestPermission(usbDevice, permissionIntent);
			} else {
				MessageUtil.log("没有设备,请插入");
				return;
			}
		} else {
			MessageUtil.log("USB已连接,进行读卡");
			iconView.setVisibility(View.VISIBLE);
			hintView.setText("");
			AppContext.getInstance().start(0, 0,
					new LocalReadHandler(this));
		}
	}

	class UsbReadTask extends AsyncTask {

		long tickCount = 0;

		@Override
		protected Object doInBackground(Object... params) {
			return connectInBackground((UsbDevice[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Exception) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MessageUtil.log("");
			hintView.setText("");
			iconView.setVisibility(View.VISIBLE);
		}

		/**
		 * Opens the reader only if it is not already open, then binds device and reader in
		 * AppContext. Any exception is returned rather than thrown, and handleResult treats null
		 * as success.
		 */
		protected Exception connectInBackground(UsbDevice... params) {
			Exception exception = null;
			try {

				tickCount = System.currentTimeMillis();
				if (!BaseApplication.usbReader.isOpened()) { // 读卡器尚未打开时先连接设备
					MessageUtil.log(""
							+ tickCount);
					BaseApplication.usbReader
							.open(params[0]);
					AppContext.getInstance().attachUsbReader(params[0],
							BaseApplication.usbReader);
				}

				MessageUtil.log(""
						+ (System.currentTimeMillis() - tickCount));

			} catch (Exception e) {
				exception = e;
			}

			return exception;
		}

		protected void handleResult(Exception exception) {
			if (exception != null) {
				MessageUtil.log("" + exception);
				MessageUtil.toast(activityContext, "");
				finish();
			} else {
				MessageUtil.log("");
				connectOrReadCard();
			}
		}
	}

	class UsbCardThread extends Thread {

		@Override
		public void run() {
			super.run();
			// Closes the shared reader off the UI thread.
			BaseApplication.usbReader.close();
		}

	}

}
