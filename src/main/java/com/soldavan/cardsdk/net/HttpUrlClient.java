/*
 * Sends POST requests over HttpURLConnection and returns the response body as a string. A request
 * can be sent plain, sent with the message encrypted into a msg query parameter and the reply
 * decrypted, or handed whole to native code through AppContext. Empty input makes postWithSign and
 * postViaNative return an empty string without making any network call.
 */
package com.soldavan.cardsdk.net;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.soldavan.cardsdk.AppContext;
import com.soldavan.cardsdk.Logger;
import com.soldavan.cardsdk.MyException;
import com.soldavan.cardsdk.crypto.CryptoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class HttpUrlClient {

	private static int CONNECT_TIMEOUT_MS = 10000;

	private static int READ_TIMEOUT_MS = 20000;

	private static Logger LOG = Logger
			.forClass(HttpUrlClient.class);

	private static HttpUrlClient INSTANCE = new HttpUrlClient();

	private HttpURLConnection conn = null;

	private HttpUrlClient() {

	}

	public static HttpUrlClient getInstance() {
		return INSTANCE;
	}

	public String post(String url) throws IOException, Exception {
		URL postUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(postUrl);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
		conn.setReadTimeout(READ_TIMEOUT_MS);
		conn.setUseCaches(false);
		// Reading the response code sends the request; no request body is written, so all data
		// travels in the URL.
		int respCode = conn.getResponseCode();
		// Any status other than 200 disconnects and throws an IOException before a stream is
		// opened.
		if(respCode != 200) {
			LOG.warn("连接异常 code=" + respCode);
			conn.disconnect();
			throw new IOException();
		}
		InputStream in = conn.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));

		String line = "";
		StringBuilder builder = new StringBuilder();
		try {
			// Lines are joined without line breaks.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} catch (IOException e) {
			e.printStackTrace();
			in.close();
			throw e;
		} finally {
			// Runs on both success and failure, closing the stream and disconnecting; a close
			// error here is only printed, not thrown.
			try {
				if (in != null) {
					in.close();
				}
				conn.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String postWithSign(String url, String msg) throws IOException,
			Exception {
		// Unlike HttpPostClient, a null or empty message returns an empty string instead of
		// sending a request.
		if(msg == null || msg.equals("")) {
			LOG.warn("Http网络请求参数为空");
			return "";
		}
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

		String resultStr = post(sb.toString());
		// 对响应报文解密
		String decryptResult = null;
		try {
			decryptResult = CryptoUtil.decrypt(resultStr);
		} catch (Exception e) {
			e.printStackTrace();
			String errMsg = "解析Post返回值异常:" + e.getMessage();
			LOG.warn("%s", errMsg);
			throw e;
		}
		return decryptResult;
	}
	
	public String postViaNative(int operCode, String url, String msg) throws IOException, MyException, Exception {
		if(msg == null || msg.equals("")) {
			LOG.warn("Http网络请求参数为空");
			return "";
		}
		if(url == null || url.equals("")) {
			LOG.warn("业务空间为空");
			return "";
		}
		// Hands operCode, url and msg to AppContext.invokeNative and uses its return value as the
		// response.
		String respStr = AppContext.getInstance().invokeNative(operCode, url, msg);
		// A null or empty native result is treated as failure and raised as MyException, so
		// callers can tell it apart from the empty string returned for empty input.
		if(respStr == null || respStr.equals("")) {
			throw new MyException("Jni执行网络请求失败");
		}
		return respStr;
	}

}
