/*
 * Opens the ETC card activity that matches the reader type saved in preferences, passing the
 * caller's isRead flag through to it. The shared launcher instance is reached through getInstance,
 * and launchEtcActivity reads the stored type on each call.
 */
package com.garvimex.mobile.etcsdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.etcsdk.activity.EtcTranferShip;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;
import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;
import com.garvimex.mobile.etcsdk.activity.ReadEtcUSB;
import com.garvimex.mobile.util.Preferences;

public class EtcActivityLauncher {


	public static EtcActivityLauncher instance;
	/**
	 * Creates the shared instance on first use and checks again while holding the class lock.
	 */
	public static EtcActivityLauncher getInstance() {
		if (instance == null) {
			synchronized (EtcActivityLauncher.class) {
				if (instance == null) {
					instance = new EtcActivityLauncher();
				}
			}
		}
		return instance;
	}

	public void launchEtcActivity(Activity context, boolean isRead){
		// If no "etcType" is stored, the value is 0, which falls to the default branch.
		int etcType = Preferences.getInstance(context).getInt("etcType", 0);
		// 1 opens the NFC reader, 2 Bluetooth, 3 USB; any other value opens EtcTranferShip.
		// CLEAR_TOP finishes activities above an existing instance of the target.
		switch(etcType){
		case 1:
			context.startActivity(new Intent(context, ReadEtcNFC.class).putExtra("isRead", isRead)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case 3:
			context.startActivity(new Intent(context, ReadEtcUSB.class).putExtra("isRead", isRead)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case 2:
			context.startActivity(new Intent(context, ReadETCBlueTooth.class).putExtra("isRead", isRead)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
			default:
				context.startActivity(new Intent(context, EtcTranferShip.class).putExtra("isRead", isRead)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}
}
