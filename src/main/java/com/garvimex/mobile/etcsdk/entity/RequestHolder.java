/*
 * Pairs one request-parameter object with one card-parameter object, and both stay null until
 * their setters are called.
 */
package com.garvimex.mobile.etcsdk.entity;

public class RequestHolder {
		private EtcRequestParams requestParams;
		private EtcCardParam cardParam;
		
		
		public EtcRequestParams getRequestParams() {
			return requestParams;
		}
		public void setRequestParams(EtcRequestParams requestParams) {
			this.requestParams = requestParams;
		}
		public EtcCardParam getCardParam() {
			return cardParam;
		}
		public void setCardParam(EtcCardParam cardParam) {
			this.cardParam = cardParam;
		}
}
