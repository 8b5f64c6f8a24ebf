/*
 * Static entry points start network diagnoses and route access-log text to per-diagnosis
 * listeners. start and startLegacy both run a LegacyDiagnosis, and startLegacy turns its
 * completion callback into a Proxy.NetDiagnosisListener call that receives JSON. startNetDiagnosis
 * hands the work to NetDiagnosis instead. A shared concurrent map keyed by diagnosis id links
 * register, dispatchAccessLog and unregister, so a listener receives logs only between its
 * register and unregister calls. Domain lookups compare case-insensitively against a static array.
 */
package com.albetor.sdk.diagnosis;

import android.content.Context;

import com.albetor.sdk.common.Logger;
import com.albetor.sdk.proxy.Proxy;

import org.json.JSONException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DiagnosisHelper {
    private static final String TAG = Logger.tag("DiagnosisHelper");
    /**
     * Shared across threads; ConcurrentHashMap rejects null keys and values, so register needs a
     * non-null id and listener.
     */
    private static final Map<String, AccessLogListener> sessions = new ConcurrentHashMap<String, AccessLogListener>();
    public static String[] reserved = new String[]{"", "", "", ""};
    public static String[] whiteList = new String[]{"", "", "", ""};


    /**
     * Returns the already-started helper so the caller keeps a handle on the running diagnosis.
     */
    public static LegacyDiagnosis start(final Context context,final DiagnosisCallback callback) {
        LegacyDiagnosis helper = new LegacyDiagnosis(context,callback);
        helper.start();
        return helper;
    }

    public static void startLegacy(final Context context, final Proxy.NetDiagnosisListener listener) {
        // Only onCompleted is forwarded; start, progress and stop events are dropped for legacy
        // listeners.
        LegacyDiagnosis helper = new LegacyDiagnosis(context, new DiagnosisCallback() {
            @Override
            public void onStarted(DiagnosisResult result) {
            }
            @Override
            public void onProgress(DiagnosisResult result) {
            }
            @Override
            public void onCompleted(DiagnosisResult result) {
                if (listener != null) {
                    // Fallback sent to the listener when serialization throws JSONException.
                    String content = "{}";
                    try {
                        content = result.toJson();
                    } catch (JSONException e) {
                    }
                    listener.onCompleted(content);
                }
            }
            @Override
            public void onStopped(DiagnosisResult result) {
            }
        });
        helper.start();
    }

    /**
     * Unlike startLegacy, the listener here is driven by NetDiagnosis, which passes the diagnosis
     * id rather than JSON content.
     */
    public static void startNetDiagnosis(final Context context,
                                         final Proxy.NetDiagnosisListener listener,final com.albetor.sdk.config.DiagnosisConfig info) {
        NetDiagnosis netDiagnosis = new NetDiagnosis(context,listener,info);
        netDiagnosis.start2();
    }

    public static void register(String diagnosisId, AccessLogListener listener) {
        sessions.put(diagnosisId, listener);
    }

    public static void dispatchAccessLog(String accessLog, String diagnosisId) {
        Logger.info(TAG, "onAccesslog diagnosisid=%s", diagnosisId);
        Logger.info(TAG, "onAccesslog accesslog=%s", accessLog);
        // Ids that were never registered, or were already unregistered, are only logged and
        // nothing is thrown.
        if (sessions.containsKey(diagnosisId)) {
            sessions.get(diagnosisId).onAccessLog(accessLog);
        }
        Logger.info(TAG, "onAccesslog finish");
    }

    public static boolean isWhitelisted(String domain) {
        return contains(whiteList, domain);
    }

    /**
     * Linear, case-insensitive scan that stops at the first match; for example "Example.COM"
     * matches an entry "example.com".
     */
    public static boolean contains(String[] domains, String domain) {
        boolean found = false;
        for (String match : domains) {
            if (match.equalsIgnoreCase(domain)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static void unregister(String diagnosisId) {
        sessions.remove(diagnosisId);
    }

    public interface AccessLogListener {
        public void onAccessLog(String accessLog);
    }
}
