/*
 * Sends HTTP POST requests with Apache HttpClient and returns the response body as a string.
 * postWithSign encrypts the message with CryptoUtil, passes it to post as a msg query parameter
 * and decrypts the reply. Each post call builds and shuts down its own client, so separate calls
 * share no connection state.
 */
package com.soldavan.cardsdk.net;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;
import com.soldavan.cardsdk.Logger;
import com.soldavan.cardsdk.crypto.CryptoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

@Instrumented
public class HttpPostClient {

	/**
	 * Used for both the connect timeout and the socket timeout, 20 seconds each.
	 */
	private static int TIMEOUT_MS = 20000;

	private static Logger LOG = Logger
			.forClass(HttpPostClient.class);

	private static HttpPostClient INSTANCE = new HttpPostClient();

	private DefaultHttpClient client = null;

	private HttpPostClient() {

	}

	public static HttpPostClient getInstance() {
		return INSTANCE;
	}

	public String post(String url) throws IOException, Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		client.getParams().setParameter("http.connection.timeout", TIMEOUT_MS);
		client.getParams().setParameter("http.socket.timeout", TIMEOUT_MS);
		InputStream is = null;
		BufferedReader br = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			HttpResponse hr = ApacheHttpClientInstrumentation.execute(client, httpPost);// 执行post请求
			int code = hr.getStatusLine().getStatusCode();
			// Only status 200 yields a body; any other status aborts the request and surfaces as
			// an IOException.
			if (200 == code) {
				is = hr.getEntity().getContent();
				br = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String line = "";
				// readLine strips line breaks, so a multi-line body is returned joined with no
				// separators.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			} else {
				httpPost.abort();
				// Cleared so that the catch below, which receives the IOException thrown next,
				// does not abort the request a second time.
				httpPost = null;
				LOG.warn("连接异常 code=" + code);
				throw new IOException();
			}
		} catch (IOException e) {
			if(httpPost != null) {
				httpPost.abort();
			}
			LOG.warn("连接异常0");
			throw e;
		} catch (Exception e) {
			if(httpPost != null) {
				httpPost.abort();
			}
			LOG.warn("连接异常1");
			throw e;
		} finally {
			LOG.info("http post 连接结束，回收端口");
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Releases the per-call client's connections on every exit path, whether the call
			// succeeds or fails.
			client.getConnectionManager().shutdown();
		}
	}

	public String postWithSign(String url, String msg) throws IOException,
			Exception {
		String encryptMsg = null;
		// 对请求参数加密
		try {
			encryptMsg = CryptoUtil.encrypt(msg);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("?msg=");
		sb.append(encryptMsg);
		// The logged URL includes the encrypted message.
		LOG.info("httpclient req sign_url:%s", sb.toString());

		String resultStr = post(sb.toString());
		// 对响应报文解密
		String decryptResult = null;
		try {
			// A decryption failure is logged and rethrown, so a caller never receives the
			// undecrypted body.
			decryptResult = CryptoUtil.decrypt(resultStr);
		} catch (Exception e) {
			e.printStackTrace();
			String errMsg = "解析Post返回值异常:" + e.getMessage();
			LOG.warn("%s", errMsg);
			throw e;
		}
		return decryptResult;
	}

}
