/*
 * Appends timestamped lines to a log file in a folder on external storage, renaming the current
 * file aside once it reaches LogConfig.maxLogSize. The method is synchronized, which also
 * serializes use of the two shared SimpleDateFormat instances, since SimpleDateFormat is not
 * thread-safe.
 */
package com.garvimex.mobile.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

	private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 写入文件
	 */
	public static synchronized void writeLog(String log) {
		String status = Environment.getExternalStorageState();
		// Without mounted external storage the entry is dropped and only noted in logcat.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			Log.d("info", "SD card is not avaiable/writeable right now");
			return;
		}
		String name;
		String path;
		try {
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myw/";
			name = LogConfig.logFileName;
			File dir = new File(path);// 文件夹名
			File file = new File(path + name);// 文件完整路径
			Log.d("info", "file" + file.getName());
			// 文件超过大小上限
			if (file.length() >= LogConfig.maxLogSize) {
				try {
					// The full file gets a yyyyMMddHHmmss name plus .log, so the existence check
					// below creates a fresh, empty log file.
					file.renameTo(new File(path + fileNameFormat.format(new Date()) + ".log"));// 改文件名
				} catch (Exception e) {
					ErrorLogger.error(e.toString());
				}
			}
			// The size check above runs before the directory exists; for a missing file length()
			// returns 0, so no rename is tried.
			if (!dir.exists()) {// 不存在，创建目录
				dir.mkdirs();
			}
			if (!file.exists()) {// 不存在，文件也创建
				file.createNewFile();
			}
			// Each entry becomes the time, then ":===", then the message and a newline.
			log = timeFormat.format(new Date()) + ":===" + log + "\n";
			try {
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				try {
					// Seeking to the current length makes this write an append.
					raf.seek(raf.length());
					// Each entry is written as plain UTF-8 bytes.
					raf.write(log.getBytes("UTF-8"));
				} finally {
					raf.close();
				}
			} catch (Exception e) {
				ErrorLogger.error(e.toString());
			}
		} catch (Exception e) {
			Log.e("info", "Error on writeFilToSD.");
			ErrorLogger.error(e.toString());
		}
	}
}
