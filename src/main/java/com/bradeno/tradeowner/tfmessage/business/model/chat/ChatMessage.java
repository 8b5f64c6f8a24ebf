/*
 * Base chat message. It holds the id, delivery and read status, timestamp and attachment fields
 * shared by the voice, image, file, text and video messages, and writes updates to the local store
 * keyed by localId. Subclasses override getType, send, play, newFilePath and similar hooks, whose
 * base versions do nothing or return simple defaults. uploadFile posts filePath and then blocks
 * the calling thread for up to 15 seconds, polling fields that UploadResultListener sets. The
 * record-column accessors near the end map onto the same fields, so content and filePath, nickName
 * and extension, and rid and localId are aliases.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bradeno.networklib.http.RequestBuilder;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;

import bradeno.com.database.LocalStore;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 消息定义
 */
public class ChatMessage {

	/**
	 * 32 hex characters: a random UUID with its dashes removed, fixed at construction.
	 */
	private String messageId;
	private MessageStatu status;
	private ContentStatu readStatus;
	private boolean outgoing;

//	消息创建时间
	private long time;

//	附件
	protected String filePath;
	private String fileName;
	private String width;
	private String height;
	private String separator;
	private String extension;

	private String flag;
	private String url;
	/**
	 * Row id in the local store; each LocalStore update in this class passes it as a string.
	 */
	private int localId;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getMessageId() {
		return messageId;
	}

 	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public MessageStatu getStatus() {
		return status;
	}

	public void setStatus(MessageStatu status) {
		this.status = status;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public ChatMessage() {
		this(false);
	}

	public ChatMessage(boolean outgoing) {
		messageId = UUID.randomUUID().toString().replace("-", "");
		this.outgoing = outgoing;
		// Outgoing messages start as Sending and already read; incoming ones start as Default and
		// unread.
		if(outgoing){
			status = MessageStatu.Sending;
			readStatus = ContentStatu.readed;
		} else {
			status = MessageStatu.Default;
			readStatus = ContentStatu.unRead;
		}
	}

	// 标识上传状态
	boolean uploadDone;
	/**
	 * Both are set by UploadResultListener and polled by uploadFile; uploadedData stays empty
	 * unless a successful response carries a data field.
	 */
	String uploadedData;

	/**
	 * 上传文件，最多等待 15 秒
	 */
	protected String uploadFile(boolean isIos, LifecycleHandler listener) throws BusinessException {
		// Reset before each upload so a previous result cannot end this wait early.
		uploadDone = false;
		uploadedData = "";
		Map<String, String> params = null;
		// With isIos true the request carries type=1; otherwise params stays null.
		if(isIos){
			params = new HashMap<String,String>();
			params.put("type", "1");
		}
		RequestBuilder.newBuilder()
				.url(ApiUrls.uploadUrl)
				.param(params)
				.files(new String[]{filePath})
				.uploadProgressCallback(new UploadResultListener(this))
				.build().uploadFiles();
		long startTime = System.currentTimeMillis();
		// Polls every 50 ms and gives up after 15000 ms; a timeout leaves uploadedData empty and
		// so takes the failure path below.
		while(!uploadDone){
			SystemClock.sleep(50);
			if(System.currentTimeMillis() - startTime > 15000){
				break;
			}
		}
		// Failure marks the message Failed in memory and in the local store before throwing 1002.
		if(TextUtils.isEmpty(uploadedData)){
			// 更新为上传失败状态
			updateStatus(MessageStatu.Failed);
			throw new BusinessException(1002);
		}
		return uploadedData;
	}

	/**
	 * 下载文件
	 * @param listener
	 */
	protected void startDownload(LifecycleHandler listener){
	}

	/**
	 * Base returns an empty path; the media subclasses build a cache path from the current time.
	 */
	protected String newFilePath(){
		return "";
	}

	public void setReadStatus(ContentStatu readStatus) {
		this.readStatus = readStatus;
	}

	public boolean isRead() {
		return readStatus == ContentStatu.readed;
	}

	public boolean isOutgoing() {
		return outgoing;
	}

	public void setOutgoing(boolean outgoing) {
		this.outgoing = outgoing;
	}

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * 格式化文件大小
	 * @param path
	 * @return
	 */
	protected String formatFileSize(String path){
		String result;
		// Thresholds are strict and values keep one decimal: 1024 bytes gives 1024B, 1536 gives
		// 1.5K, 3145728 gives 3.0M.
		DecimalFormat df = new DecimalFormat("#0.0");
		File file = new File(path);
		// A missing file has length 0 and formats as 0B.
		long size = file.length();
		// 大于 1M
		if(size > 1024 * 1024){
			result = df.format(size * 1.0 / (1024 * 1024)) + "M";
		}
		// 大于 1kb 小于1M
		else if(size > 1024){
			result = df.format(size * 1.0 / 1024) + "K";
		} else {
			result = size + "B";
		}
		return result;
	}

	/**
	 * 更新文件存储路径
	 * @param path
	 */
	protected void updateFilePath(String path){
		filePath = path;
		// 刷新本地数据库
		LocalStore.getInstance().updateRecordContent(path, String.valueOf(localId));
	}

	/**
	 * 标记为已读，同步到本地数据库
	 */
	protected void markRead(){
		// The store is written only on the first change to read, so repeated plays do not repeat
		// the update.
		if(!isRead()){
			readStatus = ContentStatu.readed;
			LocalStore.getInstance().markRecordRead(String.valueOf(localId));
		}
	}

	/**
	 * 更新消息投递状态
	 * @param statu
	 */
	public void updateStatus(MessageStatu statu){
		status = statu;
		String flag;
		// Sending stores flagOffValue, Failed stores unsetValue, and Success or Default store
		// flagOnValue.
		if(status == MessageStatu.Sending){
			flag = AppConstants.flagOffValue;
		} else if(status == MessageStatu.Failed){
			flag = AppConstants.unsetValue;
		} else {
			flag = AppConstants.flagOnValue;
		}
		LocalStore.getInstance().updateSendStatus(String.valueOf(localId), flag);
	}

	public String getType() {
		return "";
	}

	/**
	 * 播放
	 * @param context
	 * @param handler
	 */
	public void play(Context context, LifecycleHandler handler){}

	/**
	 * 停止播放
	 * @param handler
	 */
	public void stopPlay(LifecycleHandler handler){}

	/**
	 * 发送文件消息时需要覆写此方法
	 * @throws com.bradeno.tradeowner.base.common.BusinessException
	 */
	public void send(String target, LifecycleHandler listener)
			throws BusinessException {}

	/**
	 * 资源文件存在与否
	 * @return
     */
	public boolean fileExists(){
		return true;
	}

	/**
	 * 消息预览
	 * @return
	 */
	public String getPreviewText(){
		// AudioMessage and ImageMessage return a fixed label instead of the path.
		return filePath;
	}
	/*
	 * 与消息记录（Record表）互转时用的列名写法（ChatDataMapper）
	 */

	public String getContent() {
		return filePath;
	}

	public void setContent(String content) {
		// Content and filePath are one field, so setting content replaces any file path.
		this.filePath = content;
	}

	public void setRid(int rid) {
		// rid is stored as localId.
		this.localId = rid;
	}

	public long getDateTime() {
		return time;
	}

	public void setDateTime(long dateTime) {
		this.time = dateTime;
	}

	public void setContentStatus(ContentStatu contentStatus) {
		this.readStatus = contentStatus;
	}

	public void setMessageStatus(MessageStatu messageStatus) {
		this.status = messageStatus;
	}

	public void setFromSelf(boolean fromSelf) {
		this.outgoing = fromSelf;
	}

	public String getNickName() {
		// nickName is stored in extension, so setting either replaces the other.
		return extension;
	}

	public void setNickName(String nickName) {
		this.extension = nickName;
	}

	public String getChatType() {
		// Delegates to getType, so each subclass reports its own type.
		return getType();
	}
}
