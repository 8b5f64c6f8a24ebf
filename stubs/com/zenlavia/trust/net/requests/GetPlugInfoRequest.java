// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
// Asks the cloud for its plug-in list; the flags say which optional fields to send back.
package com.zenlavia.trust.net.requests;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetPlugInfoRequest {

    private boolean need_para;
    private boolean need_info;
    private boolean need_diff;
    private boolean need_icon;
    private int limit;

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

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("need_para", String.valueOf(need_para));
        params.put("need_info", String.valueOf(need_info));
        params.put("need_diff", String.valueOf(need_diff));
        params.put("need_icon", String.valueOf(need_icon));
        params.put("limit", String.valueOf(limit));
        return params;
    }
}
