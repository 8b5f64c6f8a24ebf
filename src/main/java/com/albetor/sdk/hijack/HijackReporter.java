/*
 * Sends a domain flagged by hijack detection to a report endpoint as a gzip-compressed upload with
 * device parameters. buildParams collects the platform, device identifiers, package name, a
 * timestamp with an authKey hashed from it, and the network type. report attaches these to a
 * request built with HttpClient.RequestBuilder and sends it through ProxyEngine. Success and
 * failure are only logged.
 */
package com.albetor.sdk.hijack;

import com.albetor.sdk.common.DeviceInfo;
import com.albetor.sdk.common.Logger;
import com.albetor.sdk.http.HttpClient;
import com.albetor.sdk.http.report.CrashReporter;
import com.albetor.sdk.proxy.ProxyEngine;
import com.albetor.sdk.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class HijackReporter {
    static final String TAG = Logger.tag("HijackDetectReporter");

    private static Map<String, String> buildParams() {
        final DeviceInfo info = ProxyEngine.getDeviceInfo();
        // One timestamp feeds both the timestamp parameter and the authKey hash, so the two always
        // correspond.
        final long timestamp = new Date().getTime();
        final String authKey = com.albetor.sdk.diagnosis.NetDiagnosis.hashString(String.valueOf(timestamp) + "" + info.getPackageName());
        final String networkType = ProxyEngine.getInstance().getNetworkMonitor().getNetworkType();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("platform", DeviceInfo.getPlatform());
        params.put("imei", StringUtil.orDefault(info.getImei(), ""));
        params.put("imsi", StringUtil.orDefault(info.getImsi(), ""));
        params.put("packageName", info.getPackageName());
        params.put("timestamp", String.valueOf(timestamp));
        params.put("authKey", authKey);
        params.put("networkType", networkType);
        Logger.debug(TAG, "Report params: %s", params.toString());
        return params;
    }

    /**
     * 发送Hijack信息.
     */
    public static void report(final String domain) {
        try {
            final HttpClient.RequestBuilder builder = new HttpClient.RequestBuilder();
            builder.setUrl("");
            builder.setContentEncoding("gzip");
            builder.setParams(buildParams());
            builder.setFileName("dnslog.gzip");
            // getBytes uses the platform default charset; a null domain throws here and is handled
            // by the catch below.
            builder.setBody(com.albetor.sdk.util.GzipUtil.compress(domain.getBytes()));
            builder.setCallback(new HttpClient.Callback() {
                @Override
                public void onSuccess() {
                    Logger.debug(TAG, "report success");
                }

                @Override
                public void onFailure() {
                    Logger.debug(TAG, "report failure");
                }
            });
            // Sending is delegated to ProxyEngine; the callback only logs the outcome.
            ProxyEngine.getInstance().sendRequest(builder.build());
        } catch (Throwable ex) {
            Logger.error(TAG, "report error", ex);
            CrashReporter.getInstance().report(ex);
        }
    }
}
