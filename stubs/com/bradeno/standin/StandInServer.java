package com.bradeno.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server that keeps its data in
 * memory ({@link DataStore}) and answers the paths the app calls from what earlier calls stored.
 * <p>
 * How it is split: each part of the app adds its paths as a separate {@link Routes} class in this
 * package and names it in {@link #ROUTES}; nothing else here needs to change. A handler is
 * registered under the end of its path ("loginApp", "partycs/getPartyInfo", ...); a call is
 * answered by the handler with the longest registered ending that its path ends with, so the
 * base-address prefixes the app puts in front do not matter.
 * <p>
 * The app finds it through its base-address setting: a run starts the server on a free port and
 * points the app's base URLs at {@link #getBaseUrl()}.
 * <pre>
 *   java com.bradeno.standin.StandInServer [port] [--account name:password:mobile[:realname[:balance]]]...
 * </pre>
 */
public class StandInServer {

    /**
     * The route groups, one per part of the app.
     */
    static final Routes[] ROUTES = {
            new ShellRoutes(),
            new WalletRoutes(),
            new PartyRoutes(),
            new SquareRoutes(),
            new TradeRoutes(),
            new ContactRoutes(),
            new EtcRoutes(),
            new PlugRoutes(),
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final DataStore store = new DataStore();
    private HttpServer server;

    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer();
        for (Routes routes : ROUTES) {
            routes.register(standIn);
        }
        standIn.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        standIn.server.createContext("/", standIn::serve);
        standIn.server.setExecutor(Executors.newCachedThreadPool());
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Root address of the server, ending with "/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public DataStore store() {
        return store;
    }

    public void on(String pathEnd, Handler handler) {
        handlers.put(pathEnd, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> file = store.find("files", "path", path);
        if (file != null) {
            // an upload that a route kept (a post's photo, ...): its bytes as they came
            byte[] data = (byte[]) file.get("bytes");
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            // statistics are posted gzip-compressed
            in = new GZIPInputStream(in);
        }
        byte[] raw = readBody(in);
        String body = new String(raw, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: left in body
            }
        } else if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        Handler handler = null;
        int best = -1;
        for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
            String end = entry.getKey();
            if ((path.equals("/" + end) || path.endsWith("/" + end)) && end.length() > best) {
                handler = entry.getValue();
                best = end.length();
            }
        }
        String answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = fail("404", "no such path: " + path);
        } else {
            try {
                answer = handler.handle(new Request(exchange.getRequestMethod(), path, params, body, raw, store));
            } catch (RuntimeException e) {
                status = 500;
                answer = fail("500", String.valueOf(e.getMessage()));
            }
        }
        String callback = params.get("callback");
        if (callback != null && !callback.isEmpty()) {
            // jsonp callers
            answer = callback + "(" + answer + ")";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("<")
                ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    into.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }

    // ---------- answers in the shape the app reads: result / code / msg / count / data ----------

    public static String success(Object data) {
        return success(data, null);
    }

    public static String success(Object data, String count) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "success");
        answer.put("code", "200");
        answer.put("msg", "");
        if (count != null) {
            answer.put("count", count);
        }
        answer.put("data", data);
        return GSON.toJson(answer);
    }

    public static String fail(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "error");
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", null);
        return GSON.toJson(answer);
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        int i = 0;
        if (args.length > 0 && !args[0].startsWith("--")) {
            port = Integer.parseInt(args[0]);
            i = 1;
        }
        StandInServer standIn = start(port);
        for (; i + 1 < args.length; i += 2) {
            if ("--account".equals(args[i])) {
                String[] f = args[i + 1].split(":");
                ShellRoutes.addAccount(standIn.store(), f[0], f[1], f.length > 2 ? f[2] : "",
                        f.length > 3 ? f[3] : f[0], f.length > 4 ? f[4] : "0.00");
            }
        }
        System.out.println(standIn.getBaseUrl());
    }
}
