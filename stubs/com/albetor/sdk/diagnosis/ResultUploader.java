// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnosis;

import com.albetor.sdk.common.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a diagnosis result to http://host/path on its own thread; without a host nothing is sent. */
final class ResultUploader {

    private static final String TAG = Logger.tag("ResultUploader");

    private final String content;

    ResultUploader(String content) {
        this.content = content;
    }

    void upload(final String diagnosisId, final String host, final String path) {
        if (host == null || host.length() == 0) {
            Logger.info(TAG, "no upload address for diagnosis %s", diagnosisId);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL("http://" + host + (path == null ? "" : path)
                            + "?diagnosisId=" + diagnosisId).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(content.getBytes("UTF-8"));
                    out.close();
                    Logger.info(TAG, "upload answered %d", connection.getResponseCode());
                } catch (Exception e) {
                    Logger.error(TAG, "upload failed", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
