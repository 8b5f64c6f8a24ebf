package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

/**
 * 充值请求：订单和可选的发票
 */
public class RechargeEtcReq implements Serializable {
	private Invoice invoice;
	private EtcOrder etcOrder;

	public RechargeEtcReq(Invoice invoice, EtcOrder etcOrder) {
		this.invoice = invoice;
		this.etcOrder = etcOrder;
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public EtcOrder getEtcOrder() {
		return etcOrder;
	}
}
