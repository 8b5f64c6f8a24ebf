package com.business.api;

import android.content.Context;

import com.business.model.ClientType;
import com.business.model.MessageCallback;
import com.business.model.SubscriberType;
import com.business.model.Subscription;

import org.fusesource.mqtt.client.Callback;

/**
 * Push client contract over org.fusesource MQTT. There are two connect families, plain and with a
 * client token, each with or without a Callback for the outcome. sendMessageRetained asks the
 * broker to keep the message as the topic's retained one. QoS is set per topic.
 */
public interface PushClientApi {
	
	/**
	 * 初始化client
	 * @param context
	 */
	void init(Context context);
	/**
	 * 开始连接，不需要回调
	 * @param host
	 * @param clientId
	 * @param clientType
	 */
	void connect(String host, String clientId, ClientType clientType);
	/**
	 * 开始连接，需要回调
	 * @param host
	 * @param clientId
	 * @param clientType
	 * @param callBack
	 */
	void connectWithCallback(String host, String clientId, ClientType clientType, Callback callBack);

	/**
	 * 开始连接，不需要回调
	 * @param host
	 * @param clientId
	 * @param clientType
	 */
	void connectWithToken(String host, String clientId,String clientToken, ClientType clientType);
	/**
	 * 开始连接，需要回调
	 * @param host
	 * @param clientId
	 * @param clientType
	 * @param callBack
	 */
	void connectWithTokenCallback(String host, String clientId,String clientToken, ClientType clientType, Callback callBack);


	/**
	 * 重连
	 */
	void reconnect();
	/**
	 * 断开连接
	 */
	void logout();
	/**
	 * 消息订阅
	 * @param subscriber
	 */
	void subscribe(SubscriberType subscriber);
	/**
	 * 订阅广播
	 * @param subs
	 */
	void subscribeTopics(Subscription... subs);
	/**
	 * 取消订阅广播
	 * @param unsubs
	 */
	@Deprecated
	void unsubscribeTopics(Subscription... unsubs);

	/**
	 * 发送消息
	 * @param topic 发送目的地
	 * @param message 消息
	 * @param callback 发送回调
	 */
	void sendMessage(String topic, String message, Callback callback);
	/**
	 * 发送消息
	 * @param topic 发送目的地
	 * @param message 消息
	 * @param retain 设置在Broker上保留消息
	 * @param callback 发送回调
	 */
	void sendMessageRetained(String topic, String message, boolean retain, Callback callback);
	/**
	 * 消息推送
	 * @param callback
	 */
	void publishMessage(MessageCallback callback);
	/**
	 * 断开连接，带回调
	 * @param callback
	 */
	void disconnect(Callback<Void> callback);
	/**
	 * 超时时间
	 * @param keepAlive
	 */
	void setKeepAlive(int keepAlive);
	/**
	 * QoS:(Qualityofservice质量保证)用于设置主题的签约
	 * @param topic
	 * @param qos
	 */
	void setQos(final String topic, final int qos);
	/**
	 * 重连开关
	 * @param enable
	 */
	void setAutoReconnect(boolean enable);
	/**
	 * 本地网络超时
	 * @param timeoutTime
	 */
	void setTimeout(int timeoutTime);
}
