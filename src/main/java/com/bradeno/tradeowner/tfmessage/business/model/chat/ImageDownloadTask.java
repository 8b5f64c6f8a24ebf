/*
 * Background task that fetches an image from the URL held in the message's filePath, saves it
 * under a new cache path, and records that path in the message and the local store. The listener
 * gets 1002 when the download begins and 1000 with the local path when it ends. Any exception
 * clears downloading and is rethrown as 3006.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class ImageDownloadTask extends BackgroundTask {

	final ImageMessage owner;
	final LifecycleHandler listener;

	ImageDownloadTask(ImageMessage msg, LifecycleHandler taskHandler, LifecycleHandler handler){
		super(taskHandler);
		owner = msg;
		listener = handler;
	}

	@Override
	public void doInBackground() throws BusinessException {
		// 开始下载任务
		owner.downloading = true;
		// The start signal carries the message's duration field as arg1.
		listener.obtainMessage(1002, owner.duration, 0).sendToTarget();
		try {
			int count;
			URL url = new URL(owner.filePath);

			// 连接
			URLConnection con = url.openConnection();
			((HttpURLConnection)con).setRequestMethod("GET");
			// Asks for the body without compression, so the bytes copied are the image as stored.
			con.setRequestProperty("Accept-Encoding", "identity");
			con.connect();
			//获得文件的长度
			long contentLength = con.getContentLength();

			// 下载到本地
			String localPath = owner.newFilePath();
			File photo = new File(localPath);
			FileOutputStream fos = null;
			InputStream in = null;
			boolean done = false;
			try {
				fos = new FileOutputStream(photo);
				in = con.getInputStream();
				byte data[] = new byte[1024];
				while ((count = in.read(data)) > 0) {
					// 向文件输出流中写入字节
					fos.write(data, 0, count);
				}
				done = true;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} finally {
					// The partial file is deleted if the copy threw, so only complete downloads
					// stay on disk.
					if (!done) {
						photo.delete();
					}
					((HttpURLConnection)con).disconnect();
					if (in != null) {
						in.close();
					}
				}
			}

			// 更新数据库中的路径
			owner.updateFilePath(localPath);
			// The path is stored before the listener is told, so a handler reacting to 1000 sees
			// the updated filePath.
			listener.obtainMessage(1000, localPath).sendToTarget();
			owner.downloading = false;
		} catch (Exception e) {
			owner.downloading = false;
			throw new BusinessException(3006);
		}
	}
}
