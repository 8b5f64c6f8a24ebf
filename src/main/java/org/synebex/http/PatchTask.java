package org.synebex.http;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenlavia.libmerge.common.MergeServeice;

/**
 * Merges a plug-in patch: in the merge service (its own ":merge" process, so a crash of the
 * native merge does not take the app down) when it can be bound, else on a PatchThread. The
 * result reaches callback on the main thread.
 */
public class PatchTask {
	final Context context;
	final PatchInfo patchInfo;
	final PatchCallback callback;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	Messenger serviceMessenger;

	/** The merge process died before it answered. */
	final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			onMergeResult(-1);
		}
	};

	final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			serviceMessenger = new Messenger(binder);
			// do merge
			Message message = Message.obtain(null, 1);
			Bundle data = new Bundle();
			data.putString("OldApkPath", patchInfo.getOldFilePath());
			data.putString("NewApkPath", patchInfo.getNewFilePath());
			data.putString("PatchApkPath", patchInfo.getPatchFilePath());
			message.setData(data);
			message.replyTo = new Messenger(new MergeResultHandler(PatchTask.this));
			try {
				binder.linkToDeath(deathRecipient, 0);
				serviceMessenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
				onMergeResult(-1);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public PatchTask(Context context, PatchInfo patchInfo, PatchCallback callback) {
		this.context = context.getApplicationContext();
		this.patchInfo = patchInfo;
		this.callback = callback;
	}

	public void start() {
		if (!context.bindService(new Intent(context, MergeServeice.class), serviceConnection, Context.BIND_AUTO_CREATE)) {
			new PatchThread(this).start();
		}
	}

	/** 0 is a merged file; any other result is a failed merge. */
	void onMergeResult(int result) {
		mainHandler.post(result == 0 ? new SuccessNotifier(this) : new FailNotifier(this));
	}
}
