// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnosis;

import android.content.Context;

import com.albetor.sdk.common.Logger;
import com.albetor.sdk.config.DiagnosisConfig;

import org.json.JSONException;

import java.net.InetAddress;

/** Looks each configured host up in DNS and reports start, each host and completion. */
final class DiagnosisThread extends Thread {

    private final DiagnosisCallback callback;
    private final DiagnosisConfig config;

    DiagnosisThread(Context context, DiagnosisCallback callback, DiagnosisConfig config, DiagnosisConnection connection) {
        super("MaaDiagnosis-" + connection.diagnosisId);
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void run() {
        DiagnosisResult result = new DiagnosisResult();
        callback.onStarted(result);
        String[] hosts = config == null ? new String[0] : config.getHosts();
        for (String host : hosts) {
            try {
                StringBuilder addresses = new StringBuilder();
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    addresses.append(addresses.length() == 0 ? "" : ",").append(address.getHostAddress());
                }
                result.add(host, addresses.toString(), null);
            } catch (Exception e) {
                try {
                    result.add(host, null, e.toString());
                } catch (JSONException ex) {
                    Logger.error("diagnosis result", ex);
                }
            }
            callback.onProgress(result);
        }
        callback.onCompleted(result);
    }
}
