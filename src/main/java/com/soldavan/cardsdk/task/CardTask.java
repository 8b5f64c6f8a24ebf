package com.soldavan.cardsdk.task;

/**
 * 定时读卡任务
 */
public interface CardTask {
	void run();
}
