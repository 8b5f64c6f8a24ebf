/*
 * Serializable invoice request with a header, amount, postal address, phone and addressee, all
 * strings. The five-argument constructor sets them and getters read them, while the empty
 * constructor leaves all of them null.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

public class Invoice implements Serializable {

	private static final long serialVersionUID = 2070400113513556034L;

	private String invoiceHeader;
	private String amount;
	private String postAddress;
	private String phone;
	private String addressee;

	public Invoice(String invoiceHeader, String amount, String postAddress,
			String phone, String addressee) {
		super();
		this.invoiceHeader = invoiceHeader;
		this.amount = amount;
		this.postAddress = postAddress;
		this.phone = phone;
		this.addressee = addressee;
	}

	public Invoice() {
		super();
	}

	@Override
	public String toString() {
		// Joins four fields as key=value pairs with &, leaving out amount and applying no
		// encoding, and null fields print as null.
		return "invoiceHeader=" + invoiceHeader + "&postAddress=" + postAddress
				+ "&phone=" + phone + "&addressee=" + addressee;
	}

	public String getInvoiceHeader() {
		return invoiceHeader;
	}

	public String getAmount() {
		return amount;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddressee() {
		return addressee;
	}

}
