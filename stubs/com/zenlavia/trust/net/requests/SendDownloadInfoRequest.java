// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// The outcome of a cloud download and install, reported back to the cloud.
package com.zenlavia.trust.net.requests;

import com.zenlavia.trust.data.PlugDownloadState;

import java.util.LinkedHashMap;
import java.util.Map;

public class SendDownloadInfoRequest {

    private final PlugDownloadState state;
    private final String result;
    private final String url;
    private String error_code;
    private String prior_version;

    public SendDownloadInfoRequest(PlugDownloadState state, String result, String url) {
        this.state = state;
        this.result = result;
        this.url = url;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setPrior_version(String prior_version) {
        this.prior_version = prior_version;
    }

    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("result", result);
        if (state != null) {
            params.put("plug_id", state.getPlug_id());
            params.put("version", state.getVersion());
            params.put("downloaded", String.valueOf(state.getDownloaded()));
        }
        if (error_code != null) {
            params.put("error_code", error_code);
        }
        if (prior_version != null) {
            params.put("prior_version", prior_version);
        }
        return params;
    }
}
