// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// Sends the agent's own reports: a multipart POST of one (gzip) file plus form fields.
package com.albetor.sdk.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class HttpClient {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public static final class Request {
        final String url;
        final String contentEncoding;
        final Map<String, String> params;
        final String fileName;
        final byte[] body;
        final Callback callback;

        Request(RequestBuilder builder) {
            url = builder.url;
            contentEncoding = builder.contentEncoding;
            params = builder.params;
            fileName = builder.fileName;
            body = builder.body;
            callback = builder.callback;
        }
    }

    public static final class RequestBuilder {
        private String url;
        private String contentEncoding;
        private Map<String, String> params = new HashMap<String, String>();
        private String fileName;
        private byte[] body;
        private Callback callback;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContentEncoding(String contentEncoding) {
            this.contentEncoding = contentEncoding;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public Request build() {
            return new Request(this);
        }
    }

    /** Sends the request on the calling thread and tells its callback how it went. */
    public static void execute(Request request) {
        boolean ok = false;
        HttpURLConnection connection = null;
        try {
            String boundary = "----maa" + System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (request.params != null) {
                for (Map.Entry<String, String> entry : request.params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            if (request.body != null) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + request.fileName + "\"\r\nContent-Type: application/octet-stream\r\n"
                        + (request.contentEncoding == null ? "" : "Content-Encoding: " + request.contentEncoding + "\r\n")
                        + "\r\n").getBytes("UTF-8"));
                out.write(request.body);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            ok = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            ok = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (request.callback != null) {
            if (ok) {
                request.callback.onSuccess();
            } else {
                request.callback.onFailure();
            }
        }
    }
}
