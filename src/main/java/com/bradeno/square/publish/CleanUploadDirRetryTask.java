/*
 * Runnable that deletes the upload thumbnail directory, if it exists, and logs what the delete
 * returns. PublishResultCallback runs it on the HTTP executor after a publish request fails.
 */
package com.bradeno.square.publish;

import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.FilePathUtil;
import com.bradeno.baselib.utils.LogUtil;

import java.io.File;

class CleanUploadDirRetryTask implements Runnable {
	final PublishResultCallback owner;
	CleanUploadDirRetryTask(PublishResultCallback owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		File dir = new File(FilePathUtil.getUploadThumbDir());
        // 判断文件是否存在？
        if (dir.exists() && dir.isDirectory()) {
        	LogUtil.e("","删除上传文件小图-------》"+FileAction.deleteDir(FilePathUtil.getUploadThumbDir(), true));
        }
	}
}
