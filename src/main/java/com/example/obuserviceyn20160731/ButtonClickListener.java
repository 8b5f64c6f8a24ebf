/*
 * Dispatches every click on the OBU test screen by view id. Each branch resets shared counters or
 * text on MainActivity, then starts a thread or dialog that calls the OBUManager, so no device
 * call runs on the UI thread from here. Results come back through the activity's showResult and
 * postUiMessage. Replies to sent commands arrive through ObuEventListener, which reads the
 * commandIndex and sendMode written here.
 */
package com.example.obuserviceyn20160731;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

/**
 * 按钮点击监听器
 */
class ButtonClickListener implements View.OnClickListener {

	final MainActivity activity;
	ButtonClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Runs before the id is checked, so ids with no case below still call setBusy(false).
		activity.setBusy(false);
		switch (v.getId()) {
		case R.id.auto_focus:
			// Without a selected device only a message is posted and no dialog appears.
			if (activity.selectedDevice == null) {
				activity.postUiMessage("blueDevice为空");
				break;
			}
			// The builder is created once and reused, so each click overwrites its title, message
			// and buttons before show().
			if (activity.dialogBuilder == null)
				activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setTitle("提示");
			activity.dialogBuilder.setMessage("确定要与 ["
					+ activity.selectedDevice.getName() + "] 连接");
			// The confirming label sits in the negative slot, and the cancel label in the positive
			// slot with no listener, so only the negative button starts a connection.
			activity.dialogBuilder.setNegativeButton("确定",
					new ConnectDialogListener(ButtonClickListener.this));
			activity.dialogBuilder.setPositiveButton("取消", null);
			activity.dialogBuilder.show();
			break;
		case R.id.decode:
			activity.outputText.setText("");
			(activity.new DisconnectThread()).start();
			break;
		case R.id.decode_succeeded:
			// sendMode 1 with commandIndex 1 makes ObuEventListener number the first reply 1 and
			// post message code 100 after each reply.
			activity.sendMode = 1;
			activity.outputText.setText("");
			activity.commandIndex = 1;
			activity.startTimeMillis = System.currentTimeMillis();
			EditText commandView = (EditText) activity.findViewById(R.id.decode_failed);
			String commandText = commandView.getText().toString().trim();
			// The trimmed text must be non-empty and of even length: "A1B2" is sent, while "A1B"
			// or blank text only shows a toast.
			if (!TextUtils.isEmpty(commandText) && (commandText.length() % 2 == 0)) {
				activity.new SendCommandThread(commandText).start();
			} else {
				Toast.makeText(activity, "指令格式不正确", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.encode_failed:
			// sendMode 0 with commandIndex 0 makes ObuEventListener number the first reply 0 and
			// post the incremented index as the message code.
			activity.sendMode = 0;
			activity.outputText.setText("正在发送");
			activity.commandIndex = 0;
			activity.startTimeMillis = System.currentTimeMillis();
			// Unlike the decode_succeeded branch, this thread is kept in the activity's sendThread
			// field.
			activity.sendThread = activity.new SendCommandThread("11223344");
			activity.sendThread.start();
			break;
		// 设备信息
		case R.id.encode_succeeded:
			activity.commandIndex = 0;
			activity.new GetInfoThread().start();
			break;
		case R.id.launch_product_query:

			activity.outputText.setText("");
			activity.postUiMessage("正在搜索");
			activity.showResult("正在搜索，请稍候");
			// The list is emptied before the search starts; SearchDevicesTask empties it again
			// once its results arrive.
			activity.clearDeviceList();

			// 开启后台线程搜索设备
			new Thread(new SearchDevicesTask(ButtonClickListener.this)).start();
			break;
		case R.id.restart_preview:
			activity.new GetKeyThread().start();
			break;
		case R.id.return_scan_result:
			activity.new EncryptThread().start();
			break;
		case R.id.search_book_contents_failed:
			activity.new DigestThread().start();
			break;
		case R.id.search_book_contents_succeeded:

			// 点击多次文本框,清空文本框中结果
			if (activity.clickCount > 1) {
				// Counts taps on outputText. The first and second taps raise clickCount to 1 and
				// 2; the third finds 2 > 1, resets it to 0 and empties the text.
				activity.clickCount = 0;
				activity.outputText.setText("");
				break;
			}
			activity.clickCount++;
			break;

		}
	}
}
