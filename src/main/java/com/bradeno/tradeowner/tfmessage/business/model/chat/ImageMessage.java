/*
 * Picture message. On send, it loads a scaled bitmap through BitmapLoader and re-encodes it as a
 * JPEG in the picture cache. It then uploads the copy with type=1 and sends
 * name.extension,Picture,size,width,height,separator built from the upload's JSON reply. Incoming
 * images whose filePath is a URL are fetched by ImageDownloadTask, which uses newFilePath and the
 * downloading flag. Failures before the send mark the message Failed and throw 3003, or 1002 from
 * the base upload.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.business.api.BusinessClient;
import com.bradeno.baselib.utils.BitmapLoader;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.session.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends ChatMessage {

	@Override
	public String getType() {
		return AppConstants.contentTypeImage;
	}

	int duration;
	/**
	 * True while ImageDownloadTask runs; cleared on both success and failure.
	 */
	boolean downloading;

	public ImageMessage(){}

	public ImageMessage(boolean outgoing){
		super(outgoing);
	}

	@Override
	protected String uploadFile(boolean isIos, LifecycleHandler listener) throws BusinessException {
		// 压缩图片
		Bitmap bitmap = BitmapLoader.getInstance().loadScaled(filePath, 800);
		// No bitmap means failing before any file is written.
		if(bitmap == null){
			// 更新为上传失败状态
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}
		// 压缩后转存
		long time=System.currentTimeMillis();
		// The copy is named by the current millisecond time, and the same time is reused below to
		// point filePath at it.
		File file = new File(TfApplication.getInstance().pictureCacheDir
				+ time + ".jpg");
		FileOutputStream fileOutputStream = null;
		try {
			// 新建文件
			file.createNewFile();
			// 打开文件输出流
			fileOutputStream = new FileOutputStream(file);
			// 将bitmap压缩成JPG图片，并将图片写入文件输出流中
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fileOutputStream);
			// 刷新此缓冲区的输出流，确保所有缓冲的字节被写入到底层输出流中
			fileOutputStream.flush();
			// 关闭此文件输出流并释放与此流有关的所有系统资源
			fileOutputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException ignored) {
				}
			}
			// The bitmap is recycled on this path too, because the throw skips the recycle below.
			bitmap.recycle();
			// 更新为上传失败状态
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}
		if(bitmap != null){
			// 回收
			bitmap.recycle();
		}
		// filePath now names the compressed copy, so the upload and formatFileSize in send both
		// use it, not the original.
		filePath = TfApplication.getInstance().pictureCacheDir + time
				+ ".jpg";

		return super.uploadFile(isIos, listener);
	}

	public boolean isRemote(){
		return filePath.contains("http://");
	}

	public int getDuration() {
		return duration;
	}

	public boolean isDownloading(){
		return downloading;
	}

	@Override
	public void send(String target, LifecycleHandler listener) throws BusinessException {
		super.send(target, listener);
		// 先上传文件，获取url信息，以便进行消息发送
		String uploadResult = uploadFile(true, listener);

		try {
			// Expects name, extension and attributes with separator and thumbnails; a missing
			// attributes object or thumbnails array throws JSONException.
			JSONObject photoJo = new JSONObject(uploadResult);
			// 获取附件名称
			String name = photoJo.optString("name", "");
			String extension = photoJo.optString("extension", "");
			JSONObject att = photoJo.getJSONObject("attributes");
			String alpha = att.optString("separator");
			JSONArray thumbnails = att.getJSONArray("thumbnails");
			// The first thumbnail is a WxH string, e.g. 800x600 gives width 800 and height 600.
			String thum = thumbnails.getString(0);// 图片的压缩分辨率
			String width = thum.split("x")[0];// 宽
			String height = thum.split("x")[1];// 高
			// 将附件相关信息拼接生成content
			String remote = name.concat("." + extension);
			StringBuffer content = new StringBuffer(
					remote);
			// e.g. name abc, extension jpg, 1.5K, 800x600 and separator s give
			// abc.jpg,Picture,1.5K,800,600,s, the six fields MessageUtils.parseContent checks for.
			content.append(",")
					.append("Picture").append(",").append(formatFileSize(getFilePath())).append(",")
					.append(width)
					.append(",").append(height).append(",")
					.append(alpha);
			BusinessClient.getInstance().sendMessageRetained(content.toString(), target, true,
					new ImageSendCallback(this, listener));
		} catch (JSONException e) {
			e.printStackTrace();
			// 更新为上传失败状态
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(3003);
		}
	}

	@Override
	public void play(Context context, LifecycleHandler handler) {
		super.play(context, handler);
	}

	@Override
	protected String newFilePath(){
		StringBuffer audioPath = new StringBuffer(TfApplication.getInstance().pictureCacheDir);
		audioPath.append(System.currentTimeMillis()).append(".jpg");
		return audioPath.toString();
	}

	@Override
	public void startDownload(LifecycleHandler listener) {
		super.startDownload(listener);
		// The same handler serves as both the task handler and the progress listener.
		new ImageDownloadTask(this, listener, listener);
	}

	@Override
	public boolean fileExists() {
		return FileAction.exists(filePath);
	}

	@Override
	public String getPreviewText(){
		return "[图片]";
	}
}
