/*
 * Resolves host names to IP address text through one lazily created shared instance, which caches
 * each answer for the life of the process.
 */
package com.bradeno.baselib.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 将域名解析为IP地址，并缓存解析结果。
 *
 */
public class HostResolver {
	private static HostResolver instance = null;

	private HashMap<String, String> cache = new HashMap<String, String>();

	private HostResolver() {

	}

	public synchronized String resolveHost(String host) {
		String result = "";
		try {
			// A cached answer skips the lookup, so a later address change is not seen.
			if (cache.containsKey(host)) {
				result = cache.get(host);
			} else {
				// A failed lookup returns "" and is not cached, so the next call tries again.
				result = InetAddress.getByName(host).getHostAddress();
				cache.put(host, result);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static synchronized HostResolver getInstance() {
		if (instance == null) {
			instance = new HostResolver();
		}
		return instance;
	}

}
