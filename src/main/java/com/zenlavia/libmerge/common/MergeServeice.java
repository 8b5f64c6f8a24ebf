/*
 * Bound service that hands clients a Messenger backed by MergeServiceHandler and offers a static
 * merge entry point wrapping PatchMerger, with a native library loaded once at class
 * initialisation. When it is unbound inside the package's ":merge" process, it ends that process.
 */
package com.zenlavia.libmerge.common;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import org.synebex.http.MergeServiceHandler;
import org.synebex.http.PatchMerger;

public class MergeServeice extends Service {
	private Messenger messenger = new Messenger(new MergeServiceHandler(this, null));

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		String currentProcessName = getProcessName(this);
		String pkgName = this.getPackageName();
		String targetProcessName = pkgName + ":merge";
		// If getProcessName found no matching entry it returned null, and this equals call would
		// throw.
		if (currentProcessName.equals(targetProcessName)) {
			System.exit(0);
		}
		return super.onUnbind(intent);
	}

	String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	private int mergeFiles(String oldfile, String patch, String newfile) {
		Log.e("mergefile", "mergefile");
		int ret = 0;
		try {
			ret = PatchMerger.merge(oldfile, patch, newfile);
		} catch (Throwable e) {
			e.printStackTrace();
			// Any Throwable from the merge, including native or linkage errors, becomes the result
			// -10 instead of propagating.
			ret = -10;
		}
		return ret;

	}

	static {
		try {
			// A load failure is only printed, so the class still initialises.
			System.loadLibrary("ZenlaViaPatchLibrary");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static int merge(MergeServeice activity, String oldfile,
			String patch, String newfile) {
		return activity.mergeFiles(oldfile, patch, newfile);
	}
}
