package com.bradeno.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OKHttpClientUtilTest {
    private HttpServer server;
    private String url;
    private final List<String> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 回显请求方法和参数
        server.createContext("/echo", exchange -> {
            String params = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                    : new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] out = (exchange.getRequestMethod() + " " + params).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPost() throws Exception {
        assertEquals("GET a=1", OKHttpClientUtil.getHttpClientRequest(url, Collections.singletonMap("a", "1")));

        OkHttpAsyncCallback callback = new OkHttpAsyncCallback() {
            @Override
            public void onData(int reqCode, String data) {
                results.add(reqCode + ":" + data);
            }

            @Override
            public void onFailed(int reqCode, Exception exception) {
                results.add(reqCode + ":failed " + exception);
            }
        };
        OKHttpClientUtil.getEnQueue(url, 1, callback, Collections.singletonMap("b", "2"));
        awaitResults(1);
        OKHttpClientUtil.postEnQueue(url, 2, callback, Collections.singletonMap("c", "3"));
        awaitResults(2);
        assertEquals("[1:GET b=2, 2:POST c=3]", results.toString());
    }

    // 回调投递到主线程，等待期间推进主线程消息队列
    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
