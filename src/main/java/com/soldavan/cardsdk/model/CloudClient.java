package com.soldavan.cardsdk.model;

import com.soldavan.cardsdk.net.HttpUrlClient;

/**
 * 卡SDK云端: 申请圈存(返回MAC2)、同步圈存结果; 报文加密后以 ?msg= 发给服务地址
 */
public class CloudClient {
	private static final CloudClient INSTANCE = new CloudClient();
	private String serverUrl = "";

	public static CloudClient getInstance() {
		return INSTANCE;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String request(CardRequest card) throws Exception {
		return HttpUrlClient.getInstance().postWithSign(serverUrl + "load/apply", card.toJsonString());
	}

	public String request(int loadResult, CardRequest card) throws Exception {
		return HttpUrlClient.getInstance().postWithSign(serverUrl + "load/result/" + loadResult, card.toJsonString());
	}
}
