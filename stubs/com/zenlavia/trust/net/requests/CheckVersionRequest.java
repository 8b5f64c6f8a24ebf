// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Asks the cloud which plug-ins have a newer version: params map plug id to installed version;
// the flags say which optional fields to send back.
package com.zenlavia.trust.net.requests;

import java.util.LinkedHashMap;
import java.util.Map;

public class CheckVersionRequest {

    private final Map<String, String> params;
    private boolean need_para;
    private boolean need_info;
    private boolean need_diff;
    private boolean need_icon;

    public CheckVersionRequest(Map<String, String> params) {
        this.params = params;
    }

    public void setNeed_para(boolean need_para) {
        this.need_para = need_para;
    }

    public void setNeed_info(boolean need_info) {
        this.need_info = need_info;
    }

    public void setNeed_diff(boolean need_diff) {
        this.need_diff = need_diff;
    }

    public void setNeed_icon(boolean need_icon) {
        this.need_icon = need_icon;
    }

    public Map<String, String> toParams() {
        Map<String, String> all = new LinkedHashMap<>(params);
        all.put("need_para", String.valueOf(need_para));
        all.put("need_info", String.valueOf(need_info));
        all.put("need_diff", String.valueOf(need_diff));
        all.put("need_icon", String.valueOf(need_icon));
        return all;
    }
}
