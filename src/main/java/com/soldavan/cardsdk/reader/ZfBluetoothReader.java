package com.soldavan.cardsdk.reader;

import android.bluetooth.BluetoothDevice;

import com.bluetooth.link.BluetoothManager;
import com.bluetooth.link.ResultCallback;
import com.soldavan.cardsdk.CardProtocol;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 经典蓝牙(SPP)读卡器: APDU 经 BluetoothManager 帧链路收发，等待应答直到超时
 */
public class ZfBluetoothReader extends SimpleCardReader {
	private final BluetoothDevice device;
	private final BluetoothManager manager = new BluetoothManager();

	public ZfBluetoothReader(BluetoothDevice device) {
		this.device = device;
	}

	@Override
	public int getTechType() {
		return 2;
	}

	@Override
	public int getState() {
		return BluetoothManager.isConnected() ? 1 : 0;
	}

	@Override
	public void release() {
		manager.closeSocket();
	}

	/** 连接设备: 0成功, 负数失败 */
	@Override
	public int reset() {
		if (BluetoothManager.isConnected()) {
			return 0;
		}
		final int[] ret = { -1 };
		final CountDownLatch done = new CountDownLatch(1);
		manager.connect(device.getAddress(), new ResultCallback() {
			@Override
			public void onConnected() {
				ret[0] = 0;
				done.countDown();
			}

			@Override
			public void onError(int errCode) {
				done.countDown();
			}
		});
		await(done);
		return ret[0];
	}

	@Override
	public byte[] transceive(byte[] req) {
		final byte[][] resp = { CardProtocol.CardResponse.TRANSCEIVE_ERROR };
		final CountDownLatch done = new CountDownLatch(1);
		manager.send(req, timeout, new ResultCallback() {
			@Override
			public void onData(byte[] data) {
				resp[0] = data;
				done.countDown();
			}

			@Override
			public void onError(int errCode) {
				done.countDown();
			}
		});
		await(done);
		return resp[0];
	}

	private void await(CountDownLatch done) {
		try {
			done.await(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public boolean isConnected() {
		return BluetoothManager.isConnected();
	}

	@Override
	public String getDeviceId() {
		return device.getAddress();
	}

	@Override
	public String getInsertCardTip() {
		return "请把卡插入蓝牙读卡器";
	}

	@Override
	public String getNoCardTip() {
		return "未检测到卡片，请把卡插入蓝牙读卡器";
	}
}
