/*
 * Receives the merge service's reply and releases the binding. A what-2 message carries the
 * MergeResult int, which goes to the task, and every message then unlinks the death recipient and
 * unbinds the service.
 */
package org.synebex.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MergeResultHandler extends Handler {
	final PatchTask task;

	MergeResultHandler(PatchTask task) {
		super();
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// merge finished
		case 2: {
			int result = msg.getData().getInt("MergeResult");
			Log.e("client", "mergefinshed result:" + result);
			task.onMergeResult(result);
			// Detaches the recipient registered on the service binder, then releases the binding
			// held in task.serviceConnection.
			task.serviceMessenger.getBinder().unlinkToDeath(task.deathRecipient, 0);
			task.context.unbindService(task.serviceConnection);
			break;
		}

		default:
			super.handleMessage(msg);
			task.serviceMessenger.getBinder().unlinkToDeath(task.deathRecipient, 0);
			task.context.unbindService(task.serviceConnection);
			break;
		}
	}

}
