/*
 * Service-side handler for merge requests. A what-1 message names the old, new and patch file
 * paths, and the merge runs synchronously on this handler's thread. A what-2 reply with the
 * integer MergeResult then goes back through msg.replyTo; MergeResultHandler reads that reply.
 */
package org.synebex.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.zenlavia.libmerge.common.MergeServeice;

public class MergeServiceHandler extends Handler {
	final MergeServeice service;

	private MergeServiceHandler(MergeServeice s) {
		super();
		service = s;
	}

	public MergeServiceHandler(MergeServeice s, HandlerAccess access) {
		this(s);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// do merge
		case 1: {
			Log.e("service:", "domerge");
			Log.e("id", "id:" + android.os.Process.myPid());
			String oldapkpath = msg.getData().getString("OldApkPath");
			String newapkpath = msg.getData().getString("NewApkPath");
			String patchapkpath = msg.getData().getString("PatchApkPath");
			int mergeresult;
			// The arguments are passed as old, patch, new, which is not the order the bundle keys
			// are read in.
			mergeresult = MergeServeice.merge(service, oldapkpath, patchapkpath,
					newapkpath);
			Log.e("mergeR", "mergeResult:" + mergeresult);
			Messenger messenger = msg.replyTo;
			// reply with merge finished
			Message message = Message
					.obtain(null, 2);
			Bundle data = new Bundle();
			data.putInt("MergeResult", mergeresult);
			message.setData(data);
			try {
				Log.e("send", "sendstart");
				// If sending fails, the result is lost apart from the printed stack trace.
				messenger.send(message);
				Log.e("send", "sendend");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			super.handleMessage(msg);
		}
	}
}
