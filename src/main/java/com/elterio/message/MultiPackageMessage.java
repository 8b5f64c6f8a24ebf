package com.elterio.message;

import com.elterio.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条报文的各包(发送时由 MessageBuilder 分好, 接收时逐包收齐)。发送时记当前包号、当前包已发次数和整条
 * 报文从头重发的次数: 当前包发满 DEFAULT_RETRY_COUNT 次未得应答则整条重发, 重发满 MAX_RETRY_COUNT 次放弃。
 */
public class MultiPackageMessage {
	private final List<MessageBean> packages = new ArrayList<MessageBean>();
	private int currentIndex = 0;
	private int sendCount = 0;
	private int retryCount = 0;

	public void addPackage(MessageBean mb) {
		packages.add(mb);
	}

	public MessageBean getPackageBean(int index) {
		return packages.get(index);
	}

	public String getPackageString(int index) {
		return packages.get(index).toString();
	}

	public int getPackageTotal() {
		return packages.size();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/** 收包时: 已收包数达到首包所报的总包数 */
	public boolean isComplete() {
		return !packages.isEmpty() && packages.size() >= packages.get(0).getPacketTotalValue();
	}

	public void reset() {
		packages.clear();
		currentIndex = 0;
		sendCount = 0;
		retryCount = 0;
	}

	/** 收到应答后: 还有下一包则移到下一包 */
	public boolean hasNextPackage() {
		if (currentIndex + 1 < packages.size()) {
			currentIndex++;
			sendCount = 0;
			return true;
		}
		return false;
	}

	/** 应答对应的是已发出的包 */
	public boolean isAckValid() {
		return currentIndex < packages.size();
	}

	public boolean shouldResend() {
		return sendCount >= AppConfig.DEFAULT_RETRY_COUNT;
	}

	public boolean isRetryLimitReached() {
		return retryCount >= AppConfig.MAX_RETRY_COUNT;
	}

	/** 整条报文从第一包重发 */
	public void clearPending() {
		currentIndex = 0;
		retryCount++;
	}

	public void incrementSendCount() {
		sendCount++;
	}

	public void resetSendCount() {
		sendCount = 0;
	}

	public int getSendCount() {
		return sendCount;
	}
}
