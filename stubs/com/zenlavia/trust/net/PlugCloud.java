// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// The cloud of the framework: the stand-in back end under BaseUrlConfig.HTTP (plug/list,
// plug/checkVersion, plug/download, plug/downloadInfo). Calls block; WORKER runs them in the background.
package com.zenlavia.trust.net;

import com.bradeno.baselib.global.BaseUrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenlavia.trust.data.PlugInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlugCloud {

    private static final Gson GSON = new Gson();

    /** Runs the cloud calls that callers may start on the main thread. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Sent with every call; set by PlugManager.init. */
    public static String appKey;

    public static List<PlugInfo> plugs(String path, Map<String, String> params) throws IOException {
        return GSON.fromJson(post(BaseUrlConfig.HTTP + path, params), new TypeToken<List<PlugInfo>>() {}.getType());
    }

    public static String downloadUrl(PlugInfo plug) {
        return BaseUrlConfig.HTTP + "plug/download?plug_id=" + plug.getPlug_id();
    }

    /**
     * The bundle file comes base64-encoded in the answer's "file" field; it is written to dir.
     */
    public static File download(PlugInfo plug, File dir) throws IOException {
        return download(plug, null, dir);
    }

    /**
     * Downloads the plug-in for an installed priorVersion (or null): the answer holds the bundle
     * file ("file", written to dir/plug_id.apk) or, when the cloud has a patch from priorVersion,
     * the patch ("patch", written to dir/plug_id.patch). Both come base64-encoded.
     */
    public static File download(PlugInfo plug, String priorVersion, File dir) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (priorVersion != null) {
            params.put("prior_version", priorVersion);
        }
        JsonObject data = JsonParser.parseString(post(downloadUrl(plug), params)).getAsJsonObject();
        boolean patch = data.has("patch");
        byte[] bytes = Base64.getDecoder().decode(data.get(patch ? "patch" : "file").getAsString());
        dir.mkdirs();
        File file = new File(dir, plug.getPlug_id() + (patch ? ".patch" : ".apk"));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Posts the form and returns the "data" of a successful answer as JSON text.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder("appKey=").append(URLEncoder.encode(String.valueOf(appKey), "UTF-8"));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.append('&').append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            JsonObject answer = JsonParser.parseString(new String(readAll(connection.getInputStream()), "UTF-8")).getAsJsonObject();
            if (!"success".equals(answer.get("result").getAsString())) {
                throw new IOException(answer.get("msg").getAsString());
            }
            return answer.get("data").toString();
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
