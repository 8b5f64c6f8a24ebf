// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.diagnosis;

import android.content.Context;

import com.albetor.sdk.config.DiagnosisConfig;

/** The older diagnosis entry: it looks up the agent's whitelisted domains. */
public final class LegacyDiagnosis {

    private final Context context;
    private final DiagnosisCallback callback;

    LegacyDiagnosis(Context context, DiagnosisCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void start() {
        java.util.List<String> hosts = new java.util.ArrayList<String>();
        for (String domain : DiagnosisHelper.whiteList) {
            if (domain != null && domain.length() > 0) {
                hosts.add(domain);
            }
        }
        new DiagnosisThread(context, callback, new DiagnosisConfig(hosts.toArray(new String[0])),
                DiagnosisConnection.create(context, true)).start();
    }
}
