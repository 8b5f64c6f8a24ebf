package com.lannovio.bluetooth.manage;

import etc.obu.data.ScanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的设备(按地址去重)
 */
public class CommandQueue {
	private final List<ScanDevice> devices = new ArrayList<ScanDevice>();

	public synchronized void clear() {
		devices.clear();
	}

	/** 记下一个设备: "名称,地址,信号" */
	public synchronized void enqueue(String device) {
		String[] f = device.split(",", -1);
		for (ScanDevice d : devices) {
			if (d.getAddress().equals(f[1])) {
				return;
			}
		}
		ScanDevice d = new ScanDevice();
		d.setName(f[0]);
		d.setAddress(f[1]);
		d.setRssi(f.length > 2 && f[2].length() > 0 ? Integer.parseInt(f[2]) : 0);
		devices.add(d);
	}

	/** 把搜索到的设备加进list; 有设备时为true */
	public synchronized boolean enqueueAll(List<ScanDevice> list) {
		list.addAll(devices);
		return !devices.isEmpty();
	}
}
