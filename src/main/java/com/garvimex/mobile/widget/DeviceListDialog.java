/*
 * Shows a styled dialog whose devicelist_dialog layout holds one ListView, which is bound to the
 * adapter passed in.
 */
package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvimex.mobile.common.res.R;

import java.util.List;

public class DeviceListDialog extends Dialog {

	private List<BluetoothDevice> devices;
	
	private BaseAdapter adapter;

	public DeviceListDialog(Context context,BaseAdapter adapter,List<BluetoothDevice> devices) {
		super(context, R.style.CustomDialog);
		this.adapter = adapter;
		setContentView(R.layout.devicelist_dialog);
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
	}

	/**
	 * Counts rows from the devices field and returns convertView as given, so it builds no row
	 * views of its own.
	 */
	private class DeviceAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}
		
	}
	
	/**
	 * Public, so code outside the dialog can reach the list after construction.
	 */
	public ListView listView;
	Context context;
}
