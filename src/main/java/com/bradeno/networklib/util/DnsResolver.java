/*
 * Resolves host names to a single address string and caches each success per host in a lazily
 * created singleton. Failures return an empty string and are not cached, so they are retried.
 */
package com.bradeno.networklib.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * DNS解析类
 */
public class DnsResolver {
	private static DnsResolver instance = null;

	private HashMap<String, String> cache;

	private DnsResolver() {
		cache = new HashMap<String, String>();
	}

	public synchronized String resolve(String host) {
		String address = "";
		try {
			if (cache.containsKey(host)) {
				address = cache.get(host);
			} else {
				// The lookup can block on the network while holding the instance lock, which
				// stalls other callers.
				InetAddress ia = InetAddress.getByName(host);
				address = ia.getHostAddress();
				cache.put(host, address);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return address;
	}

	public static synchronized DnsResolver getInstance() {
		if (instance == null) {
			instance = new DnsResolver();
		}
		return instance;
	}
}
