/*
 * Shows a yes/no install prompt when a broadcast with the action "install_receiver" arrives, and
 * can launch the system package installer for a downloaded file. onReceive saves the receiving
 * Context and the "filePathString" extra in fields, then builds a dialog that cannot be dismissed
 * without choosing. Both button listeners get this receiver, so they can reach the stored path and
 * installApk.
 */
package tf56.dl.download;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 
 * 类描述：接收安装广播并提示安装的Receiver
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {
	/** 安装程序的Aciton */
	private static final String INSTALL_RECEIVER_ACTION = "install_receiver";

	// 上下文
	Context context = null;

	// 保存路径
	String filePath = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String BraodcaseString = intent.getAction();

		// Both fields are stored before the action check because showInstallDialog and installApk
		// read them later.
		filePath = intent.getStringExtra("filePathString");
		this.context = context;

		if (BraodcaseString.equals(INSTALL_RECEIVER_ACTION)) {
			showInstallDialog();
		}
	}

	/**
	 * 
	 * 显示安装确认
	 */
	protected void showInstallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("安装？").setCancelable(false)
				.setPositiveButton("是", new InstallConfirmListener(this))
				.setNegativeButton("否", new CancelInstallListener(this));
		builder.create().show();
	}

	/**
	 * 打开安装程序.
	 * 
	 * @param anApkFile
	 *            安装包路径
	 */
	protected void installApk(String anApkFile) {
		Intent intent = new Intent();
		File apkFile = new File(anApkFile);

		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("application/vnd.android.package-archive");
		if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
			intent.setData(Uri.fromFile(apkFile));
			// setData clears any type set earlier, so setDataAndType is used to carry both; if the
			// file is missing, the intent carries only the MIME type.
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
		}
		// NEW_TASK is required because the context here is a receiver's context, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
