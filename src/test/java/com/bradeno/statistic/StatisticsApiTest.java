package com.bradeno.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsApiTest {
    private HttpServer server;
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 统计上报是 gzip 压缩的表单；记下解压后的正文
        server.createContext("/point", exchange -> {
            bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void buffersFiftyPointsThenPostsAndFlushesOnExit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SaveDataGlobal.open(context);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/point";
        StatisticsApi.init(url, url, "0103010101");

        for (int i = 0; i < 49; i++) {
            StatisticsApi.uploadStatistic(context, 24, new JSONObject(), true);
        }
        assertEquals(49, new JSONArray(SaveDataGlobal.getString("DELAY_POINT_ARRAY", "")).length());
        assertNull(bodies.poll(300, TimeUnit.MILLISECONDS));

        StatisticsApi.uploadStatistic(context, 24, new JSONObject(), true);
        assertEquals(50, track(bodies.poll(5, TimeUnit.SECONDS)).length());
        assertEquals("", SaveDataGlobal.getString("DELAY_POINT_ARRAY", null));

        StatisticsApi.uploadStatistic(context, 25, new JSONObject(), true);
        StatisticsApi.sendJsonObjDelayOnExit(context);
        JSONArray flushed = track(bodies.poll(5, TimeUnit.SECONDS));
        assertEquals(1, flushed.length());
        assertEquals(25, flushed.getJSONObject(0).getInt("code"));
    }

    private static JSONArray track(String form) throws Exception {
        for (String pair : form.split("&")) {
            if (pair.startsWith("track=")) {
                return new JSONArray(URLDecoder.decode(pair.substring(6), "UTF-8"));
            }
        }
        return null;
    }
}
