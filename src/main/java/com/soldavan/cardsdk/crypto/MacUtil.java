package com.soldavan.cardsdk.crypto;

import com.android.recharge.MacCalculator;

/**
 * PBOC MAC(初始值全0)
 */
public class MacUtil {

	public static String calcMac(String data, String key) {
		return MacCalculator.calculateMac(key, "0000000000000000", data);
	}
}
