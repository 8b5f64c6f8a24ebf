/*
 * Serializable value holder for an address, with a code, a display name and the code it belongs
 * to, all public and mutable; toString prints the name, the code, then the belong-code.
 */
package tf56.wallet.entity;

import java.io.Serializable;

public class Address implements Serializable {
	private static final long serialVersionUID = 1L;

	public String addressCode;
	public String addressName;

	public String addressBelongCode;

	public Address(String addressCode, String addressName, String addressBelongCode) {
		super();
		this.addressCode = addressCode;
		this.addressName = addressName;
		this.addressBelongCode = addressBelongCode;
	}

	public Address() {
		super();
	}

	@Override
	public String toString() {
		return "address= [" + addressName + ":" + addressCode + ":" + addressBelongCode + "]";
	}

}
